// Stands for kotlin.Pair (final there): a/b are first/second; toPair() gives the real Pair where one is required.
package B5

data class h_2<out A, out B>(@JvmField val a: A, @JvmField val b: B) : java.io.Serializable {
    val first: A get() = a
    val second: B get() = b

    fun toPair() = Pair(a, b)
}
