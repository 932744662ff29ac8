package app.ui3;

import p2.f;
import app.prefs.BlockStore;
import app.theme.colors.AppColors;
import app.theme.colors.AppColorsKey;

public final /* synthetic */ class ElapsedTimeContent implements O5.e_2 {
    public final /* synthetic */ O5.a_2 f$0;
    public final /* synthetic */ int f$1;

    public /* synthetic */ ElapsedTimeContent(O5.a_2 startTime, int count) {
        this.f$0 = startTime;
        this.f$1 = count;
    }

    @Override // O5.e_2
    public final Object invoke(Object p1, Object p2) {
        N.p_2 composer = (N.p_2) p1;
        if ((((Number) p2).intValue() & 3) == 2 && composer.D()) {
            composer.R();
        } else {
            // The remaining time is the focus time spent (fs_ms) minus what f$0 returns, floored at 0. Division
            // truncates, so 150000 ms left shows as 2 minutes.
            long remaining = BlockStore.INSTANCE.getFocusSpentMs() - ((Number) this.f$0.invoke()).longValue();
            if (remaining < 0) {
                remaining = 0;
            }
            // f$1 selects the plural form and is also the first format argument.
            K.s1_2.b(W5.f.C(2131623938, this.f$1, new Object[]{Integer.valueOf(this.f$1), Integer.valueOf((int) (remaining / 60000))}, composer), null, ((AppColors) composer.k(AppColorsKey.key)).subText, f.y(13), null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 3072, 0, 131058);
        }
        return B5.o_2.a;
    }
}
