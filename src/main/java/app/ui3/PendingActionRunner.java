/*
 * Runs a captured callback, either after starting a focus session or before refreshing widgets.
 * Which path runs depends only on which constructor was used. Both paths run on the BlockStore and
 * AppRefresh singletons, with the captured Context.
 */
package app.ui3;

import android.content.Context;
import app.refresh.AppRefresh;
import app.prefs.BlockStore;
import app.prefs.FocusSessionEditor;

public final class PendingActionRunner implements O5.a_2 {
    public final int kind;
    public final O5.a_2 action;
    public final Context context;

    /**
     * Putting action before context selects kind 1: run action, then refresh widgets.
     */
    public PendingActionRunner(O5.a_2 action, Context context) {
        this.kind = 1;
        this.action = action;
        this.context = context;
    }

    /**
     * Putting context before action selects kind 0: start focus, record the session, then run
     * action.
     */
    public PendingActionRunner(Context context, O5.a_2 action) {
        this.kind = 0;
        this.context = context;
        this.action = action;
    }

    @Override // O5.a_2
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                BlockStore blockStore = BlockStore.INSTANCE;
                // The length is getFocusMin() minutes in milliseconds; 25 gives 25 * 60000L =
                // 1500000. The long literal avoids int overflow, and strictness comes from
                // isFocusStrict().
                blockStore.startFocus(blockStore.getFocusMin() * 60000L, this.context, blockStore.isFocusStrict());
                // The session count is raised only after focus starts, and action runs last.
                blockStore.edit(new FocusSessionEditor(blockStore.getFsCount() + 1, blockStore.getFocusSpentMs()), true);
                this.action.invoke();
                return B5.o_2.a;
            default:
                // The callback runs before the refresh, so any changes it makes are already in
                // place when refreshWidgets is called.
                this.action.invoke();
                AppRefresh.INSTANCE.refreshWidgets(this.context);
                return B5.o_2.a;
        }
    }
}
