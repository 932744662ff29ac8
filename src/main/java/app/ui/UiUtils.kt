package app.ui

import android.app.NotificationChannel
import android.text.format.DateFormat
import androidx.compose.material.icons.filled.Settings
import app.settings.LanguageOptions
import app.settings.PageText
import app.settings.Dispatched
import app.settings.ThemeOptions
import app.settings.WeeklyToggle
import app.ui2.OptionList
import app.ui3.PrefsUpdater
import app.ui3.SettingsAction
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Parcel
import android.graphics.Bitmap
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import app.account.sync.CloudAccount
import app.tasks.isTaskDoneOn
import app.ui3.LoadBitmapCoroutine
import app.ui3.LegalLinkAction
import androidx.compose.material3.TextButton
import androidx.compose.ui.platform.LocalUriHandler
import app.ui2.SettingsRow
import app.ui2.SettingsHeader
import app.settings.Rows
import app.ui3.SettingsContent3
import androidx.compose.runtime.currentComposer
import app.ui2.divider
import android.os.Parcelable
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composer
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.KeyboardArrowDown
import app.theme.colors.chipBackground
import app.ui.common.RowChevron
import app.ui2.pressable
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.app.NotificationCompat
import app.prefs.AppInfo
import app.prefs.BlockStore
import app.prefs.Task
import app.screens.AppRow
import app.theme.colors.LocalAppColors
import app.theme.colors.accentColor
import app.theme.colors.background
import app.theme.colors.textPrimary
import app.theme.colors.textSecondary
import app.ui2.InfoCard
import app.ui2.OutlineButton
import app.ui2.PageHeader
import app.ui2.PrimaryButton
import app.ui2.Spacing
import app.ui3.ContentLambda2
import app.ui3.SettingsPage
import com.elbetia.app.MainActivity
import com.elbetia.app.R
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader
import widget.formatDuration

/**
 * The app's UI helpers. The parcel-reading members are
 * play-services-basement's SafeParcelReader, merged into this class under its name: they hand on to it.
 */
