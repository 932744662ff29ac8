package app.ui3;

import app.habits.util.HabitUtils;

public final class LabelLambda implements O5.e_2 {
  public final long color;

  public final String label;

  /**
   * The constructor takes the label before the colour, while ChartLegend receives the colour first. The changed argument
   * is not kept.
   */
  public LabelLambda(final String label, final long color, final int changed) {
    this.color = color;
    this.label = label;
  }

  @Override
  public final Object invoke(final Object composer, final Object changed) {
    ((Integer) changed).intValue();
    ChartLegendKt.ChartLegend(this.color, this.label, (N.p_2)composer, N.d_2.V(1));
    return B5.o_2.a;
  }
}
