/*
 * Runs one of two actions bound to a Context. Mode 0 stops the task ring through RingSupport and
 * then sets the state FALSE. Any other mode sets the state TRUE before opening accessibility
 * settings.
 */
package app.ui3;

import android.content.Context;

import app.reels.util.ReelsUtilsKt;
import app.ringer.RingSupport;
import com.elbetia.app.service.ReelsService;
import kotlin.Unit;

public final class RefreshAction implements O5.a_2 {
    // 0 = stop the ring, 1 = open accessibility settings
    public final int mode;
    public final Context context;
    public final N.a0_2 state;

    public RefreshAction(Context context, N.a0_2 state, int i) {
        this.mode = i;
        this.context = context;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                RingSupport.stopTaskRing(this.context);
                // The state is written only after stopTaskRing returns, so if that call throws the
                // state keeps its old value.
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            default: {
                // The state is set TRUE first, so it already reads TRUE while
                // openAccessibilitySettings runs.
                this.state.setValue(Boolean.TRUE);
                ReelsService reelsService = ReelsService.instance;
                ReelsUtilsKt.openAccessibilitySettings(this.context);
                return Unit.INSTANCE;
            }
        }
    }
}
