/*
 * Builds the home tab in Compose as one scrolling column. It holds the date and a greeting for the
 * time of day, a progress card for today's use against the limit, the permission banner, the
 * blocked apps list, the task list, the schedules card and closing quotes, plus a ringing card
 * while a task alarm sounds. Most sections read BlockStore directly and subscribe to
 * BlockStore.changeSignal, so any store change re-reads them. Sections that depend on time share
 * the rememberNow pattern, a clock that ticks only while they are on screen. StatsSection owns the
 * task editing state: editingId picks what TaskSheet shows, pendingDelete drives the confirm
 * dialog, and openNewTaskRequest lets outside code ask for a new-task editor.
 */
@file:JvmName("HomeScreenKt")

package app.ui3

import android.Manifest
import android.content.Intent
import android.os.Build
import android.provider.Settings
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.progressBarRangeInfo
import androidx.compose.ui.semantics.semantics
import app.ui2.VisibilityUpdate
import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.LifecycleResumeEffect
import app.layout.ListGroupScope
import app.prefs.BlockStore
import app.prefs.activeNow
import app.prefs.isExpired
import app.prefs.isUpcoming
import app.prefs.Task2
import app.prefs.Limits
import app.prefs.UsageTracker
import app.tasks.isTaskDoneOn
import app.tasks.taskEditDefaults
import app.theme.colors.AppColorsKey
import app.theme.colors.NumericTextStyle
import app.theme.colors.accentText
import app.theme.colors.chipBackground
import app.theme.colors.isDark
import app.theme.colors.textPrimary
import app.theme.colors.textSecondary
import app.theme.colors.accentColor
import app.theme.colors.onPrimary
import app.ui.common.AppCard
import app.ui.common.BottomInsetSpacer
import app.ui.common.MinuteWheel
import app.ui.common.PermissionBanner
import app.ui.common.PickerDialog
import app.ui.common.RowChevron
import app.ui2.Spacing
import app.ui.common.appear
import app.ui.common.cardSurface
import app.ui2.pressable
import app.ui.common.rememberReveal
import app.ui2.AppDialog
import app.ui2.ConfirmDialog
import com.elbetia.app.R
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import java.util.regex.Pattern
import kotlin.math.roundToInt

val schedulePresets = listOf(
  SchedulePreset(2131755906, 540, 60),
  SchedulePreset(2131755902, 540, -1),
  SchedulePreset(2131755905, 600, 120),
  SchedulePreset(2131755903, 1260, -1),
  SchedulePreset(2131755904, 1350, -1),
)

/**
 * Lays out the home tab from a BubbleView snapshot. The progress card opens stats when a limit is
 * set and the plan otherwise. The remaining lambda is only called when a cooldown is pending.
 */
