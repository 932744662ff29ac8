/*
 * Draws one text label through K.s1_2.b, chosen by mode. Modes 0 and 1 show a fixed string from
 * ReelsUtilsKt.getStringRes, in the subText and text colors respectively. Any other mode shows a
 * formatted string built from today's count in BlockStore and the formatted reels counter. Each
 * branch first takes the same early return when the low two bits of the second argument equal 2
 * and composer.D() is true.
 */
package app.ui3;

import app.prefs.BlockStore;
import app.prefs.ReelsStats;
import app.reels.util.ReelsUtilsKt;
import app.theme.colors.AppColors;
import com.elbetia.app.service.ReelsService;
import kotlin.Unit;

public final class LabelRenderer implements O5.e_2 {
    public final int mode;
    public final AppColors colors;

    public LabelRenderer(AppColors colors, int mode) {
        this.mode = mode;
        this.colors = colors;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Unit unit = Unit.INSTANCE;
        switch (mode) {
            case 0: {
                N.p_2 composer = (N.p_2) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2) {
                    if (composer.D()) {
                        composer.R();
                        return unit;
                    }
                }
                K.s1_2.b(ReelsUtilsKt.getStringRes(2131755210, composer), null, this.colors.subText, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131066);
                return unit;
            }

            case 1: {
                N.p_2 composer = (N.p_2) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2) {
                    if (composer.D()) {
                        composer.R();
                        return unit;
                    }
                }
                K.s1_2.b(ReelsUtilsKt.getStringRes(2131755497, composer), null, this.colors.text, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131066);
                return unit;
            }

            default:
                N.p_2 composer = (N.p_2) composerArg;
                // The other branches return from inside the check, while this one falls through to
                // the shared return; the effect is the same.
                if ((((Number) changedArg).intValue() & 3) == 2 && composer.D()) {
                    composer.R();
                } else {
                    Object[] args = new Object[2];
                    // The arguments fill the formatted string in order, with today's count first
                    // and the formatted counter second.
                    args[0] = BlockStore.INSTANCE.getReelsCountToday();
                    ReelsService service = ReelsService.instance;
                    args[1] = ReelsStats.format(ReelsUtilsKt.getReelsCounter());
                    // The text is lime when the colors are dark and the normal text color
                    // otherwise. This branch also passes p2.f.y(17) and M0.k_2.m, and ends with
                    // 199680 and 131026 where the fixed labels pass 0 and 131066.
                    K.s1_2.b(ReelsUtilsKt.getFormattedStringRes(2131755686, args, composer),
                            null, this.colors.dark ? this.colors.lime : this.colors.text,
                            p2.f.y(17), M0.k_2.m, 0L, null, null, 0L, 0, false, 0, 0, null,
                            composer, 199680, 0, 131026);
                }
                return unit;
        }
    }

}
