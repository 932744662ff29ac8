/*
 * Bundles the state and callbacks of a session apps screen and replays them into
 * UiUtils.SessionAppsScreen when invoked with a composer. The two-argument invoke unboxes its
 * Integer only as a type check. The flags sent are fixed at N.d_2.V(805306375) with a trailing 0,
 * so the changed value given to the constructor is dropped.
 */
package app.ui3;

import java.util.List;

import app.ui.UiUtils;

public final class FormContentLambda implements O5.e_2 {
  public final O5.a_2 isRunning;

  public final boolean session;

  public final boolean passwordOk;

  public final List apps;

  public final long limitMs;

  public final O5.a_2 onMenu;

  public final long usedMs;

  public final boolean confirmed;

  public final O5.a_2 onConfirm;

  public final O5.c_2 onValue;

  public final O5.c_2 onSelect;

  /**
   * The parameter order matches the SessionAppsScreen call, so reordering here must be mirrored
   * there. limitMs and usedMs are longs passed without conversion.
   */
  public FormContentLambda(final O5.a_2 isRunning, final boolean session, final boolean passwordOk, final List apps, final long limitMs, final O5.a_2 onMenu, final long usedMs, final boolean confirmed, final O5.a_2 onConfirm, final O5.c_2 onValue, final O5.c_2 onSelect, final int changed) {
    this.isRunning = isRunning;
    this.session = session;
    this.passwordOk = passwordOk;
    this.apps = apps;
    this.limitMs = limitMs;
    this.onMenu = onMenu;
    this.usedMs = usedMs;
    this.confirmed = confirmed;
    this.onConfirm = onConfirm;
    this.onValue = onValue;
    this.onSelect = onSelect;
  }

  @Override
  public final Object invoke(final Object composer, final Object changed) {
    ((Integer) changed).intValue();
    // onMenu and onConfirm are cast to Function0, and onValue and onSelect to Function1. isRunning
    // goes through uncast.
    UiUtils.SessionAppsScreen(this.isRunning, this.session, this.passwordOk, this.apps, this.limitMs, (kotlin.jvm.functions.Function0) this.onMenu, this.usedMs, this.confirmed, (kotlin.jvm.functions.Function0) this.onConfirm, (kotlin.jvm.functions.Function1) this.onValue, (kotlin.jvm.functions.Function1) this.onSelect, (N.p_2)composer, N.d_2.V(805306375), 0);
    return B5.o_2.a;
  }
}
