// Stands for kotlin.Pair (final there): a/b are first/second; toPair() gives the real Pair where one is required.
// Open (a data class can't be) so that app.nudge.Pair is this one pair type; equals/hashCode/toString as Pair's.
package B5

open class h_2<out A, out B>(@JvmField val a: A, @JvmField val b: B) : java.io.Serializable {
    val first: A get() = a
    val second: B get() = b

    fun toPair() = Pair(a, b)

    operator fun component1(): A = a
    operator fun component2(): B = b
    override fun equals(other: Any?) = other is h_2<*, *> && a == other.a && b == other.b
    override fun hashCode() = a.hashCode() * 31 + b.hashCode()
    override fun toString() = "($a, $b)"
}
