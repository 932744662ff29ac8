package app.ui3;

import java.util.List;

import app.ui.UiUtils;

public final class FormContentLambda implements O5.e_2 {
  public final O5.a_2 onDismiss_l;

  public final boolean enabled_l;

  public final boolean visible_l;

  public final List items_l;

  public final long duration_l;

  public final O5.a_2 onAction_l;

  public final long timeout_l;

  public final boolean dismissible_l;

  public final O5.a_2 onCancel_l;

  public final O5.c_2 onSelect_l;

  public final O5.c_2 onChange_l;

  /**
   * The trailing changed argument is not stored. Invoke always passes the same fixed flags value,
   * whatever is given here.
   */
  public FormContentLambda(final O5.a_2 onDismiss, final boolean enabled, final boolean visible, final List items, final long duration, final O5.a_2 onAction, final long timeout, final boolean dismissible, final O5.a_2 onCancel, final O5.c_2 onSelect, final O5.c_2 onChange, final int changed) {
    this.onDismiss_l = onDismiss;
    this.enabled_l = enabled;
    this.visible_l = visible;
    this.items_l = items;
    this.duration_l = duration;
    this.onAction_l = onAction;
    this.timeout_l = timeout;
    this.dismissible_l = dismissible;
    this.onCancel_l = onCancel;
    this.onSelect_l = onSelect;
    this.onChange_l = onChange;
  }

  /**
   * The second argument must be an Integer, though its value is unused. All eleven captured values
   * go to SessionAppsScreen in constructor order, with 805306375 as flags.
   */
  @Override
  public final Object invoke(final Object composer, final Object changed) {
    ((Integer) changed).intValue();
    UiUtils.SessionAppsScreen(this.onDismiss_l, this.enabled_l, this.visible_l, this.items_l, this.duration_l, (kotlin.jvm.functions.Function0) this.onAction_l, this.timeout_l, this.dismissible_l, (kotlin.jvm.functions.Function0) this.onCancel_l, (kotlin.jvm.functions.Function1) this.onSelect_l, (kotlin.jvm.functions.Function1) this.onChange_l, (N.p_2)composer, N.d_2.V(805306375), 0);
    return B5.o_2.a;
  }
}
