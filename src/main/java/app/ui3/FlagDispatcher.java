/*
 * Calls PrayerScreens.showExactAlarmPrompt with N.d_2.V(1), the incoming composer and the stored
 * state. Both mode branches make the same call, so mode does not change what is drawn.
 */
package app.ui3;

import kotlin.Unit;

public final class FlagDispatcher implements O5.e_2 {
    public final int mode;
    public final boolean state;

    public FlagDispatcher(int i, int mode, boolean state) {
        this.mode = mode;
        this.state = state;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int i = this.mode;
        N.p_2 composer = (N.p_2) composerArg;
        ((Number) changedArg).intValue();
        switch (i) {
            case 0: {
                // The second argument's value is read and dropped before this call.
                PrayerScreens.showExactAlarmPrompt(N.d_2.V(1), composer, this.state);
                return Unit.INSTANCE;
            }
            default: {
                PrayerScreens.showExactAlarmPrompt(N.d_2.V(1), composer, this.state);
                return Unit.INSTANCE;
            }
        }
    }
}
