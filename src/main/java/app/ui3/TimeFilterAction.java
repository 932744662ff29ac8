package app.ui3;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import app.limit.MultiLambda;
import app.prefs.BlockStore;

public final /* synthetic */ class TimeFilterAction implements O5.a_2 {
    public final /* synthetic */ int $r8$classId;
    /**
     * Cases 0 to 2 write f$0 into the captured state. The default case treats f$1 as an ArrayList.
     */
    public final /* synthetic */ int f$0;
    public final /* synthetic */ Object f$1;

    public /* synthetic */ TimeFilterAction(int value, N.e0_2 countSource, int classId) {
        this.$r8$classId = classId;
        this.f$0 = value;
        this.f$1 = countSource;
    }

    /**
     * This constructor always sets classId 3, which selects the list branch.
     */
    public /* synthetic */ TimeFilterAction(int value, ArrayList arrayList) {
        this.$r8$classId = 3;
        this.f$1 = arrayList;
        this.f$0 = value;
    }

    @Override // O5.a_2
    public final Object invoke() {
        Object unit = B5.o_2.a;
        Object obj = this.f$1;
        int i = this.f$0;
        switch (this.$r8$classId) {
            case 0: {
                List items = SleepTimerScreens.INSTANCE.getDurationOptions();
                ((N.e0_2) obj).f(i);
                return unit;
            }
            case 1:
                ((N.e0_2) obj).f(i);
                return unit;
            case 2: {
                List items = PrayerScreens.prayerSlots;
                ((N.e0_2) obj).f(i);
                return unit;
            }
            default:
                BlockStore blockStore = BlockStore.INSTANCE;
                Integer key = 3;
                Integer boxed = Integer.valueOf(i);
                ArrayList arrayList = (ArrayList) obj;
                boolean contains = arrayList.contains(boxed);
                Integer boxedAgain = Integer.valueOf(i);
                // H0 is chosen when i is already in the list and J0 when it is not. The chosen
                // result becomes the stored list.
                ArrayList updated = contains ? C5.m_2.H0(arrayList, boxedAgain) : C5.m_2.J0(arrayList, boxedAgain);
                // The result is stored under key 3 in a one-entry map and persisted through
                // BlockStore.edit.
                Map map = C5.z_2.R(new B5.h_2(key, updated));
                blockStore.edit(new MultiLambda(map, 3), true);
                return unit;
        }
    }
}