@Composable
fun HomeContent(
  state: BubbleView,
  remaining: () -> Long,
  onMenu: () -> Unit,
  onOpenStats: () -> Unit,
  onOpenFocus: () -> Unit,
  onOpenPlan: () -> Unit,
  onOpenSchedules: () -> Unit,
) {
  val colors = AppColorsKey.current
  val hasServiceAccess = state.hasServiceAccess
  val hasUsageAccess = state.hasUsageAccess
  // The banner appears when either access is missing, not only when both are.
  val allGranted = hasUsageAccess && hasServiceAccess
  Column(
    Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(horizontal = Spacing.screenPadding()),
    verticalArrangement = Arrangement.spacedBy(Spacing.gap()),
  ) {
    Column(
      Modifier.appear().fillMaxWidth().padding(top = Spacing.topPadding()),
      verticalArrangement = Arrangement.spacedBy(Spacing.smallGap()),
    ) {
      // dayIndex(0) is read as an epoch-day count, so it formats as a weekday with day and short
      // month, such as "Monday, 3 Mar" in an English locale.
      val dateText = LocalDate.ofEpochDay(BlockStore.dayIndex(0))
        .format(DateTimeFormatter.ofPattern("EEEE, d MMM", Locale.getDefault()))
      // The date header's mark (ActionDispatcher 3, HomeScreenActions.dateHeaderAction).
      app.settings.Dispatched(3)
      Text(dateText, color = colors.textSecondary, fontSize = 13.sp, lineHeight = 18.sp)
      val hour = LocalDateTime.now().hour
      // Hours 5–11, 12–17 and 18–20 get their own greeting, and 21 through 4 fall to night. For
      // example 20:59 is evening and 21:00 is night.
      val greetingRes = when (hour) {
        in 5..11 -> R.string.home_greeting_morning
        in 12..17 -> R.string.home_greeting_afternoon
        in 18..20 -> R.string.home_greeting_evening
        else -> R.string.home_greeting_night
      }
      val greeting = stringResource(greetingRes)
      // Only the first word of the name is used, and trimming first keeps leading spaces from
      // making that word empty. "  Ann Lee " gives "Ann". A blank name splits to a single "", so
      // the greeting stands alone without a comma.
      val name = state.name.trim().split(Pattern.compile("\\s+")).first()
      val greetingLine = if (name.isNotEmpty()) "$greeting, $name" else greeting
      Text(
        greetingLine,
        color = colors.textPrimary,
        fontSize = 26.sp,
        fontWeight = FontWeight.SemiBold,
        letterSpacing = (-0.26).sp,
        lineHeight = 30.sp,
      )
      // Insight: rotates by day so it doesn't look static.
      val insights = stringArrayResource(R.array.home_insights)
      // mod on a Long keeps the index in 0 until size even for a negative day. Day 19000 with 7
      // insights gives index 2. The array must have at least one entry, or mod divides by zero.
      val idx = BlockStore.dayIndex(0).mod(insights.size.toLong()).toInt()
      Text(insights[idx], color = colors.textSecondary, fontSize = 16.sp, lineHeight = 22.sp)
    }
    ProgressCard(state, if (state.hasLimit) onOpenStats else onOpenPlan)
    if (!allGranted) {
      PermissionBanner(hasUsageAccess, hasServiceAccess)
    }
    // The blocked apps with their use today (blockedListContent); its Edit opens the focus tab, where they are picked.
    val context = LocalContext.current
    // Keyed on usedMs, so today's usage is reassembled only when the reported use changes, not on
    // every recomposition.
    val usage = remember(state.usedMs) { UsageTracker.assembleTodayUsage(context) }
    AppCard(
      blockedListContent(
        state.hasLimit, BlockStore.getAppSet("blocked").map { it to (usage[it] ?: 0L) }, colors, onOpenFocus, null,
        state.hasLimit, false, state.limitMs, usage, { 0 }, context, emptySet(), state.limitMs,
      )
    )
    StatsSection(BlockStore.dayIndex(0))
    ScheduleSection(onOpenSchedules)
    // While a task alarm rings (its first 30 minutes, AlarmStatePoller), the home asks for the usage access it needs.
    val alarmActive = remember { mutableStateOf(false) }
    // The poll runs once for as long as HomeContent stays composed, and it is cancelled when the
    // home leaves the screen.
    LaunchedEffect(Unit) { AlarmStatePoller(alarmActive).poll() }
    if (alarmActive.value) {
      // Its Stop is RefreshAction 0: the ring stopped, then the card closed.
      RingingTaskCard(remember { RefreshAction(context, N.h0_2(alarmActive), 0) })
      UsageAccessPrompt()
    }
    val cooldownMs = BlockStore.getCooldownMs(LocalContext.current)
    // Because of the && short-circuit, remaining() is only called when a cooldown is set. The card
    // then shows only once no time remains.
    if (cooldownMs > 0L && remaining() == 0L) {
      CooldownCard(cooldownMs)
    }
    // Words for today (ListGroupContent kind 0): the app's lines to page through, then the line the coach (mode) picks.
    ListGroupContent(colors, BlockStore.prefs.getInt("coach", 2), 0, arrayListOf(*stringArrayResource(R.array.quotes))).run { invoke() }
    BottomInsetSpacer()
  }
}

