/*
 * Passes titleRes to UiUtils.SplitTextList with fixed flags N.d_2.V(1). The constructor's changed
 * value is dropped.
 */
package app.ui3;

import app.ui.UiUtils;

public final class ThemeLambda implements O5.e_2 {
  public final int titleRes;

  public ThemeLambda(final int titleRes, final int changed) {
    this.titleRes = titleRes;
  }

  @Override
  public final Object invoke(final Object composer, final Object changed) {
    ((Integer) changed).intValue();
    // Unlike the other calls in these files, the flags come before the composer.
    UiUtils.SplitTextList(this.titleRes, N.d_2.V(1), (N.p_2)composer);
    return B5.o_2.a;
  }
}
