package app.ui3;

import app.prefs.BlockStore;
import app.prefs.Schedule;
import app.prefs.ScheduleHolder;
import app.prefs.ScheduleLogicKt;
import app.prefs.ValidationResult;

import java.time.LocalDateTime;

public final /* synthetic */ class ScheduleCheckAction implements O5.a_2 {
    public final /* synthetic */ ScheduleHolder f$0;
    public final /* synthetic */ boolean f$1;
    public final /* synthetic */ Schedule f$2;
    public final /* synthetic */ Schedule f$3;
    public final /* synthetic */ O5.a_2 f$4;
    public final /* synthetic */ N.a0_2 f$5;
    public final /* synthetic */ N.a0_2 f$6;

    public /* synthetic */ ScheduleCheckAction(ScheduleHolder scheduleHolder, boolean force, Schedule schedule, Schedule schedule2, O5.a_2 action, N.a0_2 existingState, N.a0_2 inactiveState) {
        this.f$0 = scheduleHolder;
        this.f$1 = force;
        this.f$2 = schedule;
        this.f$3 = schedule2;
        this.f$4 = action;
        this.f$5 = existingState;
        this.f$6 = inactiveState;
    }

    @Override // O5.a_2
    public final Object invoke() {
        LocalDateTime now = BlockStore.instance.nowDateTime();
        // A non-null holder only raises the existing-state flag, and nothing is saved.
        if (this.f$0 != null) {
            this.f$5.setValue(Boolean.TRUE);
        } else {
            Schedule schedule = this.f$3;
            boolean force = this.f$1;
            Schedule schedule2 = this.f$2;
            // Unless forced, the slot must validate as OK; otherwise nothing happens.
            if (force || PrayerScreens.slotStatus(schedule2, schedule, now) == ValidationResult.OK) {
                if (ScheduleLogicKt.isActiveAt(schedule, now)) {
                    if (force) {
                        // Forcing ignores schedule2 and checks against a copy of schedule built
                        // with mask 7679 instead.
                        schedule2 = null;
                    }
                    if (ScheduleLogicKt.isActiveAt(schedule2 != null ? schedule2 : Schedule.copy$default(schedule, null, 0, 0, 0, 0, 0, null, false, 0, false, false, 7679), now)) {
                        BlockStore.saveSchedule(schedule);
                        this.f$4.invoke();
                    } else {
                        // Both schedules must be active now for the save to go ahead. Otherwise
                        // only the inactive flag is raised.
                        this.f$6.setValue(Boolean.TRUE);
                    }
                } else {
                    // A schedule that is not active now is saved directly.
                    BlockStore.saveSchedule(schedule);
                    this.f$4.invoke();
                }
            }
        }
        return B5.o_2.a;
    }
}
