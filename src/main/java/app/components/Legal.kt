package app.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.colors.LocalAppColors
import app.theme.colors.textMuted
import app.theme.colors.textPrimary
import app.ui2.SettingsRow
import app.ui2.divider
import app.ui3.Destination
import com.elbetia.app.R

/** The terms of use, or the privacy policy, as text. */
@Composable
fun LegalDocument(isTerms: Boolean) {
    Text(stringResource(if (isTerms) R.string.legal_terms_body else R.string.legal_privacy_body),
        Modifier.padding(vertical = 8.dp), color = LocalAppColors.current.textPrimary, fontSize = 15.sp, lineHeight = 22.sp)
}

/**
 * The help list: the legal documents (onOpen opens one), the app's version when showVersion, and a Close at the end
 * that runs onAction; the list is at least maxHeight tall.
 */
@Composable
fun SettingsContent(onOpen: (Destination) -> Unit, onAction: () -> Unit, showVersion: Boolean, maxHeight: Dp) {
    val colors = LocalAppColors.current
    Column(Modifier.fillMaxWidth().heightIn(min = maxHeight)) {
        SettingsRow(stringResource(2131755800)) { onOpen(Destination.TERMS) }
        divider()
        SettingsRow(stringResource(2131755340)) { onOpen(Destination.PRIVACY) }
        if (showVersion) {
            val context = LocalContext.current
            val version = context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()
            Text(stringResource(R.string.about_version, version), Modifier.padding(16.dp), color = colors.textMuted, fontSize = 13.sp)
        }
        Spacer(Modifier.weight(1f))
        TextButton(onAction, Modifier.fillMaxWidth()) { Text(stringResource(R.string.close)) }
    }
}
