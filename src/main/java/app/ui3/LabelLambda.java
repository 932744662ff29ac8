package app.ui3;

import app.habits.util.HabitUtils;

public final class LabelLambda implements O5.e_2 {
  public final long id_l;

  public final String text_l;

  /**
   * The constructor takes text before id, while ChartLegend receives id (the colour) first. The changed argument
   * is not kept.
   */
  public LabelLambda(final String text, final long id, final int changed) {
    this.id_l = id;
    this.text_l = text;
  }

  @Override
  public final Object invoke(final Object composer, final Object changed) {
    ((Integer) changed).intValue();
    ChartLegendKt.ChartLegend(this.id_l, this.text_l, (N.p_2)composer, N.d_2.V(1));
    return B5.o_2.a;
  }
}
