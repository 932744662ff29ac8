/*
 * Turns a measured width into a ScrollOffsetCalculator built from startIndex, a per-item width, a
 * day-cell width and progress. A width of 300 gives a day width of (300 - 72) / 7, about 32.57.
 */
package app.ui3;

public final class GridMeasurePolicy implements O5.c_2 {
  public final int count;

  public final int startIndex;

  public final float progress;

  public GridMeasurePolicy(final float progress, final int count, final int startIndex) {
    this.count = count;
    this.startIndex = startIndex;
    this.progress = progress;
  }

  @Override
  public final Object invoke(final Object size) {
    float width;
    float dayWidth;

    width = ((T0.e_2)size).a;
    // seven cells separated by six gaps of 12
    dayWidth = (width - 6 * (float)12) / 7;
    // With count above 1, each item gets (width - 3·(count-1)) / count, so width 300 and count 4
    // gives 291/4 = 72.75. A count of 1 or less uses the full width and avoids dividing by zero.
    return new ScrollOffsetCalculator(startIndex, count > 1 ? (width - 3 * (float)(count - 1)) / count : width, dayWidth, progress);
  }
}
