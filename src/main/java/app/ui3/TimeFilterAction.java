package app.ui3;

import java.util.ArrayList;
import java.util.Map;
import app.limit.MultiLambda;
import app.prefs.BlockStore;

public final class TimeFilterAction implements O5.a_2 {
    public final int kind;
    /**
     * Cases 0 to 2 write value into the captured state. The default case treats target as an ArrayList.
     */
    public final int value;
    public final Object target;

    public TimeFilterAction(int value, N.e0_2 target, int kind) {
        this.kind = kind;
        this.value = value;
        this.target = target;
    }

    /**
     * This constructor always sets kind 3, which selects the list branch.
     */
    public TimeFilterAction(int value, ArrayList target) {
        this.kind = 3;
        this.target = target;
        this.value = value;
    }

    @Override // O5.a_2
    public final Object invoke() {
        Object unit = B5.o_2.a;
        Object obj = this.target;
        int i = this.value;
        switch (this.kind) {
            case 0: {
                ((N.e0_2) obj).f(i);
                return unit;
            }
            case 1:
                ((N.e0_2) obj).f(i);
                return unit;
            case 2: {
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
