// Stands for ui-unit's TextUnitKt in packed form (R8 merged it here): y(n) n.sp, x(n) n.em.
package p2

object f {
    @JvmStatic fun y(value: Int): Long = (1L shl 32) or (value.toFloat().toRawBits().toLong() and 0xffffffffL)
    @JvmStatic fun x(value: Double): Long = (2L shl 32) or (value.toFloat().toRawBits().toLong() and 0xffffffffL)
}
