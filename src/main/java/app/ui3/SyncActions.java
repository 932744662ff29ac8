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
     * Field names do not match their contents here. count goes to flow, flag to text, first to
     * loading, second to context, pending to state and visible to key.
     */
    public SyncActions(Task2 task, N.e0_2 count, N.a0_2 flag, N.e0_2 first, N.e0_2 second, N.e0_2 pending, N.a0_2 visible) {
        this.mode = 0;
        this.source = task;
        this.flow = count;
        this.text = flag;
        this.loading = first;
        this.context = second;
        this.state = pending;
        this.key = visible;
    }

    public SyncActions(PrayerSlot prayerSlot, O5.a_2 action, String label, N.e0_2 count, N.a0_2 textState, N.e0_2 first, N.e0_2 second) {
        this.mode = 1;
        this.source = prayerSlot;
        this.state = action;
        this.key = label;
        this.flow = count;
        this.text = textState;
        this.loading = first;
        this.context = second;
    }

    public SyncActions(String input, kotlinx.coroutines.CoroutineScope scope, N.a0_2 textState, N.a0_2 keyState, N.a0_2 loadingState, Context context, N.a0_2 resultState) {
        this.mode = 2;
        this.source = input;
        this.flow = scope;
        this.text = textState;
        this.key = keyState;
        this.loading = loadingState;
        this.context = context;
        this.state = resultState;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                N.e0_2 countSource = (N.e0_2) this.flow;
                // This check reads the count before it is overwritten from state below.
                if (countSource.d() <= 0) {
                    Task2 task = (Task2) this.source;
                    // 540 and 1260 are written only when the count is zero or less, the task is
                    // null or lacks hasEveryMin, and flag is FALSE.
                    if ((task == null || !task.hasEveryMin()) && !((Boolean) this.text.getValue()).booleanValue()) {
                        ((N.e0_2) this.loading).f(540);
                        ((N.e0_2) this.context).f(1260);
                    }
                }
                countSource.f(((N.e0_2) this.state).d());
                Boolean bool2 = Boolean.FALSE;
                N.a0_2 keyState = (N.a0_2) this.key;
                keyState.setValue(bool2);
                return Unit.INSTANCE;
            }
            case 1: {
                PrayerSlot prayerSlot = (PrayerSlot) this.source;
                int i = prayerSlot.id;
                // An interval of 1 only runs the action, and no state is written.
                if (i == 1) {
                    ((O5.a_2) this.state).invoke();
                } else {
                    ((N.e0_2) this.flow).f(i);
                    String string = prayerSlot.labelRes == 2131755702 ? "" : (String) this.key;
                    this.text.setValue(string);
                    int start = prayerSlot.startMinute;
                    // A startMinute of -1 leaves first and second unchanged.
                    if (start != -1) {
                        ((N.e0_2) this.loading).f(start);
                        ((N.e0_2) this.context).f(prayerSlot.endMinute);
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                N.a0_2 textState = this.text;
                String current = (String) textState.getValue();
                N.a0_2 keyState = (N.a0_2) this.key;
                // A new UUID and the limited input are stored only while the text is empty, so
                // later calls reuse them. The text must not be null.
                if (current.length() == 0) {
                    String id = UUID.randomUUID().toString();
                    textState.setValue(id);
                    keyState.setValue(Fallback.limit(20000, (String) this.source));
                }
                N.a0_2 loadingState = this.loading;
                Boolean bool = Boolean.TRUE;
                // loading is set to TRUE before SyncCoroutine is handed to Y5.F_2.u along with the
                // same states.
                loadingState.setValue(bool);
                N.a0_2 resultState = (N.a0_2) this.state;
                Context context = (Context) this.context;
                SyncCoroutine job = new SyncCoroutine(context, resultState, keyState, textState, loadingState, null);
                Y5.F_2.u((kotlinx.coroutines.CoroutineScope) this.flow, null, job, 3);
                return Unit.INSTANCE;
            }
        }
    }
}
