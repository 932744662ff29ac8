package app.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.colors.LocalAppColors
import app.theme.colors.textMuted
import app.theme.colors.textPrimary
import app.ui.UiUtils
import app.ui3.Destination
import com.elbetia.app.R

/** The terms of use, or the privacy policy, as text. */
@Composable
fun LegalDocument(isTerms: Boolean) {
    Text(stringResource(if (isTerms) R.string.legal_terms_body else R.string.legal_privacy_body),
        Modifier.padding(vertical = 8.dp), color = LocalAppColors.current.textPrimary, fontSize = 15.sp, lineHeight = 22.sp)
}

/**
 * The help list: the app's version when showVersion, then the legal documents (LegalLinksSection: onOpen opens the app's
 * copy of one) and a Close that runs onAction; the list is at least maxHeight tall.
 */
@Composable
fun LegalLinksList(onOpen: (Destination) -> Unit, onAction: () -> Unit, showVersion: Boolean, maxHeight: Dp) {
    val colors = LocalAppColors.current
    Column(Modifier.fillMaxWidth().heightIn(min = maxHeight)) {
        if (showVersion) {
            val context = LocalContext.current
            val version = context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()
            Text(stringResource(R.string.about_version, version), Modifier.padding(16.dp), color = colors.textMuted, fontSize = 13.sp)
        }
        UiUtils.LegalLinksSection(onAction, { page -> onOpen(page as Destination) }, currentComposer, 0)
    }
}
