package app.ui3;

import android.content.Context;

import app.prefs.Task2;
import app.reels.util.Fallback;
import kotlin.Unit;

import java.util.UUID;

public final class SyncActions implements O5.a_2 {
    // Selects which action runs
    public final int mode;
    public final Object source;
    public final Object flow;
    public final N.a0_2 text;
    public final Object key;
    public final N.a0_2 loading;
    public final Object context;
    public final Object state;

    /**
     * Field names do not match their contents here. every goes to flow, windowPicked to text, from to
     * loading, to to context, pending to state and everyOpen to key.
     */
    public SyncActions(Task2 task, N.e0_2 every, N.a0_2 windowPicked, N.e0_2 from, N.e0_2 to, N.e0_2 pending, N.a0_2 everyOpen) {
        this.mode = 0;
        this.source = task;
        this.flow = every;
        this.text = windowPicked;
        this.loading = from;
        this.context = to;
        this.state = pending;
        this.key = everyOpen;
    }

    public SyncActions(PrayerSlot preset, O5.a_2 openEvery, String label, N.e0_2 every, N.a0_2 name, N.e0_2 from, N.e0_2 to) {
        this.mode = 1;
        this.source = preset;
        this.state = openEvery;
        this.key = label;
        this.flow = every;
        this.text = name;
        this.loading = from;
        this.context = to;
    }

    public SyncActions(String log, kotlinx.coroutines.CoroutineScope scope, N.a0_2 idState, N.a0_2 reportState, N.a0_2 busyState, Context context, N.a0_2 messageState) {
        this.mode = 2;
        this.source = log;
        this.flow = scope;
        this.text = idState;
        this.key = reportState;
        this.loading = busyState;
        this.context = context;
        this.state = messageState;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                N.e0_2 every = (N.e0_2) this.flow;
                // This check reads every before it is overwritten from pending below.
                if (every.d() <= 0) {
                    Task2 task = (Task2) this.source;
                    // 540 and 1260 are written only when the count is zero or less, the task is
                    // null or lacks hasEveryMin, and windowPicked is FALSE.
                    if ((task == null || !task.hasEveryMin()) && !((Boolean) this.text.getValue()).booleanValue()) {
                        ((N.e0_2) this.loading).f(540);
                        ((N.e0_2) this.context).f(1260);
                    }
                }
                every.f(((N.e0_2) this.state).d());
                N.a0_2 everyOpen = (N.a0_2) this.key;
                everyOpen.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            case 1: {
                PrayerSlot preset = (PrayerSlot) this.source;
                int every = preset.id;
                // An interval of 1 only runs the action, and no state is written.
                if (every == 1) {
                    ((O5.a_2) this.state).invoke();
                } else {
                    ((N.e0_2) this.flow).f(every);
                    String name = preset.labelRes == com.elbetia.app.R.string.task_preset_half_hour ? "" : (String) this.key;
                    this.text.setValue(name);
                    int start = preset.startMinute;
                    // A startMinute of -1 leaves from and to unchanged.
                    if (start != -1) {
                        ((N.e0_2) this.loading).f(start);
                        ((N.e0_2) this.context).f(preset.endMinute);
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                N.a0_2 idState = this.text;
                String current = (String) idState.getValue();
                N.a0_2 reportState = (N.a0_2) this.key;
                // A new UUID and the limited input are stored only while the text is empty, so
                // later calls reuse them. The text must not be null.
                if (current.length() == 0) {
                    String id = UUID.randomUUID().toString();
                    idState.setValue(id);
                    reportState.setValue(Fallback.limit(20000, (String) this.source));
                }
                N.a0_2 busyState = this.loading;
                // busyState is set to TRUE before SyncCoroutine is handed to Y5.F_2.u along with the
                // same states.
                busyState.setValue(Boolean.TRUE);
                N.a0_2 messageState = (N.a0_2) this.state;
                Context context = (Context) this.context;
                SyncCoroutine job = new SyncCoroutine(context, messageState, reportState, idState, busyState, null);
                Y5.F_2.u((kotlinx.coroutines.CoroutineScope) this.flow, null, job, 3);
                return Unit.INSTANCE;
            }
        }
    }
}
