/*
 * Handles a tap on one duration option. A valid index passes that option to onSelect, while the
 * index equal to the list size sets showCustom to true instead.
 */
package app.ui3;

public final class PagerPageAction implements O5.a_2 {
  public final int index;

  public final O5.c_2 onSelect;

  public final N.a0_2 showCustom;

  public PagerPageAction(final int index, final O5.c_2 onSelect, final N.a0_2 showCustom) {
    this.index = index;
    this.onSelect = onSelect;
    this.showCustom = showCustom;
  }

  @Override
  public final Object invoke() {
    // the index one past the last option stands for "more"
    if(this.index == SleepTimerScreens.INSTANCE.getDurationOptions().size()) this.showCustom.setValue(Boolean.TRUE);
    else this.onSelect.invoke(SleepTimerScreens.INSTANCE.getDurationOptions().get(this.index));
    return B5.o_2.a;
  }
}
