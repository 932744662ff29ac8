package W5;

/** Stand-in for the R8-merged kotlin.text facade (StringsKt); hands on to kotlin-stdlib. Only the members the reels reads call. */
public final class e_2 {
    /** CharSequence.trim(). */
    public static CharSequence D0(CharSequence text) {
        return kotlin.text.StringsKt.trim(text);
    }

    /** CharSequence.contains(char). */
    public static boolean c0(CharSequence text, char c) {
        return kotlin.text.StringsKt.contains(text, c, false);
    }

    /** String.substringAfter(delimiter, missingDelimiterValue). */
    public static String x0(String text, String delimiter, String missing) {
        return kotlin.text.StringsKt.substringAfter(text, delimiter, missing);
    }

    /** String.takeLast(4): the short form of a hex hash in log lines (the count was a constant folded in). */
    public static String C0(String text) {
        return kotlin.text.StringsKt.takeLast(text, 4);
    }

    /** take(s, n), arguments reversed. */
    public static String B0(int n, String text) {
        return kotlin.text.StringsKt.take(text, n);
    }

    /** drop(s, n), arguments reversed. */
    public static String d0(int n, String text) {
        return kotlin.text.StringsKt.drop(text, n);
    }

    /** indexOf(other, startIndex, ignoreCase); mask bits 2 and 4 leave startIndex 0 and ignoreCase false. */
    public static int i0(CharSequence text, String other, int startIndex, boolean ignoreCase, int mask) {
        return kotlin.text.StringsKt.indexOf(text, other, (mask & 2) != 0 ? 0 : startIndex, (mask & 4) == 0 && ignoreCase);
    }

    /** String.removePrefix(prefix). */
    public static String q0(String text, String prefix) {
        return kotlin.text.StringsKt.removePrefix(text, prefix);
    }

    /**
     * String.replace(" 0m", ""): drops a zero-minute part from a duration text, the step UsageStatsCard writes in
     * source form (low confidence; it sits between removePrefix and substringAfter in the facade's order).
     */
    public static String r0(String text) {
        return kotlin.text.StringsKt.replace(text, " 0m", "", false);
    }

    /** String.substringAfter(delimiter char, missingDelimiterValue). */
    public static String w0(String text, char delimiter, String missing) {
        return kotlin.text.StringsKt.substringAfter(text, delimiter, missing);
    }

    /** String.substringAfterLast('.', missingDelimiterValue): the last part of a package name. */
    public static String y0(String text, String missing) {
        return kotlin.text.StringsKt.substringAfterLast(text, '.', missing);
    }

    /** String.substringBefore(delimiter char). */
    public static String z0(String text, char delimiter) {
        return kotlin.text.StringsKt.substringBefore(text, delimiter, text);
    }
}