/** While a task alarm rings: its tasks' names and a button stopping it. */
@Composable
fun RingingTaskCard(onStop: O5.a_2) {
  val colors = AppColorsKey.current
  AppCard {
    Text(stringResource(R.string.task_ringing_title), color = colors.textPrimary, fontSize = 17.sp, fontWeight = FontWeight.SemiBold)
    // Alarm names are stored one per line, and blank lines are dropped. "Read\n\nRun" shows as
    // "Read, Run".
    Text(
      BlockStore.getTaskAlarmNames().lines().filterNot(String::isEmpty).joinToString(", "),
      color = colors.textSecondary,
      fontSize = 13.sp,
    )
    // Clipping before pressable keeps the press feedback inside the rounded 8dp shape.
    Text(
      stringResource(R.string.ring_stop),
      Modifier.clip(RoundedCornerShape(8.dp)).pressable(onClick = { onStop.invoke() }).padding(horizontal = 8.dp, vertical = 9.dp),
      color = colors.textPrimary,
      fontSize = 14.sp,
      fontWeight = FontWeight.SemiBold,
    )
  }
}

/**
 * A tappable list row with an icon tile, a title and subtitle, and a chevron. highlighted fills
 * the tile with the accent colour and drops its border. done greys the title and strikes it
 * through.
 */
@Composable
fun HomeListRow(
  title: String,
  subtitle: String,
  highlighted: Boolean,
  done: Boolean,
  onClick: () -> Unit,
  iconRes: Int = 2131230845,
) {
  val colors = AppColorsKey.current
  Row(
    Modifier
      .fillMaxWidth()
      .heightIn(min = Spacing.rowMinHeight)
      .pressable(onClick = onClick)
      .padding(
        start = Spacing.gap(),
        top = Spacing.rowVerticalPadding(),
        end = Spacing.gap(),
        bottom = Spacing.rowVerticalPadding(),
      ),
    verticalAlignment = Alignment.CenterVertically,
  ) {
    val shape = RoundedCornerShape(11.dp)
    Box(
      Modifier
        .size(36.dp)
        .clip(shape)
        .background(if (highlighted) colors.accentColor else colors.chipBackground)
        .then(if (highlighted) Modifier else Modifier.border(1.dp, colors.textPrimary.copy(alpha = 0.12f), shape)),
      contentAlignment = Alignment.Center,
    ) {
      Icon(
        painterResource(iconRes),
        null,
        Modifier.size(18.dp),
        tint = if (highlighted) colors.onPrimary else colors.textPrimary,
      )
    }
    Spacer(Modifier.width(12.dp))
    // weight(1f) gives the texts all the width the tile and chevron leave, so a long title
    // ellipsizes rather than pushing the chevron out.
    Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(4.dp)) {
      Text(
        title,
        color = if (done) colors.textSecondary else colors.textPrimary,
        fontSize = 15.sp,
        fontWeight = FontWeight.Medium,
        textDecoration = if (done) TextDecoration.LineThrough else null,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
      )
      Text(subtitle, color = colors.textSecondary, fontSize = 12.sp, lineHeight = 16.sp)
    }
    RowChevron()
  }
}

