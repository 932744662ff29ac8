package app.ui3;

import app.habits.util.HabitUtils;

public final class ButtonLambda implements O5.e_2 {
  public final String title;

  public final String subtitle;

  public final String iconName;

  public final boolean enabled;

  public final boolean loading;

  public final Integer badge;

  public final int changed;

  public final int defaults;

  /**
   * changed is passed to showStatTile as its flags, with bit 0 forced on. defaults is passed after
   * the flags, unchanged.
   */
  public ButtonLambda(final String title, final String subtitle, final String iconName, final boolean enabled, final boolean loading, final Integer badge, final int changed, final int defaults) {
    this.title = title;
    this.subtitle = subtitle;
    this.iconName = iconName;
    this.enabled = enabled;
    this.loading = loading;
    this.badge = badge;
    this.changed = changed;
    this.defaults = defaults;
  }

  @Override
  public final Object invoke(final Object composer, final Object changed) {
    ((Integer) changed).intValue();
    // Bit 0 is forced on: a changed of 4 gives N.d_2.V(5), and 5 stays 5.
    HabitUtils.showStatTile(this.title, this.subtitle, this.iconName, this.enabled, this.loading, this.badge, (N.p_2)composer, N.d_2.V(this.changed | 1), this.defaults);
    return B5.o_2.a;
  }
}
