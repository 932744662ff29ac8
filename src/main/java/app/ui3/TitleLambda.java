package app.ui3;

public final class TitleLambda implements O5.e_2 {
  public final float progress;

  public final String valueText;

  public final String caption;

  public final r.m_2 ringAnimation;

  public final int changed;

  public TitleLambda(final float progress, final String valueText, final String caption, final r.m_2 ringAnimation, final int changed) {
    this.progress = progress;
    this.valueText = valueText;
    this.caption = caption;
    this.ringAnimation = ringAnimation;
    this.changed = changed;
  }

  @Override
  public final Object invoke(final Object composer, final Object changed) {
    ((Integer) changed).intValue();
    // Bit 0 of changed is always set, so 2 becomes 3. The second argument's value is ignored, but
    // it must be an Integer.
    SleepTimerScreens.showLabeledValue(this.progress, this.valueText, this.caption, this.ringAnimation, (N.p_2)composer, N.d_2.V(1 | this.changed));
    return B5.o_2.a;
  }
}
