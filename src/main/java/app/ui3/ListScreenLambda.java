package app.ui3;

import java.util.List;
import java.util.Map;
import java.util.Set;

import app.habits.util.HabitUtils;

public final class ListScreenLambda implements O5.e_2 {
  public final List entries_l;

  public final Set selectedKeys_l;

  public final Set expandedKeys_l;

  public final boolean enabled_l;

  public final boolean visible_l;

  public final long startTime_l;

  public final long endTime_l;

  public final app.plan.PlanProgress colors_l;

  public final O5.a_2 onClick_l;

  public final O5.a_2 onLongClick_l;

  public final Map options_l;

  public final Set filters_l;

  /**
   * The changed argument is discarded. Invoke always passes N.d_2.V(1), whatever value is given
   * here.
   */
  public ListScreenLambda(final List entries, final Set selectedKeys, final Set expandedKeys, final boolean enabled, final boolean visible, final long startTime, final long endTime, final app.plan.PlanProgress colors, final O5.a_2 onClick, final O5.a_2 onLongClick, final Map options, final Set filters, final int changed) {
    this.entries_l = entries;
    this.selectedKeys_l = selectedKeys;
    this.expandedKeys_l = expandedKeys;
    this.enabled_l = enabled;
    this.visible_l = visible;
    this.startTime_l = startTime;
    this.endTime_l = endTime;
    this.colors_l = colors;
    this.onClick_l = onClick;
    this.onLongClick_l = onLongClick;
    this.options_l = options;
    this.filters_l = filters;
  }

  /**
   * All twelve captured values go to showWeekStats in constructor order. The second argument must
   * be an Integer: any other type throws ClassCastException, and null throws NullPointerException.
   */
  @Override
  public final Object invoke(final Object composer, final Object changed) {
    ((Integer) changed).intValue();
    HabitUtils.showWeekStats(this.entries_l, this.selectedKeys_l, this.expandedKeys_l, this.enabled_l, this.visible_l, this.startTime_l, this.endTime_l, this.colors_l, (kotlin.jvm.functions.Function0) this.onClick_l, (kotlin.jvm.functions.Function0) this.onLongClick_l, this.options_l, this.filters_l, (N.p_2)composer, N.d_2.V(1), 0);
    return B5.o_2.a;
  }
}
