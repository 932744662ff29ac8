/*
 * Renders one of three screen contents picked by an integer kind, and casts the untyped payload to
 * whatever that branch needs. Kind 0 shows the root content with a new retry timer provided to its
 * subtree. Kind 1 shows the app list in the current block mode. Any other kind builds a settings
 * list of three headers separated by dividers, then a panel holding the weekly toggle.
 */
package app.ui2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.functions.Callback
import app.limit.AppRootContent
import app.prefs.AppInfo
import app.prefs.BlockStore
import app.ui3.PrefsUpdater
import app.ui3.SettingsSectionClick
import app.ui3.SleepTimerScreens.showAppList
import com.elbetia.app.R

class ComposeSlotBlock(
    private val payload: Any,
    private val kind: Int,
) : SlotContent<Any?> {

    @Composable
    override fun invoke(scope: Any?) {
        // The payload's runtime type must match the kind. A mismatch throws ClassCastException at
        // the cast.
        when (kind) {
            0 -> {
                // remember keeps one timer across recompositions of this slot, and the provider
                // exposes it to everything inside through LocalRetryTimer.
                val retry = remember { RetryTimer() }
                CompositionLocalProvider(LocalRetryTimer provides retry) {
                    AppRootContent(payload as V.a_2, 2).invoke(N.p_2.of(currentComposer), 0)
                }
            }
            1 -> {
                val isWhitelistMode = BlockStore.isWhitelistMode()
                @Suppress("UNCHECKED_CAST") showAppList(payload as List<AppInfo>, isWhitelistMode) {}
            }
            else -> {
                val cb = payload as Callback
                val languageTitle = stringResource(R.string.settings_language)
                // Keyed on cb, so each click handler is rebuilt only when the callback changes.
                val onLanguage = remember(cb) { SettingsSectionClick(cb, 2) }
                SettingsHeader(R.drawable.ic_language, languageTitle) { onLanguage() }
                divider(60.dp)
                val appearanceTitle = stringResource(R.string.settings_appearance)
                val onAppearance = remember(cb) { SettingsSectionClick(cb, 3) }
                SettingsHeader(R.drawable.ic_appearance, appearanceTitle) { onAppearance() }
                divider(60.dp)
                val notificationsTitle = stringResource(R.string.settings_notifications)
                val onNotifications = remember(cb) { SettingsSectionClick(cb, 4) }
                SettingsHeader(R.drawable.ic_notifications, notificationsTitle) { onNotifications() }
                divider(60.dp)
                val checked = BlockStore.isWeeklyOn()
                val onCheckedChange = remember { PrefsUpdater(5) }
                val onWeekly = remember(cb) { SettingsSectionClick(cb, 5) }
                ContentPanel(checked, onCheckedChange, onWeekly)
            }
        }
    }
}
