package app.ui3;

import java.util.List;

public final class TimelineLambda implements O5.e_2 {
  public final long timestamp_l;

  public final List items_l;

  public final r.m_2 state_l;

  public final int changed_l;

  public TimelineLambda(final long timestamp, final List items, final r.m_2 state, final int changed) {
    this.timestamp_l = timestamp;
    this.items_l = items;
    this.state_l = state;
    this.changed_l = changed;
  }

  /**
   * The second argument must be an Integer or the cast throws; its value is ignored, and changed_l
   * with bit 0 set goes out instead.
   */
  @Override
  public final Object invoke(final Object composer, final Object changed) {
    ((Integer) changed).intValue();
    SleepTimerScreens.showTimerActive(this.timestamp_l, this.items_l, this.state_l, (N.p_2)composer, N.d_2.V(this.changed_l | 1));
    return B5.o_2.a;
  }
}
