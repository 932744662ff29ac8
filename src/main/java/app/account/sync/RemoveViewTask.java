/*
 * Removes one view from a WindowManager. Each constructor tags its own kind, but both branches do
 * the same removal and discard any failure, so run never throws.
 */
package app.account.sync;

import android.view.View;
import android.view.WindowManager;

import com.elbetia.app.service.GuardService;

public final class RemoveViewTask implements Runnable {
    public final int kind;
    public final WindowManager windowManager;
    public final View view;

    /**
     * Gives kind 0. The GuardService argument is not stored.
     */
    public RemoveViewTask(GuardService guardService, WindowManager windowManager, View view) {
        this.kind = 0;
        this.windowManager = windowManager;
        this.view = view;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                try {
                    // removeView throws when the view isn't attached. That and any other failure
                    // is wrapped and dropped.
                    this.windowManager.removeView(this.view);
                    return;
                } catch (Throwable t) {
                    kotlin.ResultKt.createFailure(t);
                    return;
                }
            default:
                try {
                    this.windowManager.removeView(this.view);
                    return;
                } catch (Throwable t) {
                    kotlin.ResultKt.createFailure(t);
                    return;
                }
        }
    }

    /**
     * Gives kind 1 and takes the same window manager and view.
     */
    public RemoveViewTask(WindowManager windowManager, View view) {
        this.kind = 1;
        this.windowManager = windowManager;
        this.view = view;
    }
}
