/*
 * Renders one of five screens for a given kind, reading shared state holders and building the
 * callbacks each screen needs. Kind 0 builds a BubbleView home state for HomeScreenKt.HomeContent,
 * kind 1 calls SleepTimerScreens.showTimerScreen, kind 2 HabitUtils.showWeekStats, kind 3
 * AppListScreens.showRemainingApps, and any other kind UiUtils.SessionAppsScreen. Screen data
 * comes from the UsageState in uiState and from BlockStore.INSTANCE. The callbacks are
 * ActionLambda, ToggleLambda, IntSelectorLambda, StateUpdater, ValueUpdater and DeferredAction
 * instances, all built around the same selectedIndex, dialogState, menuState and confirmState.
 * MainContentHost builds a new instance on each of its calls.
 */
package app.limit;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import N.U_2;
import N.a0_2;
import N.e0_2;
import N.l_2;
import N.p_2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.habits.util.HabitUtils;
import app.screens.AppListScreens;
import app.ui3.HomeScreenKt;
import app.ui3.BubbleView;
import app.ui3.SleepTimerScreens;
import app.ui.UiUtils;
import app.plan.PlanProgress;
import app.prefs.AppInfo;
import app.prefs.BlockStore;
import q.J_2;

public final class MainContent implements Function2 {
    /**
     * Picks the branch in invoke: 0 to 3 each select a screen, and any other value selects the
     * session apps screen.
     */
    public final int kind;
    /**
     * firstAction reaches kinds 0 and 1 directly and reaches the default branch wrapped in a
     * DeferredAction; secondAction reaches kinds 0 to 3 but not the default branch.
     */
    public final Function0 firstAction;
    public final Function0 secondAction;
    public final e0_2 selectedIndex;
    public final a0_2 confirmState;
    /**
     * Read only by kind 1, which passes it to showTimerScreen.
     */
    public final boolean enabled;
    public final a0_2 menuState;
    /**
     * Must hold a UsageState, since every branch casts its value and reads apps, limit, used time
     * or weekly data from it.
     */
    public final a0_2 uiState;
    /**
     * When true, kind 0 shows the live limit and used time from uiState and ignores both
     * overrides.
     */
    public final a0_2 liveState;
    /**
     * Nullable Long, where null falls back to uiState's limit; usageOverride works the same way
     * for used time.
     */
    public final a0_2 limitOverride;
    public final a0_2 usageOverride;
    public final a0_2 usageAccessState;
    public final a0_2 serviceOnState;
    /**
     * Passed as the flag holder to every ActionLambda, ToggleLambda and IntSelectorLambda built
     * here.
     */
    public final a0_2 dialogState;
    /**
     * Used only in kind 3, through ValueUpdater kind 0; valueState is used only in the default
     * branch, through ValueUpdater kind 1.
     */
    public final a0_2 filterState;
    public final a0_2 valueState;

