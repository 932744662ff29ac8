/*
 * Forwards two callbacks, cast to Kotlin Function0, to one of three composables chosen by mode: 0
 * shows the sleep-timer countdown, 1 the ring action-button row, and anything else the ring
 * content column. The constructor drops changed, so the flags passed depend only on mode.
 */
package app.ui3;

import app.ring.RingUtils;

public final class DualModeLambda implements O5.e_2 {
  public final int mode;

  public final O5.a_2 onFirst;

  public final O5.a_2 onSecond;

  public DualModeLambda(final O5.a_2 onFirst, final O5.a_2 onSecond, final int changed, final int mode) {
    this.mode = mode;
    this.onFirst = onFirst;
    this.onSecond = onSecond;
  }

  @Override
  public final Object invoke(final Object composer, final Object changed) {
    int columnFlags;
    int mode;
    int buttonsFlags;
    int countdownFlags;

    mode = this.mode;
    ((Integer) changed).intValue();
    switch (mode) {
      
      // Mode 0 passes N.d_2.V(1), while both ring composables get N.d_2.V(55). Negative modes fall
      // into the default branch.
      case 0: 
      countdownFlags = N.d_2.V(1);
      SleepTimerScreens.showCountdown((kotlin.jvm.functions.Function0) this.onFirst, (kotlin.jvm.functions.Function0) this.onSecond, (N.p_2)composer, countdownFlags);
      break;
      
      case 1: 
      buttonsFlags = N.d_2.V(55);
      RingUtils.ActionButtonsRow((kotlin.jvm.functions.Function0) this.onFirst, (kotlin.jvm.functions.Function0) this.onSecond, (N.p_2)composer, buttonsFlags);
      break;
      
      default: 
      columnFlags = N.d_2.V(55);
      RingUtils.ContentColumn((kotlin.jvm.functions.Function0) this.onFirst, (kotlin.jvm.functions.Function0) this.onSecond, (N.p_2)composer, columnFlags);
    }
    return B5.o_2.a;
  }
}
