/*
 * Sends index and the onResult callback to one of three composables picked by mode: 0 the duration
 * picker, 1 the minute selector, and any other value the day-of-week row. Each call gets
 * N.d_2.V(49), and the constructor's changed value is never stored.
 */
package app.ui3;

public final class TripleModeLambda implements O5.e_2 {
  public final int mode;

  public final int index;

  public final O5.c_2 onResult;

  public TripleModeLambda(final int index, final int changed, final int mode, final O5.c_2 onResult) {
    this.mode = mode;
    this.index = index;
    this.onResult = onResult;
  }

  @Override
  public final Object invoke(final Object composer, final Object changed) {
    int dayFlags;
    int mode;
    int minuteFlags;
    int pickerFlags;

    mode = this.mode;
    ((Integer) changed).intValue();
    switch (mode) {
      
      // Only showDurationPicker receives onResult cast to Function1. The other two calls take it
      // as passed.
      case 0: 
      pickerFlags = N.d_2.V(49);
      SleepTimerScreens.showDurationPicker(this.index, (kotlin.jvm.functions.Function1) this.onResult, (N.p_2)composer, pickerFlags);
      break;
      
      case 1: 
      minuteFlags = N.d_2.V(49);
      PrayerScreens.MinuteSelector(this.index, this.onResult, (N.p_2)composer, minuteFlags);
      break;
      
      default: 
      dayFlags = N.d_2.V(49);
      PrayerScreens.DayOfWeekRow(this.index, this.onResult, (N.p_2)composer, dayFlags);
    }
    return B5.o_2.a;
  }
}