@Composable
fun ScheduleSection(onManage: () -> Unit) {
  // Reading intValue subscribes this composable to the store's change signal, so the schedules are
  // re-read after any change.
  BlockStore.changeSignal.intValue
  val schedules = BlockStore.getSchedules()
  val now = rememberNow()
  // activeNow yields pairs whose first element is the schedule. Matching below is by id.
  val active = activeNow(schedules, now)
  // Upcoming schedules that are not already running.
  val upcoming = schedules.filter { schedule ->
    active.none { it.first.id == schedule.id } && isUpcoming(schedule, now)
  }
  val title = stringResource(2131755731)
  val emptyText = stringResource(2131755288)

  AppCard {
    val colors = AppColorsKey.current
    Text(title, color = colors.textPrimary, fontSize = 17.sp, fontWeight = FontWeight.SemiBold)
    // With no schedules at all, one row shows the empty text and still opens the manager. If
    // schedules exist but none is active or upcoming, the card shows only its title.
    if (schedules.isEmpty()) {
      HomeListRow(emptyText, "", false, false, onManage)
    }
    active.forEach { (schedule, _) ->
      HomeListRow(schedule.name, schedule.timeLabel, true, false, onManage)
    }
    upcoming.forEach { schedule ->
      HomeListRow(schedule.name, schedule.timeLabel, false, false, onManage)
    }
  }
}

/**
 * Asks once per appearance for usage access while task alarms are pending. It sends the user to
 * the system settings screen for it.
 */
@Composable
fun UsageAccessPrompt() {
  val colors = AppColorsKey.current
  val context = LocalContext.current
  var shouldShow by remember { mutableStateOf(false) }
  var dismissed by remember { mutableStateOf(false) }
  // Pausing or leaving the screen marks the prompt dismissed, so a return from settings does not
  // show it again within this composition.
  LifecycleResumeEffect(null) {
    onPauseOrDispose { dismissed = true }
  }
  // The check runs after the first composition, so the first frame never shows the dialog.
  LaunchedEffect(Unit) {
    shouldShow = BlockStore.getTaskAlarmNames().isNotBlank()
  }
  // The early return skips reading strings and alarm names while the dialog is hidden.
  if (!shouldShow || dismissed) return

  val title = stringResource(2131755871)
  val dismissText = stringResource(2131755869)
  val confirmText = stringResource(2131755872)
  val names = BlockStore.getTaskAlarmNames().lines().filterNot(String::isEmpty).joinToString(", ")
  AppDialog(
    onDismissRequest = { dismissed = true },
    title = title,
    onConfirm = {
      context.startActivity(Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS).apply {
        // NEW_TASK lets the settings activity start even when LocalContext is not an Activity.
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
      })
      shouldShow = false
    },
    confirmText = confirmText,
    message = names,
    dismissText = dismissText,
    onDismiss = { dismissed = true },
    messageColor = colors.textSecondary,
  )
}

/**
 * Creates a task when task is null and edits it otherwise. Every field lives in local state until
 * Save passes all of them to BlockStore.saveTask at once. The defaults triple supplies the date,
 * start minute and duration.
 */
