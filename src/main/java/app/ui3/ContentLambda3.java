/*
 * Captures the arguments of one selectable-item row and forwards them to
 * SleepTimerScreens.showSelectableItem when invoked. The composer is cast to N.p_2 and onClick to
 * a Kotlin Function0. The Integer given at invoke time is unboxed and then ignored.
 */
package app.ui3;

public final class ContentLambda3 implements O5.e_2 {
  public final String text;

  public final boolean selected;

  public final androidx.compose.ui.Modifier modifier;

  public final int height;

  public final boolean accentBorder;

  /**
   * onClick must also implement Function0, because invoke casts it to that type and a mismatch
   * throws ClassCastException.
   */
  public final O5.a_2 onClick;

  public final int changed;

  public final int defaults;

  public ContentLambda3(final String text, final boolean selected, final androidx.compose.ui.Modifier modifier, final int height, final boolean accentBorder, final O5.a_2 onClick, final int changed, final int defaults) {
    this.text = text;
    this.selected = selected;
    this.modifier = modifier;
    this.height = height;
    this.accentBorder = accentBorder;
    this.onClick = onClick;
    this.changed = changed;
    this.defaults = defaults;
  }

  @Override
  public final Object invoke(final Object composer, final Object changed) {
    ((Integer) changed).intValue();
    // changed feeds the flags with bit 0 forced on, so 6 gives N.d_2.V(7). defaults is passed
    // last, unchanged.
    SleepTimerScreens.showSelectableItem(this.text, this.selected, this.modifier, this.height, this.accentBorder, (kotlin.jvm.functions.Function0) this.onClick, (N.p_2)composer, N.d_2.V(1 | this.changed), this.defaults);
    return B5.o_2.a;
  }
}
