/*
 * Holds the arguments for one BadgedItem call and replays them when invoked with a composer. The
 * composer is cast to N.p_2 and the Integer argument is unboxed and discarded, so only the stored
 * fields shape the call.
 */
package app.ui3;

import app.ui.UiUtils;

public final class CardLambda implements O5.e_2 {
  public final String title;

  public final boolean selected;

  public final boolean expanded;

  public final Integer badge;

  public final O5.a_2 onTap;

  public final int defaults;

  /**
   * The changed argument is ignored. Invoke always passes N.d_2.V(49), and defaults follows it as a
   * separate argument.
   */
  public CardLambda(final String title, final boolean selected, final boolean expanded, final Integer badge, final O5.a_2 onTap, final int changed, final int defaults) {
    this.title = title;
    this.selected = selected;
    this.expanded = expanded;
    this.badge = badge;
    this.onTap = onTap;
    this.defaults = defaults;
  }

  @Override
  public final Object invoke(final Object composer, final Object changed) {
    ((Integer) changed).intValue();
    // The second invoke argument must be an Integer, or the cast throws before BadgedItem runs.
    UiUtils.BadgedItem(this.title, this.selected, this.expanded, this.badge, this.onTap, (N.p_2)composer, N.d_2.V(49), this.defaults);
    return B5.o_2.a;
  }
}
