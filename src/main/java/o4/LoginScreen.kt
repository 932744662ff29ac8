package o4

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withLink
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.limit.DeferredAction
import app.prefs.BlockStore
import app.theme.colors.LocalAppColors
import app.theme.colors.textSecondary
import app.ui.UiUtils
import app.ui3.LegalLinkHandler
import app.ui3.LoginFlow
import app.ui3.ScreenContentLambda
import com.elbetia.app.R
import kotlinx.coroutines.launch

/** The login screen's state and actions (u0_2.z, the start's LOGIN route). */
@Composable
fun loginRoute() {
    val scope = rememberCoroutineScope()
    // LoginFlow's two flags: the account's settings coming back, and a sign-in under way.
    val syncing = remember { mutableStateOf(false) }
    val busy = remember { N.h0_2(mutableStateOf(false)) }
    // A legal document opened in the app (ScreenContentLambda 2 shows it, its back clears it).
    val legal = remember { mutableStateOf<Any?>(null) }
    if (legal.value != null) {
        ScreenContentLambda(legal, 2).invoke(Unit)
        return
    }
    Box(Modifier.fillMaxSize()) {
        UiUtils.loginScreen(
            { context ->
                busy.value = true
                scope.launch { LoginFlow(context as Context, syncing, busy).run() }
            },
            // A guest ends the login too (login done), then goes on in guest mode.
            DeferredAction({ BlockStore.setGuest(true) }, 1),
            busy.value, if (busy.value) 0.5f else 1f, syncing.value,
        )
        LegalConsent(busy, legal, Modifier.align(Alignment.BottomCenter).padding(24.dp))
    }
}

/** The terms and privacy the login accepts, as links (LegalLinkHandler); they do nothing while a sign-in is under way. */
@Composable
private fun LegalConsent(busy: N.h0_2<Boolean>, legal: MutableState<Any?>, modifier: Modifier) {
    val uriHandler = LocalUriHandler.current
    val open = remember { { page: Any? -> legal.value = page } }
    val terms = remember(uriHandler) { LegalLinkHandler(busy, open, uriHandler, 0) }
    val privacy = remember(uriHandler) { LegalLinkHandler(busy, open, uriHandler, 1) }
    val text = buildAnnotatedString {
        append(stringResource(R.string.login_consent))
        append(" ")
        withLink(LinkAnnotation.Clickable("terms") { terms.onLinkClick(it) }) { append(stringResource(R.string.legal_terms)) }
        append(" · ")
        withLink(LinkAnnotation.Clickable("privacy") { privacy.onLinkClick(it) }) { append(stringResource(R.string.legal_privacy)) }
    }
    Text(text, modifier, color = LocalAppColors.current.textSecondary, fontSize = 13.sp, textAlign = TextAlign.Center)
}
