/*
 * Decides whether an edited Schedule may be saved now, using BlockStore's current time and
 * ScheduleLogicKt checks. Depending on the case, it either saves and calls onSaved, or raises one
 * of two Boolean states, or does nothing.
 */
package app.ui3;

import app.prefs.BlockStore;
import app.prefs.Schedule;
import app.prefs.ScheduleLogicKt;
import app.prefs.ScheduleStatus;

import java.time.LocalDateTime;

public final class ScheduleCheckAction implements O5.a_2 {
    public final Schedule pending;
    public final boolean force;
    public final Schedule old;
    public final Schedule edited;
    public final O5.a_2 onSaved;
    public final N.a0_2 existingState;
    public final N.a0_2 inactiveState;

    public ScheduleCheckAction(Schedule pending, boolean force, Schedule old, Schedule edited, O5.a_2 onSaved, N.a0_2 existingState, N.a0_2 inactiveState) {
        this.pending = pending;
        this.force = force;
        this.old = old;
        this.edited = edited;
        this.onSaved = onSaved;
        this.existingState = existingState;
        this.inactiveState = inactiveState;
    }

    @Override // O5.a_2
    public final Object invoke() {
        // The time is read once, so every check below is judged at the same instant.
        LocalDateTime now = BlockStore.INSTANCE.localDateTimeNow();
        // A non-null pending schedule short-circuits the check: existingState becomes TRUE and
        // nothing is saved.
        if (this.pending != null) {
            this.existingState.setValue(Boolean.TRUE);
        } else {
            Schedule schedule = this.edited;
            boolean force = this.force;
            Schedule schedule2 = this.old;
            // force skips checkEdit. Without force, any status other than OK ends the call with no
            // save and no state change.
            if (force || ScheduleLogicKt.checkEdit(schedule2, schedule, now) == ScheduleStatus.OK) {
                // An edited schedule that is not active now is saved at once, without comparing it
                // to old.
                if (ScheduleLogicKt.isActive(schedule, now)) {
                    if (force) {
                        // Forcing ignores schedule2 and checks against a copy of schedule that is
                        // switched off instead.
                        schedule2 = null;
                    }
                    // An edited schedule that is active now is saved only if the comparison
                    // schedule is also active now. Otherwise inactiveState becomes TRUE and
                    // nothing is saved. A null old takes the copy path even without force.
                    if (ScheduleLogicKt.isActive(schedule2 != null ? schedule2 : schedule.copy(schedule.getId(), schedule.getName(), schedule.getCategory(), schedule.getGroup(), schedule.getStartMin(), schedule.getEndMin(), schedule.getEarlyMin(), schedule.getDays(), schedule.getApps(), false, schedule.getRingMin(), schedule.getAlarm(), schedule.getRingEnd()), now)) {
                        BlockStore.INSTANCE.saveSchedule(schedule);
                        this.onSaved.invoke();
                    } else {
                        this.inactiveState.setValue(Boolean.TRUE);
                    }
                } else {
                    BlockStore.INSTANCE.saveSchedule(schedule);
                    this.onSaved.invoke();
                }
            }
        }
        return B5.o_2.a;
    }
}
