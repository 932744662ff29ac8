/*
 * Renders ReelsUtilsKt.AppPickerScreen with a title from ReelsUtilsKt.getStringRes and passes the
 * stored items, keys, callback and action through unchanged.
 */
package app.ui3;

import app.reels.util.ReelsUtilsKt;
import kotlin.Unit;

import java.util.List;
import java.util.Set;

public final class CardRenderer implements O5.e_2 {
    public final List items;
    public final Set keys;
    public final O5.c_2 callback;
    public final O5.a_2 action;

    public CardRenderer(List items, Set keys, O5.c_2 callback, O5.a_2 action) {
        this.items = items;
        this.keys = keys;
        this.callback = callback;
        this.action = action;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        N.p_2 composer = (N.p_2) composerArg;
        if ((((Number) changedArg).intValue() & 3) == 2) {
            if (composer.D()) {
                composer.R();
                return Unit.INSTANCE;
            }
        }
        // The title is looked up with the composer passed in, on every call that gets past the
        // early return above.
        String stringRes = ReelsUtilsKt.getStringRes(2131755144, composer);
        ReelsUtilsKt.AppPickerScreen(stringRes, this.items, this.keys, this.callback, this.action, null, null, composer, 0, 96);
        return Unit.INSTANCE;
    }
}
