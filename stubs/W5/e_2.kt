// Stands for kotlin.text's StringsKt (R8-merged): B0(n, s) take, c0 contains(char), d0(n, s) drop, D0 trim, i0 indexOf,
// q0 removePrefix, w0/x0 substringAfter(char/string, missing), y0 substringAfterLast('.', missing), z0 substringBefore(char).
package W5

object e_2 {
    @JvmStatic fun B0(n: Int, s: String): String = s.take(n)
    @JvmStatic fun c0(s: CharSequence, c: Char): Boolean = s.contains(c)
    @JvmStatic fun d0(n: Int, s: String): String = s.drop(n)
    @JvmStatic fun D0(s: CharSequence): CharSequence = s.trim()

    /** indexOf(other, startIndex, ignoreCase); mask bits 2 and 4 leave startIndex 0 and ignoreCase false. */
    @JvmStatic
    fun i0(s: CharSequence, other: String, startIndex: Int, ignoreCase: Boolean, mask: Int): Int =
        s.indexOf(other, if (mask and 2 != 0) 0 else startIndex, if (mask and 4 != 0) false else ignoreCase)

    @JvmStatic fun q0(s: String, prefix: String): String = s.removePrefix(prefix)
    @JvmStatic fun w0(s: String, delimiter: Char, missing: String): String = s.substringAfter(delimiter, missing)
    @JvmStatic fun x0(s: String, delimiter: String, missing: String): String = s.substringAfter(delimiter, missing)
    @JvmStatic fun y0(s: String, missing: String): String = s.substringAfterLast('.', missing)
    @JvmStatic fun z0(s: String, delimiter: Char): String = s.substringBefore(delimiter)
}
