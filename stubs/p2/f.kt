// Stands for ui-unit's TextUnitKt in packed form (R8 merged it here): y(n) n.sp, x(n) n.em. One member is the app's own,
// merged in with them: p(ms), a short countdown text.
package p2

object f {
    @JvmStatic fun y(value: Int): Long = (1L shl 32) or (value.toFloat().toRawBits().toLong() and 0xffffffffL)
    /** [ms] as minutes and seconds, "01:05". */
    @JvmStatic fun p(ms: Long): String = String.format(java.util.Locale.ROOT, "%02d:%02d", ms / 60_000L, ms / 1000L % 60)
    @JvmStatic fun x(value: Double): Long = (2L shl 32) or (value.toFloat().toRawBits().toLong() and 0xffffffffL)
}
