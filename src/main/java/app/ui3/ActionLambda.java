package app.ui3;

import app.settings.SettingsSectionsKt;

import java.util.List;

/**
 * This is a deferred call to the settings' plan section (PlanPage) with the captured arguments. Both classId
 * branches make the same call.
 */
public final /* synthetic */ class ActionLambda implements O5.e_2 {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ long f$0;
    public final /* synthetic */ List f$1;
    public final /* synthetic */ O5.a_2 f$2;
    public final /* synthetic */ long f$3;

    public /* synthetic */ ActionLambda(long time, List list, O5.a_2 action, long otherTime, int flags, int classId) {
        this.$r8$classId = classId;
        this.f$0 = time;
        this.f$1 = list;
        this.f$2 = action;
        this.f$3 = otherTime;
    }

    @Override // O5.e_2
    public final Object invoke(Object p1, Object p2) {
        switch (this.$r8$classId) {
            case 0:
                N.p_2 composer = (N.p_2) p1;
                ((Integer) p2).getClass();
                // The flags passed on are always V(1), whatever the caller supplied.
                SettingsSectionsKt.PlanPage(this.f$0, this.f$1, this.f$2, this.f$3, composer, N.d_2.V(1));
                return B5.o_2.a;
            default:
                N.p_2 composer2 = (N.p_2) p1;
                ((Integer) p2).getClass();
                SettingsSectionsKt.PlanPage(this.f$0, this.f$1, this.f$2, this.f$3, composer2, N.d_2.V(1));
                return B5.o_2.a;
        }
    }
}
