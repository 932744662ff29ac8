/*
 * Draws the sleep-timer screens for a timed app-blocking session, with all session state kept in
 * BlockStore. showTimerScreen builds a scrolling page with a header and, when starting isn't
 * allowed, a warning card, then hands off to showMainContent. showMainContent picks one of three
 * views: the running session, the paused session or the pre-session settings. Composables read
 * BlockStore.changeSignal so that any store change recomposes them, and their buttons call
 * BlockStore's start, pause, resume and end methods. Stopping a strict session goes through a
 * one-minute countdown dialog before the session ends.
 */
package app.ui3

import android.Manifest
import android.os.SystemClock
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.LifecycleResumeEffect
import app.prefs.AppInfo
import app.prefs.BlockStore
import app.prefs.SessionLimits
import app.theme.colors.AppColorsKey
import app.theme.colors.TimerTextStyle
import app.theme.colors.cardBackground
import app.theme.colors.cardBorder
import app.theme.colors.isDark
import app.theme.colors.selectedBackground
import app.theme.colors.textPrimary
import app.theme.colors.textSecondary
import app.theme.colors.accentColor
import app.theme.colors.onPrimary
import app.ui2.ActionButton
import app.ui2.AppDialog
import app.ui2.ConfirmDialog
import app.ui2.Spacing
import app.ui2.InfoCard
import app.ui2.NavigationBarSpacer
import app.ui2.PrimaryButton
import app.ui2.ScreenHeader
import app.ui2.Section
import app.ui2.SegmentedSelector
import app.ui2.pressable
import app.ui2.rememberRingAnimation
import app.ui2.titleRow
import com.elbetia.app.R
import widget.formatDuration
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.coroutines.delay

object SleepTimerScreens {

    /**
     * Preset durations in minutes. The duration picker treats any other value as custom, and uses
     * the index durationOptions.size for the extra custom tile.
     */
    val durationOptions = listOf(15, 30, 60)

    // ── Screen ────────────────────────────────────────────────────────────────

