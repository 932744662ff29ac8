package app.ui3

import app.ui2.ActionDispatcher
import android.widget.Toast
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.AccountCircle
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.account.sync.BackupResult
import app.account.sync.CloudAccount
import app.account.sync.timedBackupCoroutine
import app.prefs.BlockStore
import app.theme.colors.AppColors
import app.theme.colors.accentColor
import app.theme.colors.textPrimary
import app.ui.common.RowChevron
import com.elbetia.app.R
import kotlinx.coroutines.launch

// The account card's and the cloud-backup group's pieces (CacheSectionContent).

/** The account button's icon (kind 0's IconButton): greyed while [busy], a sign-in under way, keeps the button off. */
class ButtonIcon(private val palette: AppColors, private val label: String, private val busy: MutableState<Boolean>) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = N.p_2.call(composer) {
        Icon(Icons.Filled.AccountCircle, label, tint = palette.textPrimary.copy(alpha = if (busy.value) 0.38f else 1f))
    }
}

/** A trailing piece of a row in the palette's colours; kind 1 is the guest notice's chevron, in the accent colour. */
class PaletteContent(private val palette: AppColors, private val kind: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = N.p_2.call(composer) {
        Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, null, Modifier.size(20.dp), tint = palette.accentColor)
    }
}

/** Rows' shared trailing pieces. */
object SettingsSingletons {
    /** The chevron of a row that opens or does something (ActionDispatcher 9, UiUtils.headerAction). */
    @JvmField
    val defaultTrailing: ComposableLambda = composableLambdaInstance(-1208361170, false, ActionDispatcher(0, 9))
}

/** Actions that capture nothing; kind 7 (the cloud-backup header) backs the settings up now and says how it went. */
class ClickHandler(private val kind: Int) : () -> Unit {
    override fun invoke() {
        CloudAccount.scope.launch {
            // timedBackupCoroutine gives up after 30 s; that counts as a failed backup.
            val result = runCatching { timedBackupCoroutine() }.getOrNull()
            val context = BlockStore.applicationContext ?: return@launch
            val message = if (result == BackupResult.OK) R.string.backup_done else R.string.backup_failed
            CloudAccount.lazyHandler.value.post { Toast.makeText(context, message, Toast.LENGTH_SHORT).show() }
        }
    }
}
