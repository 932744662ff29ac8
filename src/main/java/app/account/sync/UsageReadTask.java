/*
 * Reads a usage snapshot off the main thread and posts it to the service's main handler in a
 * LogWriter with this task's token.
 */
package app.account.sync;

import app.tasks.LogWriter;
import com.elbetia.app.service.GuardService;

public final class UsageReadTask implements Runnable {
    public final int token;
    public final GuardService service;
    public final boolean seedMode;

    public UsageReadTask(GuardService service, boolean seedMode, int token) {
        this.service = service;
        this.seedMode = seedMode;
        this.token = token;
    }

    @Override
    public final void run() {
        guard.GuardSnapshot snapshot;
        GuardService guardService = this.service;
        boolean seedMode = this.seedMode;
        try {
            snapshot = guardService.collectUsage(seedMode);
        } catch (Exception e) {
            GuardUtils.log("read failed: " + e);
            snapshot = null;
        }
        // The token passes through unchanged, along with the fixed value 4.
        guardService.mainHandler.post(new LogWriter(guardService, this.token, 4, snapshot));
    }
}
