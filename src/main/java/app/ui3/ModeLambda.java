package app.ui3;

public final class ModeLambda implements O5.e_2 {
  public final int mode_l;

  public final long value_l;

  public ModeLambda(final int changed, final int mode, final long value) {
    this.mode_l = mode;
    this.value_l = value;
  }

  @Override
  public final Object invoke(final Object composer, final Object changed) {
    int spacerFlags;
    int mode;
    int statsFlags;
    int remainingFlags;

    mode = mode_l;
    ((Integer) changed).intValue();
    // Mode 0 passes value_l to showRemainingTime, mode 1 to StatsSection, and any other mode to
    // VerticalSpacer, each with N.d_2.V(1). The changed argument is unused.
    switch (mode) {
      
      case 0: 
      remainingFlags = N.d_2.V(1);
      SleepTimerScreens.showRemainingTime(value_l, (N.p_2)composer, remainingFlags);
      break;
      
      case 1: 
      statsFlags = N.d_2.V(1);
      HomeScreenKt.StatsSection(value_l, (N.p_2)composer, statsFlags);
      break;
      
      default: 
      spacerFlags = N.d_2.V(1);
      PrayerScreens.VerticalSpacer(value_l, (N.p_2)composer, spacerFlags);
    }
    return B5.o_2.a;
  }
}
