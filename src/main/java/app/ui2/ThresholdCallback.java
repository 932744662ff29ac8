package app.ui2;

import app.prefs.UsageTracker;
import core.Unit;
import functions.Callback;
import functions.ComposableContent;
import runtime.CountSource;

/**
 * Sends a (start, end) pair to action. A picked value equal to the fixed bound is shifted by 5
 * through normalizeMinute.
 */
public final class ThresholdCallback implements Callback {
    public final ComposableContent action;
    public final int max;
    public final int min;
    public final CountSource state;

    public ThresholdCallback(ComposableContent composableContent, int i, int i2, CountSource countSource) {
        this.action = composableContent;
        this.min = i;
        this.max = i2;
        this.state = countSource;
    }

    @Override // functions.Callback
    public final Object invoke(Object obj) {
        int iIntValue = ((Integer) obj).intValue();
        int count = this.state.getCount();
        UsageTracker tracker = UsageTracker.secondaryInstance;
        ComposableContent composableContent = this.action;
        // A count other than 1 sends (max, picked). Picking max itself sends (max,
        // normalizeMinute(max + 5)), e.g. max 600 gives (600, normalizeMinute(605)).
        if (count != 1) {
            int i = this.max;
            if (iIntValue == i) {
                iIntValue = UsageTracker.normalizeMinute(tracker, i + 5);
            }
            composableContent.invoke(Integer.valueOf(i), Integer.valueOf(iIntValue));
        } else {
            int i2 = this.min;
            if (iIntValue == i2) {
                iIntValue = UsageTracker.normalizeMinute(tracker, iIntValue - 5);
            }
            composableContent.invoke(Integer.valueOf(iIntValue), Integer.valueOf(i2));
        }
        return Unit.INSTANCE;
    }
}
