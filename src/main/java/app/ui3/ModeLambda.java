package app.ui3;

public final class ModeLambda implements O5.e_2 {
  public final int mode;

  public final long value;

  public ModeLambda(final int changed, final int mode, final long value) {
    this.mode = mode;
    this.value = value;
  }

  @Override
  public final Object invoke(final Object composer, final Object changed) {
    int spacerFlags;
    int mode;
    int statsFlags;
    int remainingFlags;

    mode = this.mode;
    ((Integer) changed).intValue();
    // Mode 0 passes value to showRemainingTime, mode 1 to StatsSection, and any other mode to
    // VerticalSpacer, each with N.d_2.V(1). The changed argument is unused.
    switch (mode) {
      
      case 0: 
      remainingFlags = N.d_2.V(1);
      SleepTimerScreens.showRemainingTime(this.value, (N.p_2)composer, remainingFlags);
      break;
      
      case 1: 
      statsFlags = N.d_2.V(1);
      HomeScreenKt.StatsSection(this.value, (N.p_2)composer, statsFlags);
      break;
      
      default: 
      spacerFlags = N.d_2.V(1);
      PrayerScreens.VerticalSpacer(this.value, (N.p_2)composer, spacerFlags);
    }
    return B5.o_2.a;
  }
}