    @JvmStatic
    @Composable
    fun showTimerScreen(
        remaining  : () -> Long,
        canStart   : Boolean,
        apps       : List<AppInfo>,
        onMenu     : () -> Unit,
        onPickApps : (Boolean) -> Unit,
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = Spacing.horizontalPadding()),
        ) {
            // Read so the screen recomposes when the store changes
            BlockStore.changeSignal.intValue
            // A value of 0 hides the header badge. Otherwise the badge gets the remaining lambda
            // so it can read the current time itself.
            val planDays = BlockStore.getPlanDaysLeft()
            val trailing: (@Composable () -> Unit)? =
                if (planDays == 0) null else { { PlanBadge(remaining, planDays) } }
            ScreenHeader(title = stringResource(2131755425), trailing = trailing)

            // The warning only adds a card above the content; the rest still renders, and canStart
            // separately disables the start button.
            if (!canStart) {
                InfoCard(modifier = Modifier.fillMaxWidth()) { PermissionWarning() }
                Spacer(Modifier.height(Spacing.sectionSpacing()))
            }

            // The lambda is passed on rather than called here, so showMainContent reads a fresh
            // value on every recomposition.
            showMainContent(remaining, canStart, apps, onPickApps)
            NavigationBarSpacer()
        }
    }

    // ── Main Composable ───────────────────────────────────────────────────────

    @JvmStatic
    @Composable
    fun showMainContent(
        remaining   : () -> Long,
        canStart    : Boolean,
        apps        : List<AppInfo>,
        onPickApps  : (Boolean) -> Unit,
    ) {
        val ctx           = LocalContext.current
        // Read so the content recomposes when the store changes
        BlockStore.changeSignal.intValue
        // The value is the time left in milliseconds, and 0 or less means no session is running.
        val remainingMs   = remaining()
        // One ring animation is created here and shared by whichever branch below draws the ring.
        val ringAnimation = rememberRingAnimation(false)
        val totalMs       = BlockStore.getJustEndedFocusMs(ctx)

        // The total-time card appears only when the stored total is positive.
        if (totalMs > 0L) {
            showRemainingTime(totalMs)
            Spacer(Modifier.height(Spacing.sectionSpacing()))
        }

        when {
            // Branch order matters: a running session is checked first, so a stored paused value
            // is ignored while remainingMs is positive.
            remainingMs > 0L -> showTimerActive(remainingMs, apps, ringAnimation)

            BlockStore.getFocusPausedMs() > 0L -> showTimeLimitSection(apps, canStart, ringAnimation)

            else -> showSettingsContent(canStart, apps, onPickApps, ringAnimation)
        }
    }

    // ── Active session card (unified) ─────────────────────────────────────────

    @JvmStatic
    @Composable
    fun showTimerActive(remainingMs: Long, apps: List<AppInfo>, ringAnimation: r.m_2) {
        val ctx      = LocalContext.current
        val total    = BlockStore.getFocusDurationMs()
        // rememberSaveable keeps the stop dialog open across configuration changes.
        val showStop = rememberSaveable { mutableStateOf(false) }
        // This works out to remaining/total, clamped to 0..1. For example, total 1,800,000 and
        // remaining 600,000 give 1 - 1,200,000/1,800,000 = 0.333, so a third of the ring is left.
        // A total of 0 gives a full ring.
        val progress = 1f - (if (total > 0L) ((total - remainingMs).toFloat() / total).coerceIn(0f, 1f) else 0f)

        // The end time is the wall clock now plus the remaining time, truncated to whole seconds
        // and shown in a 12-hour English format whatever the device locale. For example, 9:40 PM
        // plus 1,500,000 ms (1500 s) gives "10:05 PM".
        val endTime = LocalTime.now()
            .plusSeconds(remainingMs / 1000)
            .format(DateTimeFormatter.ofPattern("h:mm a", Locale.ENGLISH))

        showLabeledValue(
            progress,
            formatDuration(remainingMs),
            stringResource(R.string.ui3_end_time, endTime),
            ringAnimation,
        )
        Spacer(Modifier.height(16.dp))

        // Reads the whitelist flag straight from prefs under "s_whitelist", defaulting to false,
        // to choose which app set to show.
        SessionAppsCard(apps, forWhitelist = BlockStore.prefs.getBoolean("s_whitelist", false))
        // The session's focus minutes for its apps: today's focus total less its baseline at the session's start
        // (the total before this session's length was credited).
        val held = BlockStore.getAppSet(if (BlockStore.prefs.getBoolean("s_whitelist", false)) "allowed" else "blocked").size
        ElapsedTimeContent(O5.a_2 { BlockStore.getFocusSpentMs() - BlockStore.getFocusDurationMs() }, held)
            .invoke(N.p_2.of(currentComposer), 0)
        Spacer(Modifier.height(12.dp))

        // A strict session offers only a stop button, which opens the countdown. A non-strict one
        // gets pause (secondary style) and end side by side.
        if (BlockStore.isSessionStrict()) {
            ActionButton(
                text     = stringResource(2131755192),
                modifier = Modifier.fillMaxWidth(),
                onClick  = { showStop.value = true },
            )
        } else {
            showActionButtons(
                stringResource(2131755233),
                false,
                { BlockStore.pauseSession(ctx) },
                stringResource(2131755851),
                { BlockStore.stopFocus() },
            )
        }

        // The confirm handler closes the dialog first, then ends the session.
        if (showStop.value) {
            showCountdown(
                onDismiss = { showStop.value = false },
                onConfirm = {
                    showStop.value = false
                    BlockStore.stopFocus()
                },
            )
        }
    }

    // ── Tappable app list ─────────────────────────────────────────────────────

    @JvmStatic
    @Composable
    fun showAppList(apps: List<AppInfo>, isWhitelist: Boolean, onEdit: () -> Unit) {
        val colors  = AppColorsKey.current
        // Whitelist mode reads the "allowed" set and blacklist mode reads the "blocked" set.
        val appSet  = if (isWhitelist) BlockStore.getAppSet("allowed")
        else               BlockStore.getAppSet("blocked")
        // Keeps the order of apps and drops any app whose pkg isn't in the chosen set. Packages in
        // the set but missing from apps are never shown.
        val list    = apps.filter { appSet.contains(it.pkg) }

        titleRow(
            title   = stringResource(if (isWhitelist) R.string.ui3_allowed_apps else R.string.ui3_blocked_apps),
            icon    = null,
            text    = null,
            onClick = onEdit,
        ) {
            // Both the title row's click and the list's own pickUpdate route to the same onEdit.
            AppListSection(list, colors, pickUpdate = onEdit)
        }
    }

    // ── SelectableItem ─────────────────────────────────────────────

    @JvmStatic
    @Composable
    fun showSelectableItem(
        text       : String,
        selected   : Boolean,
        modifier   : Modifier = Modifier,
        height     : Int = 48,
        accentBorder: Boolean = false,
        onClick    : () -> Unit,
    ) {
        val colors = AppColorsKey.current
        val shape = RoundedCornerShape(10.dp)
        // A selected tile fills with selectedBackground. Its border is the accent colour only when
        // accentBorder is set; otherwise the border matches the fill, so it blends in.
        Box(
            modifier = modifier
                .height(height.dp)
                .clip(shape)
                .background(if (selected) colors.selectedBackground else colors.cardBackground)
                .border(
                    1.dp,
                    if (selected) (if (accentBorder) colors.accentColor else colors.selectedBackground) else colors.cardBorder,
                    shape,
                )
                .semantics { this.selected = selected }
                .pressable(onClick = onClick),
            contentAlignment = Alignment.Center,
        ) {
            // Selected text uses the accent colour on dark themes and onAccent on light ones, to
            // stay readable against the selected fill.
            Text(
                text       = text,
                color      = if (!selected) colors.textPrimary else if (colors.isDark) colors.accentColor else colors.onPrimary,
                fontSize   = 15.sp,
                fontWeight = FontWeight.Medium,
                maxLines   = 1,
            )
        }
    }

    // ── Duration picker row ───────────────────────────────────────────────────

    @JvmStatic
    @Composable
    fun showDurationPicker(selected: Int, onSelect: (Int) -> Unit) {
        // Any selection outside the presets, such as 45, highlights the custom tile instead.
        val isCustom = !durationOptions.contains(selected)

        // Builds three preset labels plus the custom label last. The replace strips a " 0m" piece
        // from the compact format, so whole hours show without a zero-minute part.
        val labels = durationOptions.map { minutes ->
            formatDuration(minutes * 60000L).replace(" 0m", "")
        } + stringResource(R.string.time_unit_second)

        // Plain remember, so the custom dialog closes on a configuration change.
        val showCustom = remember { mutableStateOf(false) }

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            labels.forEachIndexed { index, label ->
                // The last entry is the custom duration option
                val isSelected = if (index == durationOptions.size) {
                    isCustom
                } else {
                    selected == durationOptions[index]
                }

                // Only the custom tile gets the accent border when selected.
                showSelectableItem(
                    text     = label,
                    selected = isSelected,
                    modifier = Modifier.weight(1f),
                    accentBorder = index == durationOptions.size,
                    onClick  = {
                        if (index == durationOptions.size) {
                            // The custom tile doesn't select anything by itself; the value changes
                            // only when the dialog is confirmed.
                            showCustom.value = true
                        } else {
                            onSelect(durationOptions[index])
                        }
                    },
                )
            }
        }

        if (showCustom.value) {
            // The wheel starts at the current selection clamped to
            // SessionLimits.customMinutesRange. This state lives inside the if, so each new
            // opening starts again from selected.
            val customMinutes = remember { mutableIntStateOf(selected.coerceIn(SessionLimits.customMinutesRange)) }
            ConfirmDialog(
                title     = stringResource(R.string.ui3_hour_set),
                text      = stringResource(R.string.ui3_tap_to_stop),
                onDismiss = { showCustom.value = false },
                onConfirm = {
                    onSelect(customMinutes.intValue)
                    showCustom.value = false
                },
            ) {
                MinutesWheel(customMinutes)
            }
        }
    }

    // ── Live countdown ────────────────────────────────────────────────────────

    @JvmStatic
    @Composable
    fun showCountdown(onDismiss: () -> Unit, onConfirm: () -> Unit) {

        val colors = AppColorsKey.current

        // elapsedRealtime is monotonic, so changes to the wall clock don't shorten or stretch the
        // wait.
        val startTime   = remember { mutableLongStateOf(SystemClock.elapsedRealtime()) }
        val remainMs    = remember { mutableLongStateOf(60_000L) }
        // The tap count survives configuration changes and is handed to StopConfirmContent along
        // with the remaining time.
        val confirmTaps = rememberSaveable { mutableIntStateOf(0) }

        // Leaving the app restarts the wait
        LifecycleResumeEffect(null) {
            // Writing startTime changes the LaunchedEffect key below, which cancels the running
            // loop and starts a fresh 60-second wait. This also runs on the first resume.
            startTime.longValue = SystemClock.elapsedRealtime()
            onPauseOrDispose { }
        }

        LaunchedEffect(startTime.longValue) {
            while (true) {
                // The remaining time is worked out from the start time rather than by counting
                // ticks. For example, 23,400 ms elapsed gives 36,600 left, and the value is
                // floored at 0.
                val left = (60_000L - (SystemClock.elapsedRealtime() - startTime.longValue)).coerceAtLeast(0L)
                remainMs.longValue = left
                // The loop ends at zero, and between checks it waits one second, so the display
                // can lag by up to a second.
                if (left == 0L) break
                delay(1_000L)
            }
        }

        // Dismissing the dialog from outside uses the same onDismiss as the content's own cancel.
        AppDialog(onDismiss = onDismiss) {
            SheetContent(colors, remainMs, confirmTaps, onDismiss, onConfirm, 0)(this)
        }
    }

    // ── Remaining time card ───────────────────────────────────────────────────

    @JvmStatic
    @Composable
    fun showRemainingTime(totalMs: Long) {
        val colors = AppColorsKey.current

        InfoCard(modifier = Modifier.fillMaxWidth()) {
            TotalTimeRow(colors, totalMs)
        }
    }

    // ── Ring with value and caption ───────────────────────────────────────────

    @JvmStatic
    @Composable
    fun showLabeledValue(progress: Float, valueText: String, caption: String, ringAnimation: r.m_2) {
        val colors = AppColorsKey.current
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center,
        ) {
            // The ring box is 224 dp and the text column is 176 dp, so the text stays inside the
            // ring.
            Box(
                modifier = Modifier
                    .padding(vertical = 8.dp)
                    .size(224.dp),
                contentAlignment = Alignment.Center,
            ) {
                Canvas(modifier = Modifier.fillMaxSize()) {
                    drawTimerRing(colors, progress, ringAnimation)
                }

                // Strings longer than 5 characters get 36 dp and shorter ones 44 dp. Converting dp
                // to sp through the density keeps the drawn size fixed whatever the user's font
                // scale.
                val valueSize = with(LocalDensity.current) { (if (valueText.length > 5) 36 else 44).dp.toSp() }
                Column(
                    modifier = Modifier.width(176.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The line height equals the font size, so the single line doesn't add extra
                    // vertical space.
                    Text(
                        text       = valueText,
                        color      = colors.textPrimary,
                        fontSize   = valueSize,
                        textAlign  = TextAlign.Center,
                        lineHeight = valueSize,
                        maxLines   = 1,
                        style      = TimerTextStyle,
                    )
                    Spacer(Modifier.height(8.dp))
                    Text(
                        text      = caption,
                        color     = colors.textSecondary,
                        fontSize  = 14.sp,
                        textAlign = TextAlign.Center,
                        maxLines  = 2,
                    )
                }
            }
        }
    }

    // ── Settings before a session ─────────────────────────────────────────────

    @JvmStatic
    @Composable
    fun showSettingsContent(
        canStart      : Boolean,
        apps          : List<AppInfo>,
        onPickApps    : (Boolean) -> Unit,
        ringAnimation : r.m_2,
    ) {
        val ctx = LocalContext.current

        val launcherContext   = LocalContext.current
        val launcher          = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { }
        val permissionMessage = stringResource(2131755442)
        // This lambda is handed to startSession, which decides whether to call it. When called, it
        // shows a toast, then asks for POST_NOTIFICATIONS, and the result callback does nothing.
        val requestPermission = {
            Toast.makeText(launcherContext, permissionMessage, Toast.LENGTH_SHORT).show()
            launcher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }

        // Index 1 means whitelist mode, and it matches the order of the two segment labels below.
        val whitelistIndex = if (BlockStore.isWhitelistMode()) 1 else 0

        // Before a session the ring is full (1f) and shows the configured duration converted from
        // minutes to milliseconds.
        showLabeledValue(
            1f,
            formatDuration(BlockStore.getFocusMin() * 60000L),
            stringResource(2131755226),
            ringAnimation,
        )
        Spacer(Modifier.height(Spacing.sectionSpacing()))

        // The picker writes straight to BlockStore, and the screen reads the duration back from
        // the store when it recomposes.
        showDurationPicker(BlockStore.getFocusMin()) { BlockStore.setDurationMinutes(it) }
        Spacer(Modifier.height(Spacing.itemSpacing()))

        SegmentedSelector(
            options       = listOf(stringResource(2131755420), stringResource(2131755421)),
            selectedIndex = whitelistIndex,
            onSelect      = { BlockStore.setWhitelist(it == 1) },
            height        = 48,
        )
        Spacer(Modifier.height(Spacing.sectionSpacing()))

        Section {
            // The last argument is true in whitelist mode, so the picker row edits the matching
            // app set.
            AppPickerRow(apps, onPickApps, whitelistIndex != 0)
        }
        Spacer(Modifier.height(Spacing.sectionSpacing()))

        Section {
            StrictModeHint()
        }
        Spacer(Modifier.height(Spacing.largeSpacing()))

        // startSession receives the permission-request lambda so it can ask for notification
        // permission while starting.
        PrimaryButton(
            text     = stringResource(2131755821),
            modifier = Modifier.fillMaxWidth(),
            enabled  = canStart,
            onClick  = { BlockStore.startSession(ctx, requestPermission) },
        )
    }

    // ── Blocked / allowed apps card ───────────────────────────────────────────

    @Composable
    fun SessionAppsCard(apps: List<AppInfo>, forWhitelist: Boolean) {
        // Filters apps the same way as showAppList, but shows them as an icon row inside a card
        // with no edit action.
        val colors  = AppColorsKey.current
        val appSet  = if (forWhitelist) BlockStore.getAppSet("allowed")
        else                BlockStore.getAppSet("blocked")
        val list    = apps.filter { appSet.contains(it.pkg) }

        InfoCard(modifier = Modifier.fillMaxWidth()) {
            AppIconsRow(list, colors, forWhitelist)
        }
    }

    // ── Paused session ────────────────────────────────────────────────────────

    @JvmStatic
    @Composable
    fun showTimeLimitSection(apps: List<AppInfo>, canStart: Boolean, ringAnimation: r.m_2) {
        val ctx = LocalContext.current

        // A paused session shows a full ring with the value from getFocusPausedMs formatted as a
        // duration.
        showLabeledValue(
            1f,
            formatDuration(BlockStore.getFocusPausedMs()),
            stringResource(2131755234),
            ringAnimation,
        )
        Spacer(Modifier.height(Spacing.largeSpacing()))

        Section {
            BlockedAppsRow(apps)
        }
        Spacer(Modifier.height(20.dp))

        // Resume is the primary-styled button, and resumeSession also receives canStart.
        showActionButtons(
            stringResource(2131755235),
            true,
            { BlockStore.resumeSession(ctx, canStart) },
            stringResource(2131755851),
            { BlockStore.stopFocus() },
        )
    }

    // ── Two buttons side by side ──────────────────────────────────────────────

    @Composable
    fun showActionButtons(
        firstText   : String,
        firstIsMain : Boolean,
        onFirst     : () -> Unit,
        secondText  : String,
        onSecond    : () -> Unit,
    ) {
        // Both buttons take weight 1f, so they split the row evenly. firstIsMain only switches the
        // first button's style.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            if (firstIsMain) {
                PrimaryButton(text = firstText, modifier = Modifier.weight(1f), onClick = onFirst)
            } else {
                ActionButton(text = firstText, modifier = Modifier.weight(1f), onClick = onFirst)
            }
            ActionButton(text = secondText, modifier = Modifier.weight(1f), onClick = onSecond)
        }
    }
}
