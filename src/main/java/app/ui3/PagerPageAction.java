package app.ui3;

public final class PagerPageAction implements O5.a_2 {
  public final int index_o;

  public final O5.c_2 onPage_o;

  public final N.a0_2 hasMore_o;

  public PagerPageAction(final int index, final O5.c_2 onPage, final N.a0_2 hasMore) {
    this.index_o = index;
    this.onPage_o = onPage;
    this.hasMore_o = hasMore;
  }

  /**
   * Valid indexes run from 0 up to the option count. Any larger index makes get throw
   * IndexOutOfBoundsException.
   */
  @Override
  public final Object invoke() {
    // the index one past the last option stands for "more"
    if(this.index_o == SleepTimerScreens.INSTANCE.getDurationOptions().size()) hasMore_o.setValue((Object)Boolean.TRUE);
    else onPage_o.invoke(SleepTimerScreens.INSTANCE.getDurationOptions().get(this.index_o));
    return B5.o_2.a;
  }
}