object UiUtils {
    /** One help entry (the FAQ list's): its question; a tap opens its answer under it, another closes it. */
    @JvmStatic
    fun showFaqItem(question: String, answer: String, composer: Composer, changed: Int) = N.p_2.call(composer) {
        val colors = LocalAppColors.current
        var open by rememberSaveable { mutableStateOf(false) }
        Column(Modifier.fillMaxWidth().clickable { open = !open }.padding(16.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Text(question, color = colors.textPrimary, fontSize = 15.sp, fontWeight = FontWeight.Medium)
            if (open) Text(answer, color = colors.textSecondary, fontSize = 14.sp)
        }
    }

    /** The help's questions (ContentLambda2.faqItems, the FAQ entries split into question and answer) in a list group titled [titleRes]. */
    @JvmStatic
    fun SplitTextList(titleRes: Int, changed: Int, composer: Composer) = N.p_2.call(composer) {
        ListGroupBox(stringResource(titleRes), null, null, Modifier) { _, c, _ -> ContentLambda2.faqItems(w.w_2.a, N.p_2.of(c), 0) }
    }

    /**
     * The settings menu's profile header: the profile row, whose tap opens the profile page through [onOpen] (the
     * menu's navigation, given the page).
     */
    @JvmStatic
    fun HeaderSection(onOpen: O5.c_2, composer: Composer, changed: Int) = N.p_2.call(composer) {
        SettingsHeader(R.drawable.ic_plan, stringResource(R.string.settings_profile)) { onOpen.invoke(SettingsPage.PROFILE) }
    }

    /**
     * The plan page's options: how the daily limit is shared (SettingsContent3's choice); [locked] while the plan runs,
     * when a pick waits a day.
     */
    @JvmStatic
    fun OptionSection(changed: Int, composer: Composer, locked: Boolean) = N.p_2.call(composer) {
        Rows {
            Column(Modifier.padding(16.dp)) {
                SettingsContent3(2, LocalAppColors.current, if (locked) true else null, BlockStore.isPlanSplitActive()).render(null, currentComposer, 0)
            }
        }
    }

    // Task reminders

    /** Posts one reminder for [task] on task_reminder_2 (one notice per task); a [repeating] one times out when its next slot comes. */
    fun showTaskReminder(ctx: Context, task: Task, repeating: Boolean) {
        val nm = ctx.getSystemService(NotificationManager::class.java) ?: return
        nm.createNotificationChannel(NotificationChannel("task_reminder_2", ctx.getString(R.string.ch_task_reminder), NotificationManager.IMPORTANCE_HIGH))
        val open = PendingIntent.getActivity(ctx, 4, Intent(ctx, MainActivity::class.java).putExtra("open_home", true)
            .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP), PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        val b = NotificationCompat.Builder(ctx, "task_reminder_2").setSmallIcon(R.drawable.ic_stat_bh)
            .setContentTitle(ctx.getString(R.string.task_reminder_title)).setContentText(task.name)
            .setGroup("bh_task").setContentIntent(open).setAutoCancel(true)
        if (repeating) b.setTimeoutAfter(task.everyMin * 60_000L)
        nm.notify(task.id.hashCode(), b.build())
    }

    // Login

    /** Sets one of the login screen's flags. */
    fun setStateValue(state: MutableState<Boolean>, value: Boolean) {
        state.value = value
    }

    /**
     * The login screen: sign in with Google ([onGoogle] gets the activity that the account picker shows over) or go
     * on as a guest. While [busy] (a sign-in under way) the buttons rest at [contentAlpha]; while [syncing] the
     * account's settings come back from the cloud.
     */
    @JvmStatic @Composable
    fun loginScreen(onGoogle: (Any?) -> Any?, onGuest: () -> Any?, busy: Boolean, contentAlpha: Float = 1f, syncing: Boolean = false) {
        val colors = LocalAppColors.current
        val context = LocalContext.current
        Column(Modifier.fillMaxSize().background(colors.background).padding(24.dp),
            Arrangement.spacedBy(16.dp, Alignment.CenterVertically), Alignment.CenterHorizontally) {
            Text(stringResource(R.string.login_title), color = colors.textPrimary, fontSize = 28.sp, fontWeight = FontWeight.Bold)
            Text(stringResource(R.string.login_subtitle), color = colors.textSecondary, fontSize = 15.sp, textAlign = TextAlign.Center)
            if (syncing) {
                // ActionDispatcher 10 (asyncContent): the spinner.
                Dispatched(10)
                Text(stringResource(R.string.login_syncing), color = colors.textSecondary, fontSize = 14.sp)
            } else {
                PrimaryButton(stringResource(R.string.login_google), Modifier.fillMaxWidth().alpha(contentAlpha), !busy) { onGoogle(context) }
                OutlineButton(stringResource(R.string.login_guest), Modifier.fillMaxWidth().alpha(contentAlpha), !busy) { onGuest() }
            }
        }
    }

    /** Where back leads from page [current]: the page before it ([previous]), or the menu when that is the page itself. */
    @JvmStatic
    fun resolveDestination(current: SettingsPage, previous: SettingsPage): SettingsPage =
        if (previous == current) SettingsPage.MENU else previous

    /**
     * A legal link (the login's terms and privacy): [url] opens in the app that shows it, through [uriHandler]; with
     * no such app, [onOpen] is handed the [page] to show the app's own copy.
     */
    @JvmStatic
    fun openLegalLink(onOpen: (Any?) -> Any?, uriHandler: UriHandler, page: SettingsPage, url: String) {
        try {
            uriHandler.openUri(url)
        } catch (e: IllegalArgumentException) {
            onOpen(page)
        }
    }

    // Account (the settings' profile page)

    /** A canvas on [modifier] drawn by [onDraw] (SettingsContent3's dot beside the apps' count). */
    @JvmStatic
    fun renderCanvas(modifier: Modifier, onDraw: (DrawScope) -> Unit, composer: Composer, changed: Int) =
        N.p_2.call(composer) { Canvas(modifier, onDraw) }

    /** The account's photo (LoadBitmapCoroutine: the cached one, else the download), or [name]'s first letter on a round tint. */
    @JvmStatic
    fun renderAvatar(changed: Int, composer: Composer, name: String) = N.p_2.call(composer) {
        val colors = LocalAppColors.current
        val photo = remember { N.h0_2(mutableStateOf<Bitmap?>(null)) }
        val signedIn = CloudAccount.isSignedIn
        LaunchedEffect(signedIn) { LoadBitmapCoroutine(signedIn, photo).invoke(this) }
        Box(Modifier.size(48.dp).clip(CircleShape).background(colors.accentColor.copy(alpha = 0.15f)), contentAlignment = Alignment.Center) {
            val bitmap = photo.value
            if (bitmap != null) Image(bitmap.asImageBitmap(), name, Modifier.fillMaxSize())
            else Text(name.take(1).uppercase(), color = colors.accentColor, fontSize = 20.sp, fontWeight = FontWeight.SemiBold)
        }
    }

    /** The cloud-backup group's last row in guest mode: the export below still keeps a copy. */
    @JvmStatic
    fun guestExportHint(changed: Int, composer: Composer) = N.p_2.call(composer) {
        Text(stringResource(R.string.guest_export_hint), Modifier.padding(horizontal = Spacing.screenPadding(), vertical = 12.dp),
            color = LocalAppColors.current.textSecondary, fontSize = 13.sp)
    }

    /**
     * The legal documents' rows (LegalLinkAction: each opens its page on the web, or the app's copy through [onOpen]
     * where nothing opens it) and a Close that runs [onAction].
     */
    @JvmStatic
    fun LegalLinksSection(onAction: () -> Any?, onOpen: (Any?) -> Any?, composer: Composer, changed: Int) = N.p_2.call(composer) {
        val uriHandler = LocalUriHandler.current
        val open = remember(onOpen) { O5.c_2 { onOpen(it) } }
        SettingsRow(stringResource(R.string.legal_terms)) { LegalLinkAction(open, uriHandler, 1).invoke() }
        divider()
        SettingsRow(stringResource(R.string.legal_privacy)) { LegalLinkAction(open, uriHandler, 0).invoke() }
        // Its label is ActionDispatcher 0 (ComposeWidgetsKt.labelButtonAction).
        TextButton({ onAction() }, Modifier.fillMaxWidth()) { Dispatched(0) }
    }

    // Session tab (the tab host's last kind)

    /**
     * The session tab: whether a focus session runs ([isRunning]), the blocked apps' time today ([usedMs]) against
     * the daily limit ([limitMs]), and the [apps] a session holds back (the blocked ones; the allowed ones in
     * whitelist mode); [onMenu] opens the menu.
     */
    @JvmStatic @Composable
    fun SessionAppsScreen(isRunning: () -> Any?, session: Boolean, passwordOk: Boolean, apps: List<AppInfo>, limitMs: Long, onMenu: () -> Unit,
        usedMs: Long, confirmed: Boolean, onConfirm: () -> Unit, onValue: (Boolean) -> Unit, onSelect: (Int) -> Unit) {
        val colors = LocalAppColors.current
        BlockStore.changeSignal.intValue
        val held = BlockStore.getAppSet(if (BlockStore.isWhitelistMode()) "allowed" else "blocked")
        Column(
            Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(horizontal = Spacing.screenPadding()),
            verticalArrangement = Arrangement.spacedBy(Spacing.gap()),
        ) {
            PageHeader(stringResource(R.string.session_title)) {
                // ActionDispatcher 13 (settingsIcon).
                IconButton(onMenu) { Dispatched(13) }
            }
            if (isRunning() == true) Text(stringResource(R.string.session_running), color = colors.textPrimary, fontSize = 15.sp)
            if (limitMs > 0L) Text(stringResource(R.string.session_used, formatDuration(usedMs), formatDuration(limitMs)), color = colors.textSecondary, fontSize = 14.sp)
            InfoCard(Modifier.fillMaxWidth()) { apps.filter { it.pkg in held }.forEach { AppRow(it) } }
        }
    }

    /**
     * A settings row with a tag and an action (SettingsDialogLambda kind 1's): the title, the subtitle and the tag at
     * its end, a tap running [onClick]; under it the detail, and the action's button handing the detail to [onAction].
     */
    @JvmStatic
    fun SettingsRow(title: String, subtitle: String, tag: String, onClick: () -> Any?, detail: String, action: String,
                    onAction: (Any?) -> Any?, composer: Composer, changed: Int) = N.p_2.call(composer) {
        Column {
            app.ui2.SettingsRow(title, subtitle, tag) { onClick() }
            androidx.compose.foundation.layout.Row(Modifier.padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                Text(detail, Modifier.weight(1f), color = LocalAppColors.current.textSecondary, fontSize = 13.sp)
                TextButton({ onAction(detail) }) { Text(action) }
            }
        }
    }

    /** A list of choices (DeferredAction's last kind restarts it): a row each, the one at [selected] checked; a tap hands its index to [onPick]. */
    @JvmStatic
    @Composable
    fun SettingsList(items: List<*>, selected: Int, onPick: (Any?) -> Any?) {
        val colors = LocalAppColors.current
        Column {
            items.forEachIndexed { i, item ->
                androidx.compose.foundation.layout.Row(Modifier.fillMaxWidth().clickable { onPick.invoke(i) }.padding(vertical = 10.dp),
                    verticalAlignment = Alignment.CenterVertically) {
                    Text(item.toString(), Modifier.weight(1f), color = if (i == selected) colors.accentColor else colors.textPrimary, fontSize = 15.sp)
                    if (i == selected) Text("\u2713", color = colors.accentColor, fontSize = 15.sp)
                }
            }
        }
    }

    /** The tasks (ActionInvoker's last kind): a row a task, a tap on its name handing it to [onOpen], its bin to [onDelete]. */
    @JvmStatic
    fun TasksScreen(onOpen: (Any?) -> Any?, onDelete: (Any?) -> Any?, composer: Composer, changed: Int) = N.p_2.call(composer) {
        BlockStore.changeSignal.intValue
        Column {
            BlockStore.getTasks().forEach { task ->
                androidx.compose.foundation.layout.Row(verticalAlignment = Alignment.CenterVertically) {
                    ClickableLabel(task.name, task.since, !isTaskDoneOn(task, BlockStore.dayIndex(0)), Modifier.weight(1f), { onOpen(task) }, currentComposer, 0)
                    IconButton({ onDelete(task) }) { Icon(Icons.Filled.Delete, stringResource(R.string.tasks_all_delete)) }
                }
            }
        }
    }

    // Parcel reading (play-services-basement's SafeParcelReader)

    @JvmStatic fun readHeader(parcel: Parcel): Int = SafeParcelReader.validateObjectHeader(parcel)

    @JvmStatic fun readByteArray(header: Int, parcel: Parcel): ByteArray? = SafeParcelReader.createByteArray(parcel, header)

    @JvmStatic fun readString(header: Int, parcel: Parcel): String? = SafeParcelReader.createString(parcel, header)

    @JvmStatic fun readBoolean(header: Int, parcel: Parcel): Boolean = SafeParcelReader.readBoolean(parcel, header)

    @JvmStatic fun readBooleanObject(header: Int, parcel: Parcel): Boolean? = SafeParcelReader.readBooleanObject(parcel, header)

    @JvmStatic fun readInt(header: Int, parcel: Parcel): Int = SafeParcelReader.readInt(parcel, header)

    @JvmStatic fun readLong(header: Int, parcel: Parcel): Long = SafeParcelReader.readLong(parcel, header)

    @JvmStatic fun readSize(header: Int, parcel: Parcel): Int = SafeParcelReader.readSize(parcel, header)

    /** A fixed-size field (a short is written as 4 bytes) must have that size. */
    @JvmStatic fun ensureSize(parcel: Parcel, header: Int, size: Int) {
        val actual = SafeParcelReader.readSize(parcel, header)
        if (actual != size) {
            throw SafeParcelReader.ParseException("Expected size $size got $actual (0x${Integer.toHexString(actual)})", parcel)
        }
    }

    @JvmStatic fun <T> readTypedList(parcel: Parcel, header: Int, creator: Parcelable.Creator<T>): ArrayList<T>? =
        SafeParcelReader.createTypedList(parcel, header, creator)

    @JvmStatic fun <T : Parcelable> readParcelable(parcel: Parcel, header: Int, creator: Parcelable.Creator<T>): T? =
        SafeParcelReader.createParcelable(parcel, header, creator)

    @JvmStatic fun skipField(header: Int, parcel: Parcel) = SafeParcelReader.skipUnknownField(parcel, header)

    @JvmStatic fun ensureAtEnd(end: Int, parcel: Parcel) = SafeParcelReader.ensureAtEnd(parcel, end)

    /**
     * A task's row label (TasksScreen; ProfileLambda restarts it): its [name], dimmed once done (not [active]), over the
     * day it was set for ([createdAt]); a tap runs [onOpen].
     */
    @JvmStatic
    fun ClickableLabel(name: String, createdAt: Long, active: Boolean, modifier: Modifier, onOpen: () -> Any?, composer: Composer, changed: Int) =
        N.p_2.call(composer) {
            val colors = LocalAppColors.current
            Column(modifier.clickable { onOpen() }.padding(16.dp)) {
                Text(name, color = if (active) colors.textPrimary else colors.textSecondary)
                Text(java.text.DateFormat.getDateInstance(java.text.DateFormat.MEDIUM).format(java.util.Date(createdAt)),
                    color = colors.textSecondary, fontSize = 12.sp)
            }
        }

    /**
     * An item with a badge (CardLambda restarts it): [title], in the accent once [selected], then its [badge] count on a
     * pill (none when null) and a chevron, turned down once [expanded]; a tap runs [onTap].
     */
    @JvmStatic
    fun BadgedItem(title: String, selected: Boolean, expanded: Boolean, badge: Int?, onTap: () -> Any?, composer: Composer, changed: Int, defaults: Int) =
        N.p_2.call(composer) {
            val colors = LocalAppColors.current
            androidx.compose.foundation.layout.Row(Modifier.fillMaxWidth().pressable { onTap() }, verticalAlignment = Alignment.CenterVertically) {
                Text(title, Modifier.weight(1f), color = if (selected) colors.accentColor else colors.textPrimary, fontSize = 15.sp,
                    fontWeight = FontWeight.Medium)
                if (badge != null) Text(badge.toString(), Modifier.clip(CircleShape).background(colors.chipBackground)
                    .padding(horizontal = 8.dp, vertical = 2.dp), color = colors.textSecondary, fontSize = 15.sp)
                if (expanded) Icon(Icons.Filled.KeyboardArrowDown, null, tint = colors.textSecondary) else RowChevron()
            }
        }

    // ActionDispatcher's targets (their flags come first)

    /** The About page's text (ActionDispatcher 7). */
    @JvmStatic
    fun aboutText(changed: Int, composer: Composer) = N.p_2.call(composer) { PageText(stringResource(R.string.about_desc)) }

    /**
     * The notice that blocking was stopped and started again at the time GuardService stored (ActionDispatcher 8); a tap
     * dismisses it (SettingsAction 5). Nothing while no stop is stored.
     */
    @JvmStatic
    fun guardStoppedNotice(changed: Int, composer: Composer) = N.p_2.call(composer) {
        BlockStore.changeSignal.intValue
        val at = BlockStore.prefs.getLong("guard_stopped_at", 0L)
        val dismiss = remember { SettingsAction(5) }
        if (at > 0L) Rows {
            Text(stringResource(R.string.guard_stopped_notice, DateFormat.format("HH:mm", at)), Modifier.fillMaxWidth().clickable { dismiss() }.padding(16.dp),
                color = LocalAppColors.current.textPrimary, fontSize = 14.sp)
        }
    }

    /** A header's trailing action (ActionDispatcher 9): the chevron. */
    @JvmStatic
    fun headerAction(changed: Int, composer: Composer) = app.ui2.ComposeWidgetsKt.drawableIcon(changed, composer)

    /** What shows while something loads (ActionDispatcher 10): a spinner. */
    @JvmStatic
    fun asyncContent(changed: Int, composer: Composer) = N.p_2.call(composer) { CircularProgressIndicator(color = LocalAppColors.current.accentColor) }

    /** The weekly summary's switch row (ActionDispatcher 11 and 12). */
    @JvmStatic
    fun showWeeklySummary(changed: Int, composer: Composer) = N.p_2.call(composer) { WeeklyToggle() }

    /** The settings icon (ActionDispatcher 13), named as the button it sits in opens the menu. */
    @JvmStatic
    fun settingsIcon(changed: Int, composer: Composer) = N.p_2.call(composer) {
        Icon(Icons.Filled.Settings, stringResource(R.string.stats_menu), tint = LocalAppColors.current.textPrimary)
    }

    /** The language page's choice (ActionDispatcher 14). */
    @JvmStatic
    fun languageSettings(changed: Int, composer: Composer) = N.p_2.call(composer) { LanguageOptions() }

    /** The appearance page's theme choice (ActionDispatcher 15). */
    @JvmStatic
    fun themeChoice(changed: Int, composer: Composer) = N.p_2.call(composer) { ThemeOptions() }

    /** The notifications page's text (ActionDispatcher 16). */
    @JvmStatic
    fun notificationsText(changed: Int, composer: Composer) = N.p_2.call(composer) { PageText(stringResource(R.string.notifs_desc)) }

    /** The reels page's text (ActionDispatcher 17). */
    @JvmStatic
    fun reelsText(changed: Int, composer: Composer) = N.p_2.call(composer) { PageText(stringResource(R.string.reels_desc)) }

    /** A walkthrough under way (ActionDispatcher 18): a line saying it waits for the access. */
    @JvmStatic
    fun onboardingProgress(changed: Int, composer: Composer) = N.p_2.call(composer) {
        Text(stringResource(R.string.access_waiting), Modifier.padding(horizontal = 16.dp), color = LocalAppColors.current.accentColor, fontSize = 14.sp)
    }

    /** The coach's tone (ActionDispatcher 19): the bestie (stored 2) or the jokes (3), picked through PrefsUpdater 4. */
    @JvmStatic
    fun showCoachPage(changed: Int, composer: Composer) = N.p_2.call(composer) {
        BlockStore.changeSignal.intValue
        val onPick = remember { PrefsUpdater(4) }
        val names = listOf(R.string.onb_coach_bestie, R.string.onb_coach_jokes).map { stringResource(it).substringBefore('|') }
        PageText(stringResource(R.string.coach_title))
        Rows { OptionList(names, if (BlockStore.prefs.getInt("coach", 2) == 3) 1 else 0, { onPick(it) }, Modifier.padding(horizontal = 16.dp)) }
    }

    /** The plan's note that its daily limit is split among the blocked apps (ActionDispatcher 20). */
    @JvmStatic
    fun planSplitBanner(changed: Int, composer: Composer) = N.p_2.call(composer) {
        Rows { Text(stringResource(R.string.plan_split_banner), Modifier.padding(16.dp), color = LocalAppColors.current.accentColor, fontSize = 14.sp) }
    }

    /** The user's avatar (ActionDispatcher's other ids): the account's photo or the name's first letter. */
    @JvmStatic
    fun userAvatar(changed: Int, composer: Composer) = renderAvatar(changed, composer, CloudAccount.displayName ?: BlockStore.getUserName())
}
