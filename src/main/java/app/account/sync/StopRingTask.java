/*
 * Stops the RingService. Both kinds lead to the same stopSelf call.
 */
package app.account.sync;

import com.elbetia.app.service.RingService;

public final class StopRingTask implements Runnable {
    public final int kind;
    public final RingService service;

    public StopRingTask(RingService service, int kind) {
        this.kind = kind;
        this.service = service;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.service.stopSelf();
                return;
            default:
                this.service.stopSelf();
                return;
        }
    }
}
