/*
 * Toggles a floating CounterRingView between open and closed on click, then asks ReelsService to
 * position it in the window again.
 */
package app.account.sync;

import android.view.View;
import android.view.WindowManager;

import com.elbetia.app.service.ReelsService;

public final class ToggleClickListener implements View.OnClickListener {
    public final CounterRingView bubbleView;
    public final ReelsService service;
    public final WindowManager windowManager;

    public ToggleClickListener(CounterRingView bubbleView, ReelsService service, WindowManager windowManager) {
        this.bubbleView = bubbleView;
        this.service = service;
        this.windowManager = windowManager;
    }

    @Override
    public final void onClick(View view) {
        CounterRingView bubbleView = this.bubbleView;
        boolean open = !bubbleView.open;
        bubbleView.open = open;
        // requestLayout and invalidate make the view measure and draw again for its new open
        // state.
        bubbleView.requestLayout();
        bubbleView.invalidate();
        // Repositioning comes after the flip, so the placement uses the new state.
        this.service.positionBubble(this.windowManager, bubbleView);
    }
}