@Composable
fun ScheduleEditDialog(
  task: Task2?,
  onDismiss: () -> Unit,
) {
  val colors = AppColorsKey.current
  val context = LocalContext.current
  val defaults = remember { taskEditDefaults(task) }
  var name by remember { mutableStateOf(task?.name ?: "") }
  var date by remember { mutableStateOf(defaults.first) }
  var startMinute by remember { mutableIntStateOf(defaults.second) }
  var durationMinutes by remember { mutableIntStateOf(defaults.third) }
  // Falls back to 21:00 when the task has no usable reminder time.
  var reminderMinute by remember {
    // A stored reminder is kept only if it lies within 0..1439 minutes of the day and its
    // reminderDay is not negative. A reminderMinute of 1440, for example, is replaced.
    mutableIntStateOf(
      if (task == null || !task.hasReminder() || task.reminderDay < 0 ||
        task.reminderMinute < 0 || task.reminderMinute >= 1440
      ) 1260 else task.reminderMinute
    )
  }
  var showStartPicker by remember { mutableStateOf(false) }
  var showTimesPicker by remember { mutableStateOf(false) }
  // Set only by confirming the times picker. It decides, together with an existing reminder,
  // whether Save passes reminderMinute or -1.
  var reminderEdited by remember { mutableStateOf(false) }
  var showDurationPicker by remember { mutableStateOf(false) }

  // The permission result is ignored, so the task is saved whether or not notifications are
  // granted.
  val permissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { }
  // The reminder is kept only once set in the times picker, or when the task already had one.
  val save = {
    BlockStore.saveTask(context, task, name.trim(), date, startMinute, durationMinutes, if (reminderEdited || task?.hasReminder() == true) reminderMinute else -1)
    if (Build.VERSION.SDK_INT >= 33) {
      // Runtime notification permission exists from API 33. Lower versions skip the request, and
      // each save on 33 or later asks again.
      permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
    }
    onDismiss()
  }

  AppDialog(
    onDismissRequest = onDismiss,
    title = stringResource(2131755689),
    onConfirm = save,
    confirmText = stringResource(if (task == null) 2131755888 else 2131755878),
    onDismiss = onDismiss,
    confirmEnabled = name.isNotBlank(),
  ) {
    // Confirm stays disabled while the name is blank, and the saved name is trimmed.
    OutlinedTextField(value = name, onValueChange = { name = it }, modifier = Modifier.fillMaxWidth(), singleLine = true)
    HomeListRow(
      stringResource(2131755894),
      String.format(Locale.ROOT, "%02d:%02d", startMinute / 60, startMinute % 60),
      false,
      false,
      { showStartPicker = true },
    )
    HomeListRow(
      stringResource(2131755900),
      durationMinutes.toString(),
      false,
      false,
      { showDurationPicker = true },
    )
    HomeListRow(
      stringResource(2131755867),
      String.format(Locale.ROOT, "%02d:%02d", reminderMinute / 60, reminderMinute % 60),
      false,
      false,
      { showTimesPicker = true },
    )
  }

  // The picker edits its own copy, so cancelling leaves startMinute unchanged. The copy is
  // remembered inside the if, so each opening starts again from the current value.
  if (showStartPicker) {
    var pickedStart by remember { mutableIntStateOf(startMinute) }
    PickerDialog(
      stringResource(2131755894),
      stringResource(2131755721),
      { showStartPicker = false },
      {
        startMinute = pickedStart
        showStartPicker = false
      },
    ) {
      MinuteWheel(pickedStart) { pickedStart = it }
    }
  }

  // This picker sets the start and reminder together. Confirming it marks the reminder as edited,
  // so even a new task then saves its reminder.
  if (showTimesPicker) {
    var pickedStart by remember { mutableIntStateOf(startMinute) }
    var pickedReminder by remember { mutableIntStateOf(reminderMinute) }
    PickerDialog(
      stringResource(2131755867),
      stringResource(2131755721),
      { showTimesPicker = false },
      {
        startMinute = pickedStart
        reminderMinute = pickedReminder
        reminderEdited = true
        showTimesPicker = false
      },
    ) {
      MinuteWheel(pickedStart) { pickedStart = it }
      MinuteWheel(pickedReminder) { pickedReminder = it }
    }
  }

  if (showDurationPicker) {
    // A duration of zero or less opens the wheel at 60 minutes.
    var pickedDuration by remember { mutableIntStateOf(if (durationMinutes > 0) durationMinutes else 60) }
    PickerDialog(
      stringResource(2131755900),
      stringResource(2131755721),
      { showDurationPicker = false },
      {
        durationMinutes = pickedDuration
        showDurationPicker = false
      },
    ) {
      MinuteWheel(pickedDuration) { pickedDuration = it }
    }
  }
}

