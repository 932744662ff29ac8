/*
 * Launches an activity from GuardService. When asked, it also removes an overlay view 1500 ms
 * later by posting a RemoveViewTask to the given handler.
 */
package app.account.sync;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;

import com.elbetia.app.service.GuardService;

public final class StartActivityTask implements Runnable {
    public final GuardService service;
    public final boolean removeOverlay;
    public final Handler handler;
    public final Intent intent;
    public final WindowManager windowManager;
    public final View overlay;

    public StartActivityTask(GuardService service, boolean removeOverlay, Handler handler, Intent intent, WindowManager windowManager, View overlay) {
        this.service = service;
        this.removeOverlay = removeOverlay;
        this.handler = handler;
        this.intent = intent;
        this.windowManager = windowManager;
        this.overlay = overlay;
    }

    @Override
    public final void run() {
        GuardService guardService = this.service;
        Intent intent = this.intent;
        try {
            // A launch failure is swallowed, so the overlay removal below is still scheduled.
            guardService.startActivity(intent);
        } catch (Throwable t) {
            kotlin.ResultKt.createFailure(t);
        }
        if (this.removeOverlay) {
            // The delay keeps the overlay on screen for 1.5 seconds after the launch attempt. The
            // kind-0 RemoveViewTask drops any removal error.
            this.handler.postDelayed(new RemoveViewTask(guardService, this.windowManager, this.overlay), 1500L);
        }
    }
}
