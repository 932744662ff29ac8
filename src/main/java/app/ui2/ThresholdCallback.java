package app.ui2;

import app.prefs.UsageTracker;
import kotlin.Unit;
import functions.Callback;
import functions.ComposableContent;
import androidx.compose.runtime.MutableIntState;

/**
 * Sends a (start, end) pair to action. A picked value equal to the fixed bound is shifted by 5
 * through normalizeMinute.
 */
public final class ThresholdCallback implements Callback {
    public final ComposableContent action;
    public final int max;
    public final int min;
    public final MutableIntState state;

    public ThresholdCallback(ComposableContent composableContent, int i, int i2, MutableIntState countSource) {
        this.action = composableContent;
        this.min = i;
        this.max = i2;
        this.state = countSource;
    }

    @Override // functions.Callback
    public final Object invoke(Object obj) {
        int iIntValue = ((Integer) obj).intValue();
        int count = this.state.getIntValue();
        UsageTracker tracker = UsageTracker.Companion.getLogger();
        ComposableContent composableContent = this.action;
        // A count other than 1 sends (max, picked). Picking max itself sends (max,
        // normalizeMinute(max + 5)), e.g. max 600 gives (600, normalizeMinute(605)).
        if (count != 1) {
            int i = this.max;
            if (iIntValue == i) {
                iIntValue = tracker.snapToFiveMinutes(i + 5);
            }
            composableContent.invoke(Integer.valueOf(i), Integer.valueOf(iIntValue));
        } else {
            int i2 = this.min;
            if (iIntValue == i2) {
                iIntValue = tracker.snapToFiveMinutes(iIntValue - 5);
            }
            composableContent.invoke(Integer.valueOf(iIntValue), Integer.valueOf(i2));
        }
        return Unit.INSTANCE;
    }
}
