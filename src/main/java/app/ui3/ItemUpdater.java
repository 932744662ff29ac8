/*
 * Runs one of two list actions, chosen by the constructor. Mode 0 replaces the Schedule at index
 * in an X.s_2 list with a copy that takes its fifth field from countSource.d() and true for its
 * tenth, then calls target.f(-1). Mode 1 calls the stored callback with the item at index, or sets
 * the state TRUE when index equals the list size.
 */
package app.ui3;

import app.prefs.Schedule;
import kotlin.Unit;

import java.util.List;

public final class ItemUpdater implements O5.a_2 {
    // 0 = update the entry at index, 1 = pick the item at index or flag the end of the list
    public final int mode;
    public final int index;
    public final List list;
    public final Object source;
    public final N.a0_2 visible;

    public ItemUpdater(int index, List list, O5.c_2 callback, N.a0_2 state) {
        mode = 1;
        this.index = index;
        this.list = list;
        source = callback;
        visible = state;
    }

    public ItemUpdater(X.s_2 list, int index, N.e0_2 countSource, N.e0_2 target) {
        mode = 0;
        this.list = list;
        this.index = index;
        source = countSource;
        visible = target;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0: {
                X.s_2 list = (X.s_2) this.list;
                Schedule s = (Schedule) list.get(index);
                // Only the fifth copy argument and the boolean after getApps change, and every
                // other field is taken from the current entry. index must be valid for the list.
                list.set(index, s.copy(s.getId(), s.getName(), s.getCategory(), s.getGroup(), ((N.e0_2) source).d(), s.getEndMin(), s.getEarlyMin(), s.getDays(), s.getApps(), true, s.getRingMin(), s.getAlarm(), s.getRingEnd()));
                ((N.e0_2) visible).f(-1);
                return Unit.INSTANCE;
            }
            default: {
                List list = this.list;
                int size = list.size();
                // An index equal to size selects the slot after the last item: with size 3 and
                // index 3 the state is set TRUE. An index above size reaches get and throws.
                if (index == size) {
                    visible.setValue(Boolean.TRUE);
                } else {
                    Object item = list.get(index);
                    ((O5.c_2) source).invoke(item);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
