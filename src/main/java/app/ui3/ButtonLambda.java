package app.ui3;

import app.habits.util.HabitUtils;

public final class ButtonLambda implements O5.e_2 {
  public final String title_l;

  public final String subtitle_l;

  public final String iconName_l;

  public final boolean enabled_l;

  public final boolean loading_l;

  public final Integer badgeCount_l;

  public final int tint_l;

  public final int size_l;

  /**
   * The tint is folded into the flags passed to showStatTile rather than passed on by itself. The
   * size is passed after the flags, unchanged.
   */
  public ButtonLambda(final String title, final String subtitle, final String iconName, final boolean enabled, final boolean loading, final Integer badgeCount, final int tint, final int size) {
    this.title_l = title;
    this.subtitle_l = subtitle;
    this.iconName_l = iconName;
    this.enabled_l = enabled;
    this.loading_l = loading;
    this.badgeCount_l = badgeCount;
    this.tint_l = tint;
    this.size_l = size;
  }

  @Override
  public final Object invoke(final Object composer, final Object changed) {
    ((Integer) changed).intValue();
    // Bit 0 is forced on: a tint of 4 gives N.d_2.V(5), and a tint of 5 stays 5.
    HabitUtils.showStatTile(this.title_l, this.subtitle_l, this.iconName_l, this.enabled_l, this.loading_l, this.badgeCount_l, (N.p_2)composer, N.d_2.V(tint_l | 1), this.size_l);
    return B5.o_2.a;
  }
}
