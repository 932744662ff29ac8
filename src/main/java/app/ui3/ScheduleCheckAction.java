package app.ui3;

import app.prefs.BlockStore;
import app.prefs.Schedule;
import app.prefs.ScheduleLogicKt;
import app.prefs.ScheduleStatus;

import java.time.LocalDateTime;

public final /* synthetic */ class ScheduleCheckAction implements O5.a_2 {
    public final /* synthetic */ Schedule f$0;
    public final /* synthetic */ boolean f$1;
    public final /* synthetic */ Schedule f$2;
    public final /* synthetic */ Schedule f$3;
    public final /* synthetic */ O5.a_2 f$4;
    public final /* synthetic */ N.a0_2 f$5;
    public final /* synthetic */ N.a0_2 f$6;

    public /* synthetic */ ScheduleCheckAction(Schedule scheduleHolder, boolean force, Schedule schedule, Schedule schedule2, O5.a_2 action, N.a0_2 existingState, N.a0_2 inactiveState) {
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
        LocalDateTime now = BlockStore.INSTANCE.localDateTimeNow();
        // A non-null holder only raises the existing-state flag, and nothing is saved.
        if (this.f$0 != null) {
            this.f$5.setValue(Boolean.TRUE);
        } else {
            Schedule schedule = this.f$3;
            boolean force = this.f$1;
            Schedule schedule2 = this.f$2;
            // Unless forced, the slot must validate as OK; otherwise nothing happens.
            if (force || ScheduleLogicKt.checkEdit(schedule2, schedule, now) == ScheduleStatus.OK) {
                if (ScheduleLogicKt.isActive(schedule, now)) {
                    if (force) {
                        // Forcing ignores schedule2 and checks against a copy of schedule that is
                        // switched off instead.
                        schedule2 = null;
                    }
                    if (ScheduleLogicKt.isActive(schedule2 != null ? schedule2 : schedule.copy(schedule.getId(), schedule.getName(), schedule.getCategory(), schedule.getGroup(), schedule.getStartMin(), schedule.getEndMin(), schedule.getEarlyMin(), schedule.getDays(), schedule.getApps(), false, schedule.getRingMin(), schedule.getAlarm(), schedule.getRingEnd()), now)) {
                        BlockStore.INSTANCE.saveSchedule(schedule);
                        this.f$4.invoke();
                    } else {
                        // Both schedules must be active now for the save to go ahead. Otherwise
                        // only the inactive flag is raised.
                        this.f$6.setValue(Boolean.TRUE);
                    }
                } else {
                    // A schedule that is not active now is saved directly.
                    BlockStore.INSTANCE.saveSchedule(schedule);
                    this.f$4.invoke();
                }
            }
        }
        return B5.o_2.a;
    }
}
