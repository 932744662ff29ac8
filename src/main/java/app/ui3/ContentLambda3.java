package app.ui3;

public final class ContentLambda3 implements O5.e_2 {
  public final String title_l;

  public final boolean enabled_l;

  public final androidx.compose.ui.Modifier style_l;

  public final int count_l;

  public final boolean visible_l;

  public final O5.a_2 onClick_l;

  public final int width_l;

  public final int height_l;

  public ContentLambda3(final String title, final boolean enabled, final androidx.compose.ui.Modifier style, final int count, final boolean visible, final O5.a_2 onClick, final int width, final int height) {
    this.title_l = title;
    this.enabled_l = enabled;
    this.style_l = style;
    this.count_l = count;
    this.visible_l = visible;
    this.onClick_l = onClick;
    this.width_l = width;
    this.height_l = height;
  }

  /**
   * The second argument must be an Integer; its value is ignored.
   */
  @Override
  public final Object invoke(final Object composer, final Object changed) {
    ((Integer) changed).intValue();
    // width_l feeds the flags with bit 0 forced on, so 6 gives N.d_2.V(7). height_l is passed
    // last, unchanged.
    SleepTimerScreens.showSelectableItem(this.title_l, this.enabled_l, this.style_l, this.count_l, this.visible_l, (kotlin.jvm.functions.Function0) this.onClick_l, (N.p_2)composer, N.d_2.V(1 | width_l), height_l);
    return B5.o_2.a;
  }
}
