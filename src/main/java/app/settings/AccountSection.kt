package app.settings

import android.net.Uri
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.account.sync.BackupUploadJob
import app.limit.SettingsGroupContent
import app.prefs.BlockStore
import app.theme.colors.AppColors
import app.theme.colors.LocalAppColors
import app.ui2.AppDialog
import app.ui2.SettingsRow
import app.ui3.CacheSectionContent
import app.ui3.ClearCacheAction
import app.ui3.DialogCallbacks
import app.ui3.InputSheetContent
import app.ui3.LastSyncToast
import app.ui3.LoginFlow
import app.ui3.SyncActions
import com.elbetia.app.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.time.LocalDate

/**
 * Profile: the account card (its button opens the account sheet), the cloud backup (its header backs up now; in guest
 * mode its notice signs in with Google) and the export of the settings to a file.
 */
@Composable
fun AccountSection() {
    BlockStore.changeSignal.intValue
    val context = LocalContext.current
    val palette = LocalAppColors.current
    // CacheSectionContent's two states: the account sheet shown, and a Google sign-in under way.
    val sheet = remember { N.h0_2(mutableStateOf(false)) }
    val signingIn = remember { N.h0_2(mutableStateOf(false)) }
    val syncing = remember { mutableStateOf(false) }
    // The guest notice's tap asks for the sign-in; LoginFlow clears the flag when it ends.
    LaunchedEffect(signingIn.value) { if (signingIn.value) LoginFlow(context, syncing, signingIn).run() }
    Rows { CacheSectionContent(palette, sheet, signingIn).render(null, currentComposer, 0) }
    Rows { CacheSectionContent(sheet, signingIn, palette).render(null, currentComposer, 0) }
    // The export: the document picker offers a dated name, and the file gets the store's backup JSON.
    val export = rememberLauncherForActivityResult(ActivityResultContracts.CreateDocument("application/json")) { uri: Uri? ->
        if (uri != null) {
            val written = runCatching {
                context.contentResolver.openOutputStream(uri)!!.use { it.write(BackupUploadJob.backupJson().toByteArray()) }
            }.isSuccess
            Toast.makeText(context, if (written) R.string.export_done else R.string.export_failed, Toast.LENGTH_SHORT).show()
        }
    }
    Rows { SettingsGroupContent(stringResource(R.string.export_desc), "settings-${LocalDate.now()}.json", export, 3).invoke(null) }
    if (sheet.value) AccountSheet(sheet, palette)
}

/**
 * The account sheet: the account group (sign out, after its confirm; the app's info screen) and, while signed in, the last
 * backup's time and the account's deletion, after its confirm.
 */
@Composable
private fun AccountSheet(sheet: N.h0_2<Boolean>, palette: AppColors) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // An account step under way (ResetCleanupState, ClearCacheAction, LastSyncToast clear it).
    val busy = remember { N.h0_2(mutableStateOf(false)) }
    val signOutAsked = remember { N.h0_2(mutableStateOf(false)) }
    val deleteAsked = remember { N.h0_2(mutableStateOf(false)) }
    AppDialog({ sheet.value = false }, stringResource(R.string.account_button_description), dismissText = stringResource(R.string.close),
        onDismiss = { sheet.value = false }) {
        Column {
            SettingsGroupContent(palette, { signOutAsked.value = true }, context, 6).invoke(null)
            if (BlockStore.isRegistered()) {
                SettingsRow(stringResource(R.string.account_last_backup)) { if (!busy.value) launchStep(scope, busy, LastSyncToast(context, busy, null)) }
                SettingsRow(stringResource(R.string.account_delete)) { deleteAsked.value = true }
            }
        }
    }
    if (signOutAsked.value) {
        // DialogCallbacks 2: the confirm closes, the step starts, and ResetCleanupState closes the sheet once signed out.
        AppDialog({ signOutAsked.value = false }, stringResource(R.string.account_sign_out), { DialogCallbacks(scope, signOutAsked, busy, sheet, 2).invoke() },
            stringResource(R.string.account_sign_out_now), stringResource(R.string.account_sign_out_confirm), stringResource(R.string.action_cancel),
            { signOutAsked.value = false }, confirmEnabled = !busy.value)
    }
    if (deleteAsked.value) {
        AppDialog({ deleteAsked.value = false }, stringResource(R.string.account_delete), { launchStep(scope, busy, ClearCacheAction(context, busy, deleteAsked, null)) },
            stringResource(R.string.schedule_delete), stringResource(R.string.account_delete_confirm), stringResource(R.string.action_cancel),
            { deleteAsked.value = false }, confirmEnabled = !busy.value)
    }
}

/** Starts one of the sheet's coroutine bodies, [busy] set until it clears it. */
private fun launchStep(scope: CoroutineScope, busy: MutableState<Boolean>, step: Any) {
    busy.value = true
    @Suppress("UNCHECKED_CAST")
    scope.launch(block = step as suspend CoroutineScope.() -> Unit)
}

/** Help: the feedback form (InputSheetContent); its send (SyncActions) gives the message its id once, with the app's log. */
@Composable
fun FeedbackSection() {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val message = remember { N.h0_2(mutableStateOf("")) }
    val id = remember { N.h0_2(mutableStateOf("")) }
    val report = remember { N.h0_2(mutableStateOf<String?>(null)) }
    val sending = remember { N.h0_2(mutableStateOf(false)) }
    val error = remember { mutableStateOf<Boolean?>(null) }
    val send = remember { { log: String -> SyncActions(log, scope, id, report, sending, context, message).invoke(); Unit } }
    PageText(stringResource(R.string.feedback_title))
    Rows {
        Column(Modifier.padding(16.dp)) {
            InputSheetContent(stringResource(R.string.feedback_hint), message.value.isNotBlank(), LocalAppColors.current,
                send, 20_000, message, error)()
        }
    }
}
