package app.ui3

class LegalLinkHandler(
    private val accepted: N.a0_2,
    private val navigator: Function1<*, *>,
    private val host: z0.Z_2,
    private val kind: Int,
) {
    /**
     * Kind 0 opens the terms page; any other kind opens the privacy page. Navigation happens only
     * while o4.u0_2.d(accepted) is false.
     */
    fun onLinkClick(it: H0.l_2) {
        when (kind) {
            0 -> {
                if (!o4.u0_2.d(accepted)) {
                    o4.u0_2.f(navigator, host, SettingsPage.TERMS, "https://legal.example/terms")
                }
                return
            }
            else -> {
                if (!o4.u0_2.d(accepted)) {
                    o4.u0_2.f(navigator, host, SettingsPage.PRIVACY, "https://legal.example/privacy")
                }
                return
            }
        }
    }
}
