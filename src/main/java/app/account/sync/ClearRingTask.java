/*
 * Ends the ringing for one task. It clears the service's notification reference, cancels the alarm
 * tied to taskId, and then stops the service.
 */
package app.account.sync;

import app.ringer.RingSupport;
import com.elbetia.app.service.RingService;

public final class ClearRingTask implements Runnable {
    public final RingService service;
    public final long taskId;

    public ClearRingTask(long taskId, RingService service) {
        this.service = service;
        this.taskId = taskId;
    }

    @Override
    public final void run() {
        RingService ringService = this.service;
        ringService.ringNotification = null;
        RingSupport.cancelTaskAlarm(ringService, this.taskId);
        ringService.stopSelf();
    }
}
