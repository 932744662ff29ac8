package app.ui3;

import app.ui.UiUtils;

public final class ProfileLambda implements O5.e_2 {
  public final String name_l;

  public final long createdAt_l;

  public final boolean active_l;

  public final androidx.compose.ui.Modifier avatar_l;

  public final O5.a_2 onOpen_l;

  public final int flags_l;

  public ProfileLambda(final String name, final long createdAt, final boolean active, final androidx.compose.ui.Modifier avatar, final O5.a_2 onOpen, final int flags) {
    this.name_l = name;
    this.createdAt_l = createdAt;
    this.active_l = active;
    this.avatar_l = avatar;
    this.onOpen_l = onOpen;
    this.flags_l = flags;
  }

  /**
   * The second argument must be an Integer; only its type matters.
   */
  @Override
  public final Object invoke(final Object composer, final Object changed) {
    ((Integer) changed).intValue();
    // Bit 0 is set on flags_l, so flags of 0 and 1 both give N.d_2.V(1).
    UiUtils.ClickableLabel(this.name_l, this.createdAt_l, this.active_l, this.avatar_l, this.onOpen_l, (N.p_2)composer, N.d_2.V(flags_l | 1));
    return B5.o_2.a;
  }
}
