package app.ui3;

public final class TripleModeLambda implements O5.e_2 {
  public final int mode_l;

  public final int index_l;

  public final O5.c_2 onResult_l;

  public TripleModeLambda(final int index, final int changed, final int mode, final O5.c_2 onResult) {
    this.mode_l = mode;
    this.index_l = index;
    this.onResult_l = onResult;
  }

  @Override
  public final Object invoke(final Object composer, final Object changed) {
    int dayFlags;
    int mode;
    int minuteFlags;
    int pickerFlags;

    mode = mode_l;
    ((Integer) changed).intValue();
    // Mode 0 shows the duration picker, mode 1 the minute selector, and any other mode the day
    // row. Each passes N.d_2.V(49). The constructor's changed argument is unused.
    switch (mode) {
      
      case 0: 
      pickerFlags = N.d_2.V(49);
      SleepTimerScreens.showDurationPicker(index_l, (kotlin.jvm.functions.Function1) onResult_l, (N.p_2)composer, pickerFlags);
      break;
      
      case 1: 
      minuteFlags = N.d_2.V(49);
      PrayerScreens.MinuteSelector(index_l, onResult_l, (N.p_2)composer, minuteFlags);
      break;
      
      default: 
      dayFlags = N.d_2.V(49);
      PrayerScreens.DayOfWeekRow(index_l, onResult_l, (N.p_2)composer, dayFlags);
    }
    return B5.o_2.a;
  }
}
