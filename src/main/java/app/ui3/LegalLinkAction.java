/*
 * Opens one of two legal pages through UiUtils.openLegalLink, passing onOpen, uriHandler, a
 * SettingsPage and a fixed address.
 */
package app.ui3;

import app.ui.UiUtils;

public final class LegalLinkAction implements O5.a_2 {
  public final int kind;

  public final O5.c_2 onOpen;

  public final androidx.compose.ui.platform.UriHandler uriHandler;

  public LegalLinkAction(final O5.c_2 onOpen, final androidx.compose.ui.platform.UriHandler uriHandler, final int kind) {
    this.kind = kind;
    this.onOpen = onOpen;
    this.uriHandler = uriHandler;
  }

  @Override
  public final Object invoke() {
    switch(this.kind) {
      // Kind 0 selects the privacy page. Every other kind, negatives included, falls to the terms
      // page.
      case 0:
        UiUtils.openLegalLink(this.onOpen, this.uriHandler, SettingsPage.PRIVACY, "https://app.example/privacy");
        break;
      default:
        UiUtils.openLegalLink(this.onOpen, this.uriHandler, SettingsPage.TERMS, "https://app.example/terms");
    }
    return B5.o_2.a;
  }
}
