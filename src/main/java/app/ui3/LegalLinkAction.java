package app.ui3;

import app.ui.UiUtils;

public final class LegalLinkAction implements O5.a_2 {
  public final int variant_u;

  public final O5.c_2 onOpen_l;

  public final androidx.compose.ui.platform.UriHandler navigator_l;

  public LegalLinkAction(final O5.c_2 onOpen, final androidx.compose.ui.platform.UriHandler navigator, final int variant) {
    this.variant_u = variant;
    this.onOpen_l = onOpen;
    this.navigator_l = navigator;
  }

  @Override
  public final Object invoke() {
    // Variant 0 opens the privacy destination. Every other value, negatives included, opens the
    // terms destination with its own link.
    switch(variant_u) {
      case 0:
        UiUtils.openLegalLink(onOpen_l, navigator_l, SettingsPage.PRIVACY, "https://app.example/privacy");
        break;
      default:
        UiUtils.openLegalLink(onOpen_l, navigator_l, SettingsPage.TERMS, "https://app.example/terms");
    }
    return B5.o_2.a;
  }
}
