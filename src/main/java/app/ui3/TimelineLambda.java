package app.ui3;

import java.util.List;

public final class TimelineLambda implements O5.e_2 {
  public final long remainingMs;

  public final List apps;

  public final r.m_2 ringAnimation;

  public final int changed;

  public TimelineLambda(final long remainingMs, final List apps, final r.m_2 ringAnimation, final int changed) {
    this.remainingMs = remainingMs;
    this.apps = apps;
    this.ringAnimation = ringAnimation;
    this.changed = changed;
  }

  /**
   * The second argument must be an Integer or the cast throws; its value is ignored, and the field changed
   * with bit 0 set goes out instead.
   */
  @Override
  public final Object invoke(final Object composer, final Object changed) {
    ((Integer) changed).intValue();
    SleepTimerScreens.showTimerActive(this.remainingMs, this.apps, this.ringAnimation, (N.p_2)composer, N.d_2.V(this.changed | 1));
    return B5.o_2.a;
  }
}
