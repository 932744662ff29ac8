package app.ui3

class LegalLinkHandler(
    private val accepted: N.a0_2<Boolean>,
    private val navigator: Function1<Any?, Any?>,
    private val host: z0.Z_2,
    private val kind: Int,
) {
    /**
     * Kind 0 opens the terms page; any other kind opens the privacy page. Navigation happens only
     * while accepted is false.
     */
    fun onLinkClick(it: H0.l_2) {
        when (kind) {
            0 -> {
                if (!accepted.value) {
                    app.ui.UiUtils.openLegalLink(navigator, host, SettingsPage.TERMS, "https://legal.example/terms")
                }
                return
            }
            else -> {
                if (!accepted.value) {
                    app.ui.UiUtils.openLegalLink(navigator, host, SettingsPage.PRIVACY, "https://legal.example/privacy")
                }
                return
            }
        }
    }
}
