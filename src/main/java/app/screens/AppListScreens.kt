package app.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.prefs.AppInfo
import app.prefs.BlockStore
import app.ui2.BackHeader
import app.ui2.InfoCard
import app.ui2.PrimaryButton
import app.ui2.Spacing
import com.elbetia.app.R

/** The main tabs' app-list screens. */
object AppListScreens {
    /**
     * The apps tab (the tab host's kind 3): the listed [apps] that are not blocked yet, each with its icon and
     * label; [onPick] opens the app picker to block some, [onBack] leaves the tab.
     */
    @JvmStatic @Composable
    fun showRemainingApps(apps: List<AppInfo>, onBack: () -> Unit, onPick: () -> Unit, onFilter: (Boolean) -> Unit) {
        BlockStore.changeSignal.intValue
        val blocked = BlockStore.getAppSet("blocked")
        Column(
            Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(horizontal = Spacing.screenPadding()),
            verticalArrangement = Arrangement.spacedBy(Spacing.gap()),
        ) {
            BackHeader(stringResource(R.string.apps_remaining_title), Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.stats_back), onBack, true)
            PrimaryButton(stringResource(R.string.apps_pick), Modifier.fillMaxWidth(), onClick = onPick)
            InfoCard(Modifier.fillMaxWidth()) { apps.filter { it.pkg !in blocked }.forEach { AppRow(it) } }
        }
    }
}
