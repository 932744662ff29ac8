package app.ui3

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.limit.ActionLambda
import app.limit.ToggleLambda
import app.prefs.BlockStore
import app.prefs.Schedule
import app.prefs.ScheduleStatus
import app.prefs.checkEdit
import app.prefs.formatMinutes
import app.prefs.hasValidWindow
import app.theme.colors.LocalAppColors
import app.theme.colors.background
import app.theme.colors.textPrimary
import com.elbetia.app.R
import java.time.LocalDateTime
import java.util.UUID

/** The setup questions a new user answers after the login (the start's QUESTIONS route). */
object SetupScreens {
    /** The steps in order: the questions (OnboardingQuestions' ids), then the prayer times. */
    @JvmField val optionIds: List<Int> = listOf(0, 1, 2, 3, 4, 5, PRAYER_STEP)

    /** The steps that take several answers. */
    @JvmField val selectableIds: Set<Int> = setOf(0, 2, PRAYER_STEP)

    /** The questions, composed with the router's composer (its flags come first). */
    fun questions(changed: Int, composer: N.p_2) = N.p_2.call(composer) { Questions() }
}

private const val PRAYER_STEP = 20

/** The apps that question 2's options name, in order; its last option ("none") keeps every app open. */
private val appPackages = listOf("com.instagram.android", "com.zhiliaoapp.musically", "com.google.android.youtube",
    "com.facebook.katana", "com.snapchat.android")

/**
 * One step page at a time: the questions, the name, then a last page of tips whose Next ends the setup (FirstRunTask
 * stores the answers, the apps, the coach and the name). Leaving the prayer step saves the prayers picked.
 */
@Suppress("UNCHECKED_CAST")
@Composable
private fun Questions() {
    val colors = LocalAppColors.current
    // An index into optionIds; past the last question come the name page (naming) and the last page (done).
    val step = N.e0_2.of(rememberSaveable { mutableIntStateOf(0) })
    val naming = remember { N.h0_2(mutableStateOf(false)) }
    val done = remember { mutableStateOf(false) }
    val answers = remember { mutableStateOf<Map<Int, *>>(emptyMap<Int, List<Int>>()) }
    val apps = remember { mutableStateOf(listOf<String>()) }
    val name = remember { mutableStateOf("") }
    val allowVideo = remember { mutableStateOf(false) }
    val prayers = remember { mutableStateOf(listOf<Int>()) }
    val conflict = remember { N.h0_2(mutableStateOf(false)) }
    val context = LocalContext.current
    val id = SetupScreens.optionIds[step.d()]
    val page = step.d() + (if (naming.value) 1 else 0) + (if (done.value) 1 else 0)
    val multiple = id in SetupScreens.selectableIds
    val picked: List<Int> = if (id == PRAYER_STEP) prayers.value else answers.value[id] as List<Int>? ?: emptyList()
    val options = when {
        naming.value -> emptyArray()
        id == PRAYER_STEP -> PrayerScreens.prayerSlots.map {
            "${stringResource(it.labelRes)}|${formatMinutes(it.startMinute)} – ${formatMinutes(it.endMinute)}"
        }.toTypedArray()
        else -> OnboardingQuestions.options.getValue(id).map { stringResource(it) }.toTypedArray()
    }
    // On to the next question, or past the last one to the name page.
    val forward = ToggleLambda(conflict, step, naming, 1)
    val next = {
        when {
            done.value -> FirstRunTask({ q: Int -> answers.value[q] as List<Int>? ?: emptyList() }, answers, apps, name, allowVideo)()
            naming.value -> done.value = true
            id == PRAYER_STEP -> FirstRunTask(null, prayerSlots(prayers.value, apps.value.toSet().ifEmpty { BlockStore.getAppSet("blocked") }, context),
                { forward.invoke() }, conflict, BlockStore.getSchedules().filter { it.group == "namaz" })()
            else -> forward.invoke()
        }
        Unit
    }
    val select = { i: Int ->
        val now = if (!multiple) listOf(i) else if (i in picked) picked - i else picked + i
        if (id == PRAYER_STEP) {
            prayers.value = now
        } else {
            answers.value += id to now
            if (id == 2) {
                apps.value = now.mapNotNull { appPackages.getOrNull(it) }
                allowVideo.value = appPackages.size in now
            }
        }
    }
    Column(Modifier.fillMaxSize().background(colors.background).verticalScroll(rememberScrollState()).padding(vertical = 24.dp),
        Arrangement.spacedBy(20.dp)) {
        // The title line (ActionDispatcher 5, SetupScreenActions.setupAction).
        app.settings.Dispatched(5)
        PinnedPageContent2(
            showPlaceholder = naming.value && !done.value, editable = done.value, selectedIndex = id, selectedIndices = picked,
            theme = colors, onClick = O5.a_2 { if (done.value) done.value = false else if (page > 0) ActionLambda(naming, step).invoke(); Unit },
            onAction = O5.a_2 { next() }, itemCount = SetupScreens.optionIds.size + 2,
            highlightIndex = page - 1, level = page + 1, showHint = multiple && !naming.value, text = name.value,
            onTextChange = O5.c_2 { name.value = it as String; Unit }, enabled = true, onCheckedChange = O5.a_2 { next() },
            options = options, onOptionSelected = O5.c_2 { select(it as Int) },
            messageIds = listOf(R.string.onb_tip_blocks, R.string.onb_tip_home),
        ).a(w.w_2(this), N.p_2.of(currentComposer), 0)
    }
}

/** The prayer step's picks as the prayers' slots for [apps]: a picked prayer at its usual window, the others unset (-1). */
private fun prayerSlots(picked: List<Int>, apps: Set<String>, context: Context): ArrayList<Schedule> =
    PrayerScreens.prayerSlots.withIndex().mapTo(ArrayList()) { (i, slot) ->
        val on = i in picked
        Schedule(UUID.randomUUID().toString(), context.getString(slot.labelRes), slot.id, "namaz",
            if (on) slot.startMinute else -1, if (on) slot.endMinute else -1, 0, 127, apps, true, 5)
    }

/**
 * Whether the prayer [slots] may replace the [existing] prayer schedules [now]: every slot that is set has a valid
 * window, and no prayer schedule that blocks now is weakened by its replacement (checkEdit).
 */
fun allSlotsValid(slots: List<Schedule>, existing: List<Schedule>, now: LocalDateTime): Boolean =
    slots.all { it.startMin == -1 || it.endMin == -1 || hasValidWindow(it) } && existing.all { old ->
        checkEdit(old, slots.firstOrNull { it.category == old.category && it.startMin != -1 && it.endMin != -1 }, now) == ScheduleStatus.OK
    }

/** The setup's pieces as ActionDispatcher calls them. */
object SetupScreenActions {
    /** The setup's title line (ActionDispatcher 5): the app's name. */
    @JvmStatic
    fun setupAction(changed: Int, composer: androidx.compose.runtime.Composer) = N.p_2.call(composer) {
        androidx.compose.material3.Text(stringResource(R.string.app_name), Modifier.fillMaxWidth(), color = LocalAppColors.current.textPrimary,
            fontSize = 22.sp, fontWeight = androidx.compose.ui.text.font.FontWeight.SemiBold, textAlign = androidx.compose.ui.text.style.TextAlign.Center)
    }
}
