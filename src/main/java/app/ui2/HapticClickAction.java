package app.ui2;

import android.view.HapticFeedbackConstants;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * A click handler that may give haptic feedback, then forwards index to onClick.
 */
public final class HapticClickAction implements Function0<Object> {
    public final boolean enabled;
    public final int index;
    public final Function1<Object, Object> onClick;
    public final View view;

    public HapticClickAction(boolean enabled, View view, Function1<Object, Object> onClick, int index) {
        this.enabled = enabled;
        this.view = view;
        this.onClick = onClick;
        this.index = index;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        if (this.enabled) {
            this.view.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK);
        }
        // The callback runs whether the feedback is enabled or not.
        this.onClick.invoke(Integer.valueOf(this.index));
        return Unit.INSTANCE;
    }
}
