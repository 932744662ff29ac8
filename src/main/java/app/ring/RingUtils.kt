package app.ring

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.core.app.NotificationManagerCompat
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import android.os.Build
import app.ui2.InfoCard
import app.ui2.PrimaryButton
import app.ui3.ActionHandler
import app.ui3.settingsContent
import com.elbetia.app.R
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.colors.LocalAppColors
import app.theme.colors.background
import app.theme.colors.textPrimary
import app.theme.colors.textSecondary
import app.prefs.BlockStore
import app.prefs.Schedule
import java.time.LocalDateTime

/**
 * The app's ring helpers. throwIfFailure is kotlin's Result
 * throwOnFailure under this class's name: a continuation's resumption value is a Result's inner value, so it is
 * rethrown when it holds a failure.
 */
object RingUtils {
    /** The schedules with the global heads-up settings applied: ringMin from hu_min (-1 when off), ringEnd from hu_end. */
    fun applyRingPreferences(list: List<Schedule>): List<Schedule> {
        val on = BlockStore.isHeadsUpOn()
        return list.map { it.copy(ringMin = if (on) BlockStore.getHeadsUpMin() else -1, ringEnd = on && BlockStore.isHeadsUpAtEnd()) }
    }

    /** The last rung alerts, from ring_last: "time|id@lock" lines joined by newlines, or a bare "id@lock" with no time. */
    fun loadRingState(): Pair<LocalDateTime?, Set<String>> {
        val last = BlockStore.prefs.getString("ring_last", "") ?: ""
        val bar = last.indexOf('|')
        if (bar < 0) return null to setOf(last).filter { it.isNotEmpty() }.toSet()
        val at = runCatching { LocalDateTime.parse(last.substring(0, bar)) }.getOrNull()
        return at to last.substring(bar + 1).split('\n').filter { it.isNotEmpty() }.toSet()
    }

    // States

    /** Writes [value] into [state], an Int held as a plain state. */
    @JvmStatic fun setIntState(state: MutableState<Any?>, value: Int) {
        state.value = value
    }

    // Screens

    /** A screen's frame: content on the page background, filling it, kept clear of the system bars. */
    @JvmStatic @Composable fun ScreenScaffold(content: Function2<Composer, Int, Any?>) =
        Box(Modifier.fillMaxSize().background(LocalAppColors.current.background).systemBarsPadding()) { content(currentComposer, 0) }

    /** A section's heading: its title over a line of text. */
    @JvmStatic fun SectionHeader(title: String, text: String, composer: Composer, changed: Int) = N.p_2.call(composer) {
        val colors = LocalAppColors.current
        Column(Modifier.fillMaxWidth().padding(horizontal = 4.dp, vertical = 8.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Text(title, color = colors.textPrimary, fontSize = 17.sp, fontWeight = FontWeight.SemiBold)
            Text(text, color = colors.textSecondary, fontSize = 14.sp, lineHeight = 20.sp)
        }
    }

    /**
     * While the app may not post notifications (Android 13 and later), a card saying the alerts can't ring, with a button
     * that asks for them (ActionHandler kind 8); it goes once they are allowed.
     */
    @JvmStatic fun NotificationPermissionCard(modifier: Modifier?, composer: Composer, changed: Int, defaults: Int) = N.p_2.call(composer) {
        val context = LocalContext.current
        val allowed = remember { mutableStateOf(NotificationManagerCompat.from(context).areNotificationsEnabled()) }
        val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { allowed.value = it }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || allowed.value) return@call
        val message = stringResource(R.string.notif_card_toast)
        InfoCard(if (defaults and 1 != 0 || modifier == null) Modifier.fillMaxWidth() else modifier) {
            SectionHeader(stringResource(R.string.notif_card_title), stringResource(R.string.notif_card_text), currentComposer, 0)
            PrimaryButton(stringResource(R.string.notif_card_allow), Modifier.fillMaxWidth(), onClick = ActionHandler(context, message, launcher, 8))
        }
    }

    // Continuation results

    @JvmStatic fun throwIfFailure(result: Any?) {
        Result.success(result).getOrThrow()
    }

    // The accessibility wizard's pages (DualModeLambda kinds 1 and 2 restart them)

    /** The wizard's first page (settingsContent kind 0): why the service is needed; Not now ([onBack]) or on ([onNext]). */
    @JvmStatic fun ActionButtonsRow(onBack: () -> Unit, onNext: () -> Unit, composer: Composer, changed: Int) = N.p_2.call(composer) {
        Column { settingsContent(onBack, onNext, 0)() }
    }

    /** The wizard's second page (settingsContent kind 1): the steps that switch the service on; back, or to the settings. */
    @JvmStatic fun ContentColumn(onBack: () -> Unit, onNext: () -> Unit, composer: Composer, changed: Int) = N.p_2.call(composer) {
        Column { settingsContent(onBack, onNext, 1)() }
    }
}
