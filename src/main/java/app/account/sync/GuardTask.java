/*
 * Runs one of three actions on GuardService state, selected by kind. A stuck usage reader is
 * replaced at most three times in a row. History updates swallow their exceptions.
 */
package app.account.sync;

import android.os.HandlerThread;

import app.prefs.UsageTracker;
import com.elbetia.app.service.GuardService;

/**
 * One runnable with three actions chosen by kind. 0 clears the pending limit check, 1 replaces a
 * stuck usage reader, and any other value updates the usage history.
 */
public final class GuardTask implements Runnable {
    public final int kind;
    public final GuardService service;

    public GuardTask(GuardService service, int kind) {
        this.kind = kind;
        this.service = service;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.service.limitCheckPending = false;
                return;
            case 1:
                GuardService guardService = this.service;
                // Does nothing once the service is stopping, so no reader is restarted during
                // shutdown.
                if (!guardService.stopping) {
                    int restarts = guardService.restartCount + 1;
                    guardService.restartCount = restarts;
                    guardService.tickCount++;
                    // When the last read was in seed mode, seeded is set so that later reads don't
                    // seed again.
                    if (guardService.lastSeedMode) {
                        guardService.seeded = true;
                    }
                    UsageTracker.Companion.getLogger().logInfo("guard: usage read stuck 10s (" + restarts + " in a row), new reader");
                    // Quits the old thread and clears both references, so startIoThread builds a
                    // fresh thread and handler.
                    HandlerThread handlerThread = guardService.ioThread;
                    if (handlerThread != null) {
                        handlerThread.quitSafely();
                    }
                    guardService.ioThread = null;
                    guardService.ioHandler = null;
                    // For example, restarts 1, 2 and 3 start a new reader and schedule a tick. On
                    // the fourth, ioThread and ioHandler stay null and no tick is scheduled.
                    if (guardService.restartCount <= 3) {
                        guardService.startIoThread();
                        guardService.scheduleTick();
                        return;
                    }
                    return;
                }
                return;
            default:
                try {
                    UsageTracker.Companion.getInst().updateHistory(this.service);
                } catch (Exception e) {
                    // updating is best effort
                }
                return;
        }
    }
}
