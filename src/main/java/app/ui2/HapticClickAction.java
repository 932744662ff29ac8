package app.ui2;

import android.view.View;

import kotlin.Unit;
import functions.Action;
import functions.Callback;

/**
 * A click handler that may give haptic feedback, then forwards $hapticFeedback to $onClick.
 */
public final class HapticClickAction implements Action {
    public final boolean $enabled;
    public final int $hapticFeedback;
    public final Callback $onClick;
    public final View $view;

    public HapticClickAction(boolean enabled, View view, Callback onClick, int index) {
        this.$enabled = enabled;
        this.$view = view;
        this.$onClick = onClick;
        this.$hapticFeedback = index;
    }

    @Override // functions.Action
    public final Object invoke() {
        if (this.$enabled) {
            this.$view.performHapticFeedback(6);
        }
        // The callback runs whether the feedback is enabled or not.
        this.$onClick.invoke(Integer.valueOf(this.$hapticFeedback));
        return Unit.INSTANCE;
    }
}
