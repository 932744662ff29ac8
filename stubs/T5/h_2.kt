// Stands for kotlin.ranges.IntRange / IntProgression (first a, last b, step c), iterable as they are.
package T5

open class h_2(@JvmField val a: Int, @JvmField val b: Int, @JvmField val c: Int) : Iterable<Int> {
    override fun iterator(): Iterator<Int> = IntProgression.fromClosedRange(a, b, c).iterator()

    /** The real range, for APIs that take one. */
    fun toRange(): IntRange = a..b
}
