/*
 * Replays one ClickableLabel call with the stored name, creation time, active flag, modifier and
 * onOpen callback, casting the composer to N.p_2. The Integer given to invoke is unboxed and
 * discarded. Only the changed field, with bit 0 set, affects the flags.
 */
package app.ui3;

import app.ui.UiUtils;

public final class ProfileLambda implements O5.e_2 {
  public final String name;

  public final long createdAt;

  public final boolean active;

  public final androidx.compose.ui.Modifier modifier;

  public final O5.a_2 onOpen;

  public final int changed;

  public ProfileLambda(final String name, final long createdAt, final boolean active, final androidx.compose.ui.Modifier modifier, final O5.a_2 onOpen, final int changed) {
    this.name = name;
    this.createdAt = createdAt;
    this.active = active;
    this.modifier = modifier;
    this.onOpen = onOpen;
    this.changed = changed;
  }

  @Override
  public final Object invoke(final Object composer, final Object changed) {
    ((Integer) changed).intValue();
    // Bit 0 is set on changed, so flags of 0 and 1 both give N.d_2.V(1).
    UiUtils.ClickableLabel(this.name, this.createdAt, this.active, this.modifier, this.onOpen, (N.p_2)composer, N.d_2.V(this.changed | 1));
    return B5.o_2.a;
  }
}
