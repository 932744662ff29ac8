// Stands for R8 outlines: o, of the Layout expansion (remember the compound key hash and apply SetCompositeKeyHash); t and
// f, of a string concatenation.
package T4;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

public final class d_2 {
    private d_2() {}

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void o(int hash, Composer composer, int hash2, Function2 setter) {
        composer.updateRememberedValue(hash);
        composer.apply(hash2, setter);
    }

    public static String t(String first, String second) {
        return first + second;
    }

    public static String f(String first, String second) {
        return first + second;
    }
}
