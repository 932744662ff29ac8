package app.ui3

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import app.prefs.BlockStore
import app.prefs.Schedule
import app.prefs.ScheduleStatus
import app.prefs.checkEdit
import app.prefs.formatMinutes
import app.prefs.hasValidWindow
import app.theme.colors.LocalAppColors
import app.theme.colors.background
import app.theme.colors.textPrimary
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

internal const val PRAYER_STEP = 20

/** The apps that question 2's options name, in order; its last option ("none") keeps every app open. */
internal val appPackages = listOf("com.instagram.android", "com.zhiliaoapp.musically", "com.google.android.youtube",
    "com.facebook.katana", "com.snapchat.android")

/**
 * One step page at a time (AppBackgroundContent over SettingsListContent): the questions, the name, then a last page
 * of tips whose Next ends the setup (FinishConfigAction: FirstRunTask stores the answers, the apps, the coach and the
 * name). Leaving the prayer step saves the prayers picked.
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
    // No step of the setup asks for categories (SettingsListContent's type 7).
    val categories = remember { mutableStateOf(listOf<String>()) }
    val context = LocalContext.current
    val id = SetupScreens.optionIds[step.d()]
    val options = when {
        id == PRAYER_STEP -> PrayerScreens.prayerSlots.map {
            "${stringResource(it.labelRes)}|${formatMinutes(it.startMinute)} \u2013 ${formatMinutes(it.endMinute)}"
        }.toTypedArray()
        else -> OnboardingQuestions.options.getValue(id).map { stringResource(it) }.toTypedArray()
    }
    // A step's picks: the prayers on the prayer step, else the question's answers.
    val answerOf = remember { { q: Int -> (if (q == PRAYER_STEP) prayers.value else answers.value[q] as List<Int>?) ?: emptyList() } }
    val pager = SetupPager(colors, step, naming, done, options, context, prayers, apps, allowVideo, name, conflict, answers)
    CompositionLocalProvider(LocalSetupPager provides pager) {
        Box(Modifier.fillMaxSize().background(colors.background)) {
            AppBackgroundContent(id, naming, answers, apps, name, allowVideo, categories, step, answerOf).invoke(this)
        }
    }
}

/** The prayer step's picks as the prayers' slots for [apps]: a picked prayer at its usual window, the others unset (-1). */
internal fun prayerSlots(picked: List<Int>, apps: Set<String>, context: Context): ArrayList<Schedule> =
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
        androidx.compose.material3.Text(stringResource(com.elbetia.app.R.string.app_name), Modifier.fillMaxWidth(),
            color = LocalAppColors.current.textPrimary, fontSize = 22.sp, fontWeight = androidx.compose.ui.text.font.FontWeight.SemiBold,
            textAlign = androidx.compose.ui.text.style.TextAlign.Center)
    }
}
