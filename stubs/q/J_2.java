// Stands for an R8 outline holder: d ends a group, starts the next and reads its slot; e/o read a string resource in a
// replace group; h remembers a new MutableInteractionSource; k adds to an int state; l writes one boolean pref; n ends a
// DrawScope transform (restore the canvas, put the size back).
package q;

import android.content.SharedPreferences;
import androidx.compose.foundation.interaction.InteractionSourceKt;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.ui.res.StringResources_androidKt;

public final class J_2 {
    private J_2() {}

    public static Object d(int key, Composer composer, boolean isNode) {
        N.p_2 c = N.p_2.of(composer);
        c.q(isNode);
        c.X(key);
        return c.M();
    }

    public static String e(Composer composer, int key, int resId, Composer composer2, boolean isNode) {
        composer.startReplaceGroup(key);
        String text = StringResources_androidKt.stringResource(resId, composer2, 0);
        N.p_2.of(composer).q(isNode);
        return text;
    }

    public static String o(Composer composer, int key, int resId, Composer composer2, boolean isNode) {
        return e(composer, key, resId, composer2, isNode);
    }

    public static MutableInteractionSource h(Composer composer) {
        MutableInteractionSource source = InteractionSourceKt.MutableInteractionSource();
        composer.updateRememberedValue(source);
        return source;
    }

    public static void k(MutableIntState state, int delta) {
        state.setIntValue(state.getIntValue() + delta);
    }

    public static void l(SharedPreferences prefs, String receiverName, String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public static void n(i0.d_2.Context context, long savedSize) {
        context.getReal().getCanvas().restore();
        context.restoreSize(savedSize);
    }
}
