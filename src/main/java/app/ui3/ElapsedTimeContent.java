package app.ui3;

import p2.f;
import app.prefs.BlockStore;
import app.theme.colors.AppColors;
import app.theme.colors.AppColorsKey;

public final class ElapsedTimeContent implements O5.e_2 {
    public final O5.a_2 baseline;
    public final int appCount;

    public ElapsedTimeContent(O5.a_2 baseline, int appCount) {
        this.baseline = baseline;
        this.appCount = appCount;
    }

    @Override // O5.e_2
    public final Object invoke(Object p1, Object p2) {
        N.p_2 composer = (N.p_2) p1;
        if ((((Number) p2).intValue() & 3) == 2 && composer.D()) {
            composer.R();
        } else {
            // The elapsed time is the focus time spent (fs_ms) minus what baseline returns, floored at 0. Division
            // truncates, so 150000 ms left shows as 2 minutes.
            long elapsed = BlockStore.INSTANCE.getFocusSpentMs() - ((Number) this.baseline.invoke()).longValue();
            if (elapsed < 0) {
                elapsed = 0;
            }
            // appCount selects the plural form and is also the first format argument.
            K.s1_2.b(W5.f.C(2131623938, this.appCount, new Object[]{Integer.valueOf(this.appCount), Integer.valueOf((int) (elapsed / 60000))}, composer), null, ((AppColors) composer.k(AppColorsKey.key)).subText, f.y(13), null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 3072, 0, 131058);
        }
        return B5.o_2.a;
    }
}
