/*
 * Chooses and lays out the app's root screen as a function object whose kind picks the body. Kind
 * 1 wraps a kind 0 instance in the app theme. Kind 0 reads the login and onboarding preferences
 * from BlockStore and shows the login, questions or main report screen. Any other kind emits a
 * full-width padded column around the owner's content. Every kind casts p1 to N.p_2 and p2 to a
 * number. It skips its body when the low two bits of that number are 2 and composer.D() is true.
 */
package app.limit

import app.prefs.BlockStore
import app.prefs.StartScreen
import app.report.ReportSelector
import app.theme.colors.AppColorsKey
import app.ui2.SpacingDimens
import app.ui3.SetupScreens
import com.elbetia.app.MainActivity

class AppRootContent(val owner: Any, val kind: Int) : (Any?, Any?) -> Any {
    override fun invoke(p1: Any?, p2: Any?): Any {
        when (kind) {
            0 -> {
                val composer = p1 as N.p_2
                val changed = (p2 as Number).toInt()
                if ((changed and 3) == 2 && composer.D()) {
                    composer.R()
                } else {
            // Its value is discarded; only the read itself matters here.
            BlockStore.changeSignal.intValue
            val loginAtStart = BlockStore.prefs.getBoolean("login_at_start", true)
            val loginDone = BlockStore.prefs.getBoolean("login_done", false)
            val onboarded = BlockStore.isOnboarded()

            // Login wins over onboarding: with the defaults (login_at_start true, login_done
            // false), a fresh install lands on LOGIN even when already onboarded.
            val screen = when {
                loginAtStart && !loginDone -> StartScreen.LOGIN
                !onboarded -> StartScreen.QUESTIONS
                else -> StartScreen.APP
            }
            when (screen) {
                StartScreen.LOGIN -> {
                    // Each branch is bracketed by X with its own distinct key and a matching
                    // q(false).
                    composer.X(-1115068977)
                    o4.u0_2.z(0, composer)
                    composer.q(false)
                }
                StartScreen.QUESTIONS -> {
                    composer.X(-1115066224)
                    SetupScreens.questions(0, composer)
                    composer.q(false)
                }
                StartScreen.APP -> {
                    composer.X(-1115060031)
                    val intent = (owner as MainActivity).intent
                    // open_perms takes priority: when both extras are true, openStats is forced
                    // false and 4 is passed, while a missing intent gives 0.
                    val openPerms = intent?.getBooleanExtra("open_perms", false) == true
                    val openStats = !openPerms && intent?.getBooleanExtra("open_stats", false) == true
                    ReportSelector.mainScreen(
                        when {
                            openPerms -> 4
                            openStats -> 2
                            else -> 0
                        },
                        (owner as MainActivity).navState.value,
                        composer,
                        0
                    )
                    composer.q(false)
                }
            }
                }
                return Unit
            }
            1 -> {
                val composer = p1 as N.p_2
                val changed = (p2 as Number).toInt()
                if ((changed and 3) == 2 && composer.D()) {
                    composer.R()
                } else {
            // Kind 0 content is built as a lambda under key -1457732644 and rendered inside
            // the app theme.
            AppColorsKey.appTheme(V.f.b(-1457732644, AppRootContent(owner, 0), composer), composer, 6)
                }
                return Unit
            }
            else -> {
                val composer = p1 as N.p_2
                val changed = (p2 as Number).toInt()
                if ((changed and 3) == 2 && composer.D()) {
                    composer.R()
                } else {
            // Full-width column with side padding and a bottom padding rounded to a multiple of 4, at least 4.
            val fillWidth = androidx.compose.foundation.layout.c_2.c(Z.l_2.a, 1.0f)
            val start = SpacingDimens.getSpacing16(composer)
            val end = SpacingDimens.getSpacing16(composer)
            // Example: a scale of 1.3 gives round(41.6 / 4) * 4 = 40, while a scale of 0.05 rounds
            // to 0, which the minimum below lifts to 4.
            val bottom = Math.round(32 * SpacingDimens.readScale(composer) / 4.0f) * 4
            val padded = androidx.compose.foundation.layout.a_2.k(
                fillWidth, start, 0.0f, end, (if (bottom >= 4) bottom else 4).toFloat(), 2
            )
            val measurePolicy = w.t_2.a(w.j_2.b, Z.b_2.s, composer, 0)
            val keyHash = composer.P
            val locals = composer.m()
            val modifier = Z.a_2.c(composer, padded)
            val factory = y0.i.b
            composer.b0()
            // The factory is passed only when composer.O is true; otherwise k0 is called instead.
            if (composer.O) {
                composer.l(factory)
            } else {
                composer.k0()
            }
            N.d_2.S(composer, y0.i.e, measurePolicy)
            N.d_2.S(composer, y0.i.d, locals)
            val setKeyHash = y0.i.f
            // The key hash is rewritten only when composer.O is true or M() no longer matches the
            // P value read above.
            if (composer.O || composer.M() != keyHash) {
                T4.d_2.o(keyHash, composer, keyHash, setKeyHash)
            }
            N.d_2.S(composer, y0.i.c, modifier)
            (owner as V.a_2).a(w.w_2.a, composer, 6)
            // Called last, after the owner, cast to V.a_2, is invoked with w.w_2.a.
            composer.q(true)
                }
                return Unit
            }
        }
    }
}
