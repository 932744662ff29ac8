package app.ui3;

public final class TitleLambda implements O5.e_2 {
  public final float size_l;

  public final String title_l;

  public final String subtitle_l;

  public final r.m_2 icon_l;

  public final int flags_l;

  public TitleLambda(final float size, final String title, final String subtitle, final r.m_2 icon, final int flags) {
    this.size_l = size;
    this.title_l = title;
    this.subtitle_l = subtitle;
    this.icon_l = icon;
    this.flags_l = flags;
  }

  @Override
  public final Object invoke(final Object composer, final Object changed) {
    ((Integer) changed).intValue();
    // Bit 0 of flags_l is always set, so 2 becomes 3. The second argument's value is ignored, but
    // it must be an Integer.
    SleepTimerScreens.showLabeledValue(this.size_l, this.title_l, this.subtitle_l, this.icon_l, (N.p_2)composer, N.d_2.V(1 | flags_l));
    return B5.o_2.a;
  }
}
