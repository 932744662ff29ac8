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
}