    public MainContent(int kind, Function0 firstAction, Function0 secondAction, e0_2 selectedIndex, a0_2 confirmState, boolean enabled, a0_2 menuState, a0_2 uiState, a0_2 liveState, a0_2 limitOverride, a0_2 usageOverride, a0_2 usageAccessState, a0_2 serviceOnState, a0_2 dialogState, a0_2 filterState, a0_2 valueState) {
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
        // screen is drawn.
        if ((((Number) changedArg).intValue() & 3) == 2 && $composer.D()) {
            $composer.R();
        } else {
            // Sentinel compared with each M() result; a match means no callback is held yet, so
            // one is built.
            U_2 empty = l_2.a;
            switch (this.kind) {
                case 0: {
                    $composer.X(1271026998);
                    // Read from BlockStore.INSTANCE each time this branch runs, not taken from
                    // uiState.
                    String userNameForDisplay = BlockStore.INSTANCE.getUserName();
                    long limitToDisplay;
                    // Example: with liveState false and limitOverride 3,600,000, the screen shows
                    // 3,600,000 ms whatever uiState says, and with the override null it shows
                    // uiState's limit. Used time below follows the same rule with usageOverride.
                    if ((Boolean) this.liveState.getValue()) {
                        limitToDisplay = ((UsageState) this.uiState.getValue()).getLimitMillis();
                    } else {
                        Long override = (Long) this.limitOverride.getValue();
                        if (override != null) {
                            limitToDisplay = override;
                        } else {
                            limitToDisplay = ((UsageState) this.uiState.getValue()).getLimitMillis();
                        }
                    }
                    long usedToDisplay;
                    if ((Boolean) this.liveState.getValue()) {
                        usedToDisplay = ((UsageState) this.uiState.getValue()).getUsedMillis();
                    } else {
                        Long override2 = (Long) this.usageOverride.getValue();
                        if (override2 != null) {
                            usedToDisplay = override2;
                        } else {
                            usedToDisplay = ((UsageState) this.uiState.getValue()).getUsedMillis();
                        }
                    }
                    long goalMs = BlockStore.INSTANCE.getGoalMinutesToday() * 60000L;
                    boolean planActive = BlockStore.INSTANCE.isPlanActivated();
                    boolean hasUsageAccess = (Boolean) this.usageAccessState.getValue();
                    boolean serviceOn = (Boolean) this.serviceOnState.getValue();
                    Set set = BlockStore.INSTANCE.isWhitelistMode() ? BlockStore.INSTANCE.getAppSet("allowed") : BlockStore.INSTANCE.getAppSet("blocked");
                    // Counts the listed apps that are in the active set; the count itself is not used.
                    Iterable appUsage = ((UsageState) this.uiState.getValue()).getApps();
                    if (!(appUsage instanceof Collection) || !((Collection) appUsage).isEmpty()) {
                        int count = 0;
                        for (AppInfo appInfo : (Iterable<AppInfo>) appUsage) {
                            if (set.contains(appInfo.getPkg()) && ++count < 0) {
                                CollectionsKt.throwCountOverflow();
                                throw null;
                            }
                        }
                    }
                    // The home tab's state: the plan says whether there is a limit, the used time
                    // fills both used slots, and the last two are usage access and the reels counter.
                    BubbleView homeState = new BubbleView(userNameForDisplay, planActive, limitToDisplay, usedToDisplay, usedToDisplay, hasUsageAccess, serviceOn);
                    // Each callback follows one shape. X takes a distinct key, and a new lambda is
                    // built and passed to h0 only when f() on its state returned true or M()
                    // returned the sentinel; otherwise the M() result is reused. A q(false) then
                    // closes the key, so keep X and q(false) balanced when adding or removing a
                    // block.
                    $composer.X(1271058867);
                    boolean invalid$iv = $composer.f(this.selectedIndex);
                    Object remembered = $composer.M();
                    if (invalid$iv || remembered == empty) {
                        // ActionLambda kind 2 applies index 2 with true, the next block's kind 3
                        // applies index 1, and the kind 4 block applies index 3, so the variable
                        // names do not follow index order.
                        remembered = new ActionLambda(this.selectedIndex, this.dialogState, 2);
                        $composer.h0(remembered);
                    }
                    Function0 onSecond = (Function0) remembered;
                    $composer.q(false);
                    $composer.X(1271060787);
                    boolean invalid$iv2 = $composer.f(this.selectedIndex);
                    Object remembered2 = $composer.M();
                    if (invalid$iv2 || remembered2 == empty) {
                        remembered2 = new ActionLambda(this.selectedIndex, this.dialogState, 3);
                        $composer.h0(remembered2);
                    }
                    Function0 onFirst = (Function0) remembered2;
                    $composer.q(false);
                    $composer.X(1271062712);
                    // Uses | rather than ||, so f() runs on both confirmState and selectedIndex
                    // every time, even when the first returns true.
                    boolean invalid$iv3 = $composer.f(this.confirmState) | $composer.f(this.selectedIndex);
                    Object remembered3 = $composer.M();
                    if (invalid$iv3 || remembered3 == empty) {
                        // ToggleLambda kind 0 sets confirmState true and then applies index 4 with
                        // false.
                        remembered3 = new ToggleLambda(this.confirmState, this.selectedIndex, this.dialogState, 0);
                        $composer.h0(remembered3);
                    }
                    Function0 onConfirm = (Function0) remembered3;
                    $composer.q(false);
                    $composer.X(1271065907);
                    boolean invalid$iv4 = $composer.f(this.selectedIndex);
                    Object remembered4 = $composer.M();
                    if (invalid$iv4 || remembered4 == empty) {
                        remembered4 = new ActionLambda(this.selectedIndex, this.dialogState, 4);
                        $composer.h0(remembered4);
                    }
                    Function0 onThird = (Function0) remembered4;
                    $composer.q(false);
                    HomeScreenKt.HomeContent(homeState, this.firstAction, this.secondAction, onSecond, onFirst, onConfirm, onThird, $composer, 48);
                    // Closes the X(1271026998) opened at the start of this branch; each branch
                    // ends with such a closing q(false).
                    $composer.q(false);
                    break;
                }
                case 1: {
                    $composer.X(1271068402);
                    List displayList = ((UsageState) this.uiState.getValue()).getApps();
                    $composer.X(1271069983);
                    boolean invalid$iv5 = $composer.f(this.menuState);
                    Object remembered5 = $composer.M();
                    if (invalid$iv5 || remembered5 == empty) {
                        // The ValueUpdater kind 2 on menuState is rebuilt only when f(menuState)
                        // returns true or nothing is held.
                        remembered5 = new ValueUpdater(this.menuState, 2);
                        $composer.h0(remembered5);
                    }
                    Function1 onSelect = (Function1) remembered5;
                    $composer.q(false);
                    SleepTimerScreens.showTimerScreen(this.firstAction, this.enabled, displayList, this.secondAction, onSelect, $composer, 6);
                    $composer.q(false);
                    break;
                }
                case 2: {
                    $composer.X(1271075839);
                    List usageAllForCheck = ((UsageState) this.uiState.getValue()).getWeek();
                    // The blocked set is read directly here, whatever whitelist mode says.
                    Set blockedSet = BlockStore.INSTANCE.getAppSet("blocked");
                    Set denyForDisplay = ((UsageState) this.uiState.getValue()).getDeny();
                    boolean hasUsageAccess = (Boolean) this.usageAccessState.getValue();
                    boolean serviceOn = (Boolean) this.serviceOnState.getValue();
                    long limitMs = ((UsageState) this.uiState.getValue()).getLimitMillis();
                    // Goal minutes become milliseconds; e.g. 45 minutes gives 2,700,000.
                    long goalMs = BlockStore.INSTANCE.getGoalMinutesToday() * 60000L;
                    PlanProgress totals = ((UsageState) this.uiState.getValue()).getTotals();
                    $composer.X(1271103135);
                    boolean invalid$iv6 = $composer.f(this.menuState);
                    Object remembered6 = $composer.M();
                    if (invalid$iv6 || remembered6 == empty) {
                        // StateUpdater kind 5 on menuState becomes the menu callback passed to
                        // showWeekStats.
                        remembered6 = new StateUpdater(this.menuState, 5);
                        $composer.h0(remembered6);
                    }
                    Function0 onMenu = (Function0) remembered6;
                    $composer.q(false);
                    // Per-app limits and split apps come from the same UsageState as the weekly
                    // list.
                    Map limitApps = ((UsageState) this.uiState.getValue()).getLimitApps();
                    Set splitApps = ((UsageState) this.uiState.getValue()).getSplitApps();
                    HabitUtils.showWeekStats(usageAllForCheck, blockedSet, denyForDisplay, hasUsageAccess, serviceOn, limitMs, goalMs, totals, this.secondAction, onMenu, limitApps, splitApps, $composer, 0, 0);
                    $composer.q(false);
                    break;
                }
                case 3: {
                    $composer.X(1271109549);
                    List remainingAppUsage = ((UsageState) this.uiState.getValue()).getApps();
                    $composer.X(1271111141);
                    boolean invalid$iv7 = $composer.f(this.selectedIndex);
                    Object remembered7 = $composer.M();
                    if (invalid$iv7 || remembered7 == empty) {
                        // ActionLambda kind 5 raises PickerState.pickerVisible and then applies
                        // index 4 with false.
                        remembered7 = new ActionLambda(this.selectedIndex, this.dialogState, 5);
                        $composer.h0(remembered7);
                    }
                    Function0 onPick = (Function0) remembered7;
                    // Takes the key 1271113269 through J_2.d instead of X. The ValueUpdater on
                    // filterState is built only when the result is the sentinel, with no f() check
                    // on filterState.
                    Object remembered8 = J_2.d(1271113269, $composer, false);
                    if (remembered8 == empty) {
                        remembered8 = new ValueUpdater(this.filterState, 0);
                        $composer.h0(remembered8);
                    }
                    Function1 onFilter = (Function1) remembered8;
                    $composer.q(false);
                    AppListScreens.showRemainingApps(remainingAppUsage, this.secondAction, onPick, onFilter, $composer, 3072);
                    $composer.q(false);
                    break;
                }
                // Any kind other than 0 to 3 lands here, so an unknown kind shows the session apps
                // screen instead of failing.
                default: {
                    $composer.X(749876853);
                    boolean hasUsageAccess = (Boolean) this.usageAccessState.getValue();
                    boolean serviceOn = (Boolean) this.serviceOnState.getValue();
                    List appUsage = ((UsageState) this.uiState.getValue()).getApps();
                    // Unlike kind 0, this screen always takes the limit and used time from uiState
                    // and ignores liveState and both overrides.
                    long limitMs = ((UsageState) this.uiState.getValue()).getLimitMillis();
                    long todayUsageMs = ((UsageState) this.uiState.getValue()).getUsedMillis();
                    boolean confirmed = (Boolean) this.confirmState.getValue();
                    $composer.X(1271116758);
                    Object remembered9 = $composer.M();
                    if (remembered9 == empty) {
                        // Built only when nothing is held, with no f() check, so a held
                        // DeferredAction is reused whichever firstAction this instance carries.
                        remembered9 = new DeferredAction(this.firstAction, 0);
                        $composer.h0(remembered9);
                    }
                    Function0 onLogin = (Function0) remembered9;
                    $composer.q(false);
                    $composer.X(1271127551);
                    boolean invalid$iv8 = $composer.f(this.menuState);
                    Object remembered10 = $composer.M();
                    if (invalid$iv8 || remembered10 == empty) {
                        remembered10 = new StateUpdater(this.menuState, 3);
                        $composer.h0(remembered10);
                    }
                    Function0 onMenu = (Function0) remembered10;
                    $composer.q(false);
                    $composer.X(1271131447);
                    boolean invalid$iv9 = $composer.f(this.confirmState);
                    Object remembered11 = $composer.M();
                    if (invalid$iv9 || remembered11 == empty) {
                        // StateUpdater kind 4 on confirmState, rebuilt when f(confirmState)
                        // returns true.
                        remembered11 = new StateUpdater(this.confirmState, 4);
                        $composer.h0(remembered11);
                    }
                    Function0 onConfirm = (Function0) remembered11;
                    Object remembered12 = J_2.d(1271133459, $composer, false);
                    if (remembered12 == empty) {
                        remembered12 = new ValueUpdater(this.valueState, 1);
                        $composer.h0(remembered12);
                    }
                    Function1 onValue = (Function1) remembered12;
                    $composer.q(false);
                    $composer.X(1271135316);
                    boolean invalid$iv10 = $composer.f(this.selectedIndex);
                    Object remembered13 = $composer.M();
                    if (invalid$iv10 || remembered13 == empty) {
                        // IntSelectorLambda kind 0 forwards any chosen Integer to applySelection
                        // with true, using dialogState as its flag.
                        remembered13 = new IntSelectorLambda(this.selectedIndex, this.dialogState, 0);
                        $composer.h0(remembered13);
                    }
                    Function1 onSelect = (Function1) remembered13;
                    $composer.q(false);
                    UiUtils.SessionAppsScreen(onLogin, hasUsageAccess, serviceOn, appUsage, limitMs, onMenu, todayUsageMs, confirmed, onConfirm, onValue, onSelect, $composer, 805306374, 0);
                    $composer.q(false);
                    break;
                }
            }
        }
        return Unit.INSTANCE;
    }
}
