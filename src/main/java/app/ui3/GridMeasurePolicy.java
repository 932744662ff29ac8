package app.ui3;

public final class GridMeasurePolicy implements O5.c_2 {
  public final int columns_t;

  public final int spacing_t;

  public final float gap_t;

  public GridMeasurePolicy(final float gap, final int columns, final int spacing) {
    this.columns_t = columns;
    this.spacing_t = spacing;
    this.gap_t = gap;
  }

  @Override
  public final Object invoke(final Object size) {
    float width;
    float dayWidth;

    width = ((T0.e_2)size).a;
    // seven cells separated by six gaps of 12
    dayWidth = (width - 6 * (float)12) / 7;
    // Columns share the width minus 3 per inner gap: 3 columns over 300 give 98 each. With 0 or 1
    // column, the cell gets the full width.
    return new ScrollOffsetCalculator((int)spacing_t, (float)(columns_t > 1 ? (width - 3 * (float)(columns_t - 1)) / columns_t : width), dayWidth, (float)gap_t);
  }
}