@Composable
fun StatsSection(day: Long) {
  val colors = AppColorsKey.current
  val context = LocalContext.current
  // Subscribes to store changes so tasks and schedules are re-read after any edit.
  BlockStore.changeSignal.intValue
  // On open the alarms are brought up to date (RefreshRemindersAction: GuardUtils.refresh, the task reminders with them).
  LaunchedEffect(Unit, remember { RefreshRemindersAction(context) })
  val tasks = BlockStore.getTasks()
  val now = rememberNow()
  val active = activeNow(BlockStore.getSchedules(), now)
  // Active schedules count as items, and those already expired count as done. With 3 tasks (1
  // done) and 2 active schedules (1 expired), the header reads "2/5".
  val total = tasks.size + active.size
  val doneTasks = tasks.count { isTaskDoneOn(it, day) }
  val doneSchedules = active.count { isExpired(it.second, now) }
  val done = doneTasks + doneSchedules

  // Id of the task being edited; an empty id opens the editor for a new task.
  val editingId = rememberSaveable { mutableStateOf<String?>(null) }
  // The request is cleared as it is read, so it opens the editor only once per request.
  if (openNewTaskRequest.value) {
    openNewTaskRequest.value = false
    // The empty id matches no task in firstOrNull below, unless a task really has an empty id, so
    // TaskSheet receives null and starts a new task.
    editingId.value = ""
  }

  // The task a row asks to delete (SummaryGroupContent's rows hand it on); the dialog below confirms.
  val pendingDeleteState = remember { mutableStateOf<Task2?>(null) }
  var pendingDelete by pendingDeleteState
  val pending = pendingDelete
  if (pending != null) {
    ConfirmDialog(
      stringResource(2131755875, pending.name),
      { pendingDelete = null },
      {
        // Deletion is by id, and the dialog closes by clearing the pending task.
        BlockStore.deleteTask(pending.id)
        pendingDelete = null
      },
    )
  }

  // Every task (UiUtils.TasksScreen, ActionInvoker's last kind): a tapped name opens it in the task sheet, its bin asks to delete it.
  val showAll = remember { mutableStateOf(false) }
  if (showAll.value) {
    AppDialog({ showAll.value = false }, stringResource(R.string.tasks_all), { showAll.value = false }, stringResource(R.string.tasks_all_close)) {
      remember {
        // Both callbacks also close the list. The first opens the tapped task through editingId,
        // and the second hands the task to the delete confirmation.
        ActionInvoker(O5.c_2 { editingId.value = (it as Task2).id; showAll.value = false; Unit }, 0, 5,
          O5.c_2 { pendingDelete = it as Task2; showAll.value = false; Unit })
      }.invoke(N.p_2.of(currentComposer), 0)
    }
  }

  Column {
    Row(
      Modifier.appear().fillMaxWidth().padding(start = Spacing.smallGap()),
      verticalAlignment = Alignment.CenterVertically,
    ) {
      Text(stringResource(2131755901), color = colors.textPrimary, fontSize = 17.sp, fontWeight = FontWeight.SemiBold)
      // The count is hidden when there are neither tasks nor active schedules.
      if (total > 0) {
        Spacer(Modifier.width(8.dp))
        Text("$done/$total", color = colors.textSecondary, fontSize = 13.sp, style = NumericTextStyle)
      }
      Spacer(Modifier.weight(1f))
      Text(stringResource(R.string.tasks_all), Modifier.pressable { showAll.value = true }.padding(horizontal = 8.dp),
        color = colors.textSecondary, fontSize = 14.sp)
      // The 48dp minimum height gives the add button a full touch target. Tapping it opens the
      // editor for a new task.
      Row(
        Modifier
          .heightIn(min = 48.dp)
          .clip(RoundedCornerShape(10.dp))
          .pressable(onClick = { editingId.value = "" })
          .padding(horizontal = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
      ) {
        Icon(painterResource(2131230878), null, Modifier.size(16.dp), tint = colors.textPrimary)
        Spacer(Modifier.width(4.dp))
        Text(stringResource(2131755868), color = colors.textPrimary, fontSize = 14.sp, fontWeight = FontWeight.Medium)
      }
    }
    AppCard {
      // The task rows (SummaryGroupContent's task list): a tapped name opens its editor (editingId), its box marks it
      // done today (done from the day's start on), and the row asks to delete it (pendingDelete).
      @Suppress("UNCHECKED_CAST")
      SummaryGroupContent(tasks, colors, BlockStore.todayStartMs(), pendingDeleteState, editingId as MutableState<Any?>).Content(ListGroupScope(this))
    }
  }

  val editing = editingId.value
  if (editing != null) {
    // Keying on the id resets TaskSheet's remembered state whenever a different task is opened.
    key(editing) {
      val task = tasks.firstOrNull { it.id == editing }
      TaskSheet(task, { editingId.value = null })
    }
  }
}

/**
 * Draws a 120dp ring with a faint full track and an arc starting at 12 o'clock. The arc sweeps 360
 * × progress × reveal degrees, so progress 0.5 at full reveal draws 180°. The label and optional
 * unit are centred inside.
 */
@Composable
fun ProgressRing(
  progress: Float,
  label: String,
  showUnit: Boolean,
  reveal: State<Float>,
) {
  val colors = AppColorsKey.current
  // In dark mode the card is filled with the accent colour, so the ring and text use accentText.
  // In light mode they use textPrimary.
  val color = if (colors.isDark) colors.accentText else colors.textPrimary
  val trackColor = color.copy(alpha = 0.12f)
  val density = LocalDensity.current
  Box(Modifier.size(120.dp), contentAlignment = Alignment.Center) {
    // The part of the ring drawn, read out as a progress bar's.
    val drawn = progress * reveal.value
    Canvas(Modifier.fillMaxSize().semantics { progressBarRangeInfo = ProgressBarRangeInfo(drawn, 0f..1f) }) {
      val stroke = 10.dp.toPx()
      drawArc(trackColor, -90f, 360f, false, style = Stroke(stroke))
      // In dark mode the arc uses the same colour as the text. In light mode it uses the accent
      // colour.
      drawArc(if (colors.isDark) color else colors.accentColor, -90f, 360f * progress * reveal.value, false, style = Stroke(stroke, cap = StrokeCap.Round))
    }
    Column(
      verticalArrangement = Arrangement.spacedBy(4.dp),
      horizontalAlignment = Alignment.CenterHorizontally,
    ) {
      // Sizes are fixed in dp so the ring text does not grow with the font scale.
      val labelSize = with(density) { 26.dp.toSp() }
      val unitSize = with(density) { 12.dp.toSp() }
      Text(
        label,
        color = color,
        fontSize = labelSize,
        fontWeight = FontWeight.Medium,
        textAlign = TextAlign.Center,
        lineHeight = labelSize,
        maxLines = 1,
        style = NumericTextStyle,
      )
      if (showUnit) {
        // The unit text is lowercased in the device locale.
        val unit = stringResource(2131755307).lowercase(Locale.getDefault())
        Text(unit, color = color.copy(alpha = 0.66f), fontSize = unitSize, lineHeight = unitSize, maxLines = 1)
      }
    }
  }
}

/**
 * The home's top card: time left today, the reels count when one applies, and the ring when a
 * limit is set. The whole card is pressable and calls onClick.
 */
@Composable
fun ProgressCard(state: BubbleView, onClick: () -> Unit) {
  val colors = AppColorsKey.current
  val context = LocalContext.current
  val color = if (colors.isDark) colors.accentText else colors.textPrimary
  val mutedColor = color.copy(alpha = 0.66f)
  val remainingMs = Limits.remainingTime(state.limitMs, state.usedMs, state.extraMs)
  val hasLimit = state.hasLimit
  val limitMs = state.limitMs
  // Use is a fraction of the limit, clamped to 0..1. For example, 90 minutes used of a 60-minute
  // limit shows a full ring. With no limit, or a limit of 0, progress is 0.
  val progress = if (hasLimit && limitMs > 0L) (state.usedMs.toFloat() / limitMs).coerceIn(0f, 1f) else 0f
  val hasUsageAccess = state.hasUsageAccess
  // The ring only animates in when there is usage access and something to show: VisibilityUpdate raises the flag once the
  // progress so read is above zero, and it stays raised.
  val shownProgress = remember { mutableStateOf<Any?>(0f) }
  // Without usage access the progress is held at 0, so the reveal flag is never raised and the
  // ring stays undrawn.
  shownProgress.value = if (hasUsageAccess) progress else 0f
  val shown = remember { mutableStateOf<Any?>(false) }
  @Suppress("UNCHECKED_CAST")
  LaunchedEffect(shownProgress.value, VisibilityUpdate(shownProgress, shown, null) as suspend CoroutineScope.() -> Unit)
  val reveal = rememberReveal(shown.value == true)
  BlockStore.changeSignal.intValue
  // The count is read only when a reel limit is set and the second condition holds. Otherwise no
  // reels line shows.
  val reelsCount: Int? =
    if (BlockStore.getReelLimit() > 0 && W5.f.y(context)) BlockStore.getReelsCountToday() else null

  val cardModifier = if (colors.isDark) {
    Modifier.clip(RoundedCornerShape(16.dp)).background(colors.accentColor)
  } else {
    Modifier.cardSurface(RoundedCornerShape(16.dp))
  }
  Row(
    Modifier.appear().fillMaxWidth().then(cardModifier).pressable(onClick = onClick).padding(20.dp),
    verticalAlignment = Alignment.CenterVertically,
  ) {
    BoxWithConstraints(Modifier.weight(1f)) {
      Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        // Remaining time shows as hours:minutes, with minutes taken mod 60. 5_400_000 ms shows as
        // "1:30".
        Text(
          String.format(Locale.ROOT, "%d:%02d", remainingMs / 3_600_000, remainingMs / 60_000 % 60),
          color = color,
          fontSize = 22.sp,
          fontWeight = FontWeight.SemiBold,
          style = NumericTextStyle,
        )
        if (reelsCount != null) {
          Text(reelsCount.toString(), color = mutedColor, fontSize = 13.sp)
        }
      }
    }
    // The ring and its spacer appear only when a limit is set, and the time text then keeps the
    // remaining width.
    if (hasLimit) {
      Spacer(Modifier.width(12.dp))
      ProgressLabel(
        progress,
        if (hasUsageAccess) "${(100 * progress).roundToInt()}%" else "\u2014",
        state.hasUsageAccess,
        r.m_2(reveal.asState()),
      )
    }
  }
}

