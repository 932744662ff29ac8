package app.ui2;

import app.prefs.UsageTracker;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.MutableIntState;

/**
 * Sends a (start, end) pair to onPick. A picked value equal to the fixed bound is shifted by 5
 * through snapToFiveMinutes.
 */
public final class ThresholdCallback implements Function1<Object, Object> {
    public final Function2<Object, Object, Object> onPick;
    public final int start;
    public final int end;
    public final MutableIntState knob;

    public ThresholdCallback(Function2<Object, Object, Object> onPick, int end, int start, MutableIntState knob) {
        this.onPick = onPick;
        this.end = end;
        this.start = start;
        this.knob = knob;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        int picked = ((Integer) value).intValue();
        int count = this.knob.getIntValue();
        UsageTracker tracker = UsageTracker.Companion.getLogger();
        // A count other than 1 sends (start, picked). Picking start itself sends (start,
        // snapToFiveMinutes(start + 5)), e.g. start 600 gives (600, snapToFiveMinutes(605)).
        if (count != 1) {
            if (picked == this.start) {
                picked = tracker.snapToFiveMinutes(this.start + 5);
            }
            this.onPick.invoke(Integer.valueOf(this.start), Integer.valueOf(picked));
        } else {
            if (picked == this.end) {
                picked = tracker.snapToFiveMinutes(picked - 5);
            }
            this.onPick.invoke(Integer.valueOf(picked), Integer.valueOf(this.end));
        }
        return Unit.INSTANCE;
    }
}
