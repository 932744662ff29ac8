package app.ui3;

import android.content.Context;
import app.refresh.AppRefresh;
import app.prefs.BlockStore;
import app.prefs.FocusSessionEditor;

public final /* synthetic */ class PendingActionRunner implements O5.a_2 {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ O5.a_2 f$0;
    public final /* synthetic */ Context f$1;

    /**
     * The constructor's argument order picks the branch. (action, context) refreshes widgets;
     * (context, action) starts a focus session.
     */
    public /* synthetic */ PendingActionRunner(O5.a_2 action, Context context) {
        this.$r8$classId = 1;
        this.f$0 = action;
        this.f$1 = context;
    }

    public /* synthetic */ PendingActionRunner(Context context, O5.a_2 action) {
        this.$r8$classId = 0;
        this.f$1 = context;
        this.f$0 = action;
    }

    @Override // O5.a_2
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                BlockStore blockStore = BlockStore.INSTANCE;
                // The long literal makes the minutes-to-milliseconds product long, so large values
                // do not overflow int.
                blockStore.startFocus(blockStore.getFocusMin() * 60000L, this.f$1, blockStore.isFocusStrict());
                // The session count is raised only after focus starts, and f$0 runs last.
                blockStore.edit(new FocusSessionEditor(blockStore.getFsCount() + 1, blockStore.getFocusSpentMs()), true);
                this.f$0.invoke();
                return B5.o_2.a;
            default:
                // The action runs before widgets are refreshed.
                this.f$0.invoke();
                AppRefresh.INSTANCE.refreshWidgets(this.f$1);
                return B5.o_2.a;
        }
    }
}