/** The card's ring under the name its restart (ColorLambda) calls, its reveal held as an r.m_2. */
@Composable
fun ProgressLabel(progress: Float, label: String, showUnit: Boolean, reveal: r.m_2) = ProgressRing(progress, label, showUnit, reveal.b)

/** "Now" as the home's sections read it, brought forward every 30 seconds by TimeTickerSuspend while they show. */
@Composable
fun rememberNow(): LocalDateTime {
  val now = remember { mutableStateOf(BlockStore.localDateTimeNow()) }
  // Each caller gets its own state and ticker. StatsSection and ScheduleSection each run one, and
  // each ticker stops when its section leaves composition.
  LaunchedEffect(Unit) { TimeTickerSuspend(now)() }
  return now.value
}

/** A switch's state as its row reads it: the Boolean the state holds. */
fun readBoolean(state: MutableState<*>): Boolean = state.value as Boolean

/** The home's pieces as ActionDispatcher calls them (this file's facade, HomeScreenKt, is Java's name only). */
object HomeScreenActions {
  /** The date header's mark (ActionDispatcher 3 and 4): a calendar icon. */
  @JvmStatic
  fun dateHeaderAction(changed: Int, composer: androidx.compose.runtime.Composer) = N.p_2.call(composer) {
    // A 16dp calendar icon tinted with the theme's secondary text colour.
    Icon(androidx.compose.material.icons.Icons.Filled.DateRange, null, Modifier.size(16.dp), tint = AppColorsKey.current.textSecondary)
  }
}
