/*
 * Captures the inputs of a weekly stats screen and replays them into HabitUtils.showWeekStats when
 * invoked with a composer. The Integer argument is only unboxed. The flags are always N.d_2.V(1)
 * with defaults 0, and the changed constructor argument is dropped.
 */
package app.ui3;

import java.util.List;
import java.util.Map;
import java.util.Set;

import app.habits.util.HabitUtils;

public final class ListScreenLambda implements O5.e_2 {
  public final List all;

  public final Set blocked;

  public final Set deny;

  public final boolean session;

  public final boolean passwordOk;

  public final long limitMs;

  public final long goalMs;

  public final app.plan.PlanProgress totals;

  public final O5.a_2 onBack;

  public final O5.a_2 onMenu;

  public final Map limitApps;

  public final Set splitApps;

  /**
   * Fields are stored as given. The collections, totals and callbacks reach showWeekStats in
   * constructor order, with onBack and onMenu cast to Function0 at call time. That cast throws if
   * they do not implement Function0.
   */
  public ListScreenLambda(final List all, final Set blocked, final Set deny, final boolean session, final boolean passwordOk, final long limitMs, final long goalMs, final app.plan.PlanProgress totals, final O5.a_2 onBack, final O5.a_2 onMenu, final Map limitApps, final Set splitApps, final int changed) {
    this.all = all;
    this.blocked = blocked;
    this.deny = deny;
    this.session = session;
    this.passwordOk = passwordOk;
    this.limitMs = limitMs;
    this.goalMs = goalMs;
    this.totals = totals;
    this.onBack = onBack;
    this.onMenu = onMenu;
    this.limitApps = limitApps;
    this.splitApps = splitApps;
  }

  @Override
  public final Object invoke(final Object composer, final Object changed) {
    ((Integer) changed).intValue();
    HabitUtils.showWeekStats(this.all, this.blocked, this.deny, this.session, this.passwordOk, this.limitMs, this.goalMs, this.totals, (kotlin.jvm.functions.Function0) this.onBack, (kotlin.jvm.functions.Function0) this.onMenu, this.limitApps, this.splitApps, (N.p_2)composer, N.d_2.V(1), 0);
    return B5.o_2.a;
  }
}
