package app.ui3;

import app.settings.SettingsScreenKt;

public final class FlagLambda implements O5.e_2 {
  public final boolean first_l;

  public final boolean second_l;

  public final boolean third_l;

  public final O5.c_2 onChange_l;

  /**
   * The changed argument is not stored; invoke always passes N.d_2.V(1). The three booleans reach
   * SettingsMenu in the same order.
   */
  public FlagLambda(final boolean first, final boolean second, final boolean third, final O5.c_2 onChange, final int changed) {
    this.first_l = first;
    this.second_l = second;
    this.third_l = third;
    this.onChange_l = onChange;
  }

  @Override
  public final Object invoke(final Object composer, final Object changed) {
    ((Integer) changed).intValue();
    SettingsScreenKt.SettingsMenu(this.first_l, this.second_l, this.third_l, (kotlin.jvm.functions.Function1) this.onChange_l, (N.p_2)composer, N.d_2.V(1));
    return B5.o_2.a;
  }
}
