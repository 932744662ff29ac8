package app.ui3;

import app.settings.SettingsScreenKt;

public final class FlagLambda implements O5.e_2 {
  public final boolean usage;

  public final boolean service;

  public final boolean canUndo;

  public final O5.c_2 onNavigate;

  /**
   * The changed argument is not stored; invoke always passes N.d_2.V(1). The three booleans reach
   * SettingsMenu in the same order.
   */
  public FlagLambda(final boolean usage, final boolean service, final boolean canUndo, final O5.c_2 onNavigate, final int changed) {
    this.usage = usage;
    this.service = service;
    this.canUndo = canUndo;
    this.onNavigate = onNavigate;
  }

  @Override
  public final Object invoke(final Object composer, final Object changed) {
    ((Integer) changed).intValue();
    SettingsScreenKt.SettingsMenu(this.usage, this.service, this.canUndo, (kotlin.jvm.functions.Function1) this.onNavigate, (N.p_2)composer, N.d_2.V(1));
    return B5.o_2.a;
  }
}
