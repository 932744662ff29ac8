/*
 * Hosts one screen of the main content under a key. Each time a call gets past the skip check, it
 * builds a new MainContent from its sixteen other captured values and passes it to V.f.b with a
 * fixed number. The result goes to stateHolder.a together with the boxed kind. SyncCountCoroutine
 * later calls stateHolder.e with a tab index boxed the same way, as an Integer.
 */
package app.limit;

import kotlin.Unit;
import N.a0_2;
import N.e0_2;
import N.p_2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import W.g_2;

public final class MainContentHost implements Function2 {
    public final g_2 stateHolder;
    public final int kind;
    public final Function0 firstAction;
    public final Function0 secondAction;
    public final e0_2 selectedIndex;
    public final a0_2 confirmState;
    public final boolean enabled;
    public final a0_2 menuState;
    public final a0_2 uiState;
    public final a0_2 liveState;
    public final a0_2 limitOverride;
    public final a0_2 usageOverride;
    public final a0_2 usageAccessState;
    public final a0_2 serviceOnState;
    public final a0_2 dialogState;
    public final a0_2 filterState;
    public final a0_2 valueState;

    public MainContentHost(g_2 stateHolder, int kind, Function0 firstAction, Function0 secondAction, e0_2 selectedIndex, a0_2 confirmState, boolean enabled, a0_2 menuState, a0_2 uiState, a0_2 liveState, a0_2 limitOverride, a0_2 usageOverride, a0_2 usageAccessState, a0_2 serviceOnState, a0_2 dialogState, a0_2 filterState, a0_2 valueState) {
        this.stateHolder = stateHolder;
        this.kind = kind;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.selectedIndex = selectedIndex;
        this.confirmState = confirmState;
        this.enabled = enabled;
        this.menuState = menuState;
        this.uiState = uiState;
        this.liveState = liveState;
        this.limitOverride = limitOverride;
        this.usageOverride = usageOverride;
        this.usageAccessState = usageAccessState;
        this.serviceOnState = serviceOnState;
        this.dialogState = dialogState;
        this.filterState = filterState;
        this.valueState = valueState;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        p_2 $composer = (p_2) composerArg;
        // When the low two bits of changedArg equal 2 and D() returns true, only R() runs and no
        // MainContent is built; any other value builds it.
        if ((((Number) changedArg).intValue() & 3) == 2 && $composer.D()) {
            $composer.R();
        } else {
            // kind, boxed, is the saved-state key handed to a. Two hosts sharing one stateHolder
            // with different kinds pass different keys there.
            Integer key = this.kind;
            // Fields are copied one to one in MainContent's constructor order, so a new field has
            // to be added to both classes and both constructors.
            MainContent mainContent = new MainContent(this.kind, this.firstAction, this.secondAction, this.selectedIndex, this.confirmState, this.enabled, this.menuState, this.uiState, this.liveState, this.limitOverride, this.usageOverride, this.usageAccessState, this.serviceOnState, this.dialogState, this.filterState, this.valueState);
            V.a_2 content = V.f.b(2128146760, mainContent, $composer);
            this.stateHolder.a(key, content, $composer, 48);
        }
        return Unit.INSTANCE;
    }
}
