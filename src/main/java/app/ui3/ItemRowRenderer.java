/*
 * Draws one bubble for the label at the given index in the stored list, colored from the theme's
 * hero value. Before deciding whether to draw, it fills in change bits for the index and selected
 * arguments.
 */
package app.ui3;

import app.theme.colors.AppColors;
import app.ui2.ComposeWidgetsKt;
import kotlin.Unit;

import java.util.ArrayList;

public final class ItemRowRenderer implements O5.h_2<Integer, Boolean, N.p_2, Integer> {
    public final ArrayList items;
    public final AppColors theme;

    public ItemRowRenderer(ArrayList items, AppColors theme) {
        this.items = items;
        this.theme = theme;
    }

    @Override
    public final Object g(Integer indexArg, Boolean selectedArg, N.p_2 composer, Integer changedArg) {
        int index = indexArg.intValue();
        boolean selected = selectedArg.booleanValue();
        int changed = changedArg.intValue();
        // Bits 48 and 384 are filled only when the caller left them empty. Bit 32 or 16 comes from
        // composer.d(index), and bit 256 or 128 from composer.g(selected).
        if ((changed & 48) == 0) {
            changed |= composer.d(index) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            changed |= composer.g(selected) ? 256 : 128;
        }
        // 1169 masks bits 1, 16, 128 and 1024. composer.R() runs in place of drawing only when
        // bits 16, 128 and 1024 are set, bit 1 is clear and composer.D() is true.
        if ((changed & 1169) == 1168 && composer.D()) {
            composer.R();
        } else {
            // index must lie within items, or get throws. (changed >> 3) & 112 moves bits 128, 256
            // and 512 down to 16, 32 and 64, so changed 256 passes 32.
            ComposeWidgetsKt.bubble((String) this.items.get(index), selected, false, new g0.x_2(this.theme.hero), composer, (changed >> 3) & 112);
        }
        return Unit.INSTANCE;
    }
}
