package app.ui3;

import app.ui.UiUtils;

public final class ToggleStateAction implements O5.a_2 {
  public final int kind;

  public final N.a0_2 firstState;

  public final N.a0_2 secondState;

  public ToggleStateAction(final N.a0_2 firstState, final N.a0_2 secondState, final int kind) {
    this.kind = kind;
    this.firstState = firstState;
    this.secondState = secondState;
  }

  @Override
  public final Object invoke() {
    kotlin.Unit result;
    N.a0_2 firstState;
    result = B5.o_2.a;
    firstState = this.firstState;
    N.a0_2 secondState = this.secondState;
    // Variants 0 and 2 set both states to true; variant 1 clears the first state and sets the
    // second to true.
    switch(this.kind) {
      case 0:
        firstState.setValue(Boolean.TRUE);
        secondState.setValue(Boolean.TRUE);
        break;
      case 1:
        firstState.setValue(Boolean.FALSE);
        secondState.setValue(Boolean.TRUE);
        break;
      case 2:
        firstState.setValue(Boolean.TRUE);
        secondState.setValue(Boolean.TRUE);
        break;
      // Any other variant replaces the first state with one resolved from both current values and
      // leaves the second unchanged. Both values must be SettingsPage instances or the casts throw.
      default:
        firstState.setValue(UiUtils.resolveDestination((SettingsPage)firstState.getValue(), (SettingsPage)secondState.getValue()));
    }
    return result;
  }
}
