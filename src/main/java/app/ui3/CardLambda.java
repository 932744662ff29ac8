package app.ui3;

import app.ui.UiUtils;

public final class CardLambda implements O5.e_2 {
  public final String title_l;

  public final boolean selected_l;

  public final boolean expanded_l;

  public final Integer badge_l;

  public final O5.a_2 onTap_l;

  public final int padding_l;

  /**
   * The changed argument is ignored. Invoke always passes N.d_2.V(49), and padding follows it as a
   * separate argument.
   */
  public CardLambda(final String title, final boolean selected, final boolean expanded, final Integer badge, final O5.a_2 onTap, final int changed, final int padding) {
    this.title_l = title;
    this.selected_l = selected;
    this.expanded_l = expanded;
    this.badge_l = badge;
    this.onTap_l = onTap;
    this.padding_l = padding;
  }

  /**
   * The second argument must be an Integer or the cast throws.
   */
  @Override
  public final Object invoke(final Object composer, final Object changed) {
    ((Integer) changed).intValue();
    UiUtils.BadgedItem(this.title_l, this.selected_l, this.expanded_l, this.badge_l, this.onTap_l, (N.p_2)composer, N.d_2.V(49), padding_l);
    return B5.o_2.a;
  }
}
