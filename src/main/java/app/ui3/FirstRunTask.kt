/*
 * Runs one of three onboarding actions when invoked as a plain () -> Unit, and the mode set by
 * each public constructor decides which one. The five generic fields hold different things in each
 * mode, and invoke casts them back to the types its constructor accepted, so a constructor's
 * argument order must match the casts in its branch. Mode 0 saves the first-run answers, blocked
 * apps, an optional sleep schedule and the profile to BlockStore. Mode 1 either raises a conflict
 * flag or replaces the namaz schedules. Mode 2 closes a dialog and sets busy and result flags
 * around a coroutine.
 */
package app.ui3

import android.content.Context
import android.util.Log
import androidx.compose.runtime.MutableState
import app.limit.MultiLambda
import app.prefs.BlockStore
import app.prefs.OnboardingEditor
import app.prefs.Schedule
import app.prefs.isActive
import app.prefs.nightSchedule
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Private, so each mode can only be built with the field layout that its own constructor sets up.
 */
class FirstRunTask private constructor(
    private val mode: Int,
    private val source: Any?,
    private val state: MutableState<*>,
    private val payload: Any?,
    private val target: Any?,
    private val extra: Any?,
) : () -> Unit {

    /**
     * Mode 1: a non-null conflict wins over saving, and blocks, onDone and existing are read only
     * when it is null.
     */
    constructor(
        conflict: Any?,
        blocks: ArrayList<Schedule>,
        onDone: () -> Unit,
        conflictState: MutableState<Boolean>,
        existing: List<Schedule>,
    ) : this(1, conflict, conflictState, blocks, onDone, existing)

    constructor(
        answerFor: (Int) -> List<Int>,
        answersState: MutableState<Map<Int, *>>,
        appsState: MutableState<List<String>>,
        nameState: MutableState<String>,
        allowVideoState: MutableState<Boolean>,
    ) : this(0, answerFor, answersState, appsState, nameState, allowVideoState)

    constructor(
        scope: CoroutineScope,
        dialogState: MutableState<Boolean>,
        busyState: MutableState<Boolean>,
        context: Context,
        resultState: MutableState<Boolean>,
    ) : this(2, scope, dialogState, busyState, resultState, context)

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (mode) {
            0 -> {
                val answerFor = source as (Int) -> List<Int>
                // Only the keys of the answers state are kept, and each value is recomputed by
                // answerFor, e.g. keys {3, 5} give {3: answerFor(3), 5: answerFor(5)}.
                val answers = (state.value as Map<Int, *>).keys.associateWith { answerFor(it) }
                val apps = (payload as MutableState<List<String>>).value.toSet()
                val profile = (target as MutableState<String>).value
                val allowvideo = (extra as MutableState<Boolean>).value
                BlockStore.edit(MultiLambda(answers, 3), true)
                // With no apps and allowVideo false, the stored blocked apps are left as they
                // were; with allowVideo true and no apps, an empty set is written.
                if (apps.isNotEmpty() || allowvideo) BlockStore.setBlockedApps(apps)
                // A sleep answer turns into a sleep schedule for the chosen apps.
                val sleepCategory: Int? =
                    if (OnboardingQuestions.selectedLabels(MultiLambda(answers, 6)).contains(2131755461)) 23 else null
                if (sleepCategory != null && apps.isNotEmpty()) {
                    val preset = nightSchedule(sleepCategory, apps, "onb_sleep")
                    if (preset != null) {
                        val sleep = preset.copy(name = "Sleep")
                        // A schedule that is already running starts switched off and is remembered for later.
                        val activeNow = isActive(sleep, BlockStore.localDateTimeNow())
                        // When activeNow is true, the schedule is saved disabled and its id goes
                        // under sleep_later; otherwise it is saved enabled and sleep_later is
                        // overwritten, so no id from an earlier run stays.
                        BlockStore.saveSchedule(sleep.copy(enabled = !activeNow))
                        BlockStore.prefs.edit().putString("sleep_later", if (activeNow) sleep.id else "").apply()
                    }
                }
                // Coach falls back to 2 when question 5 has no answer or its first index lies
                // outside coachLevels, e.g. [1] gives coachLevels[1] and [] gives 2.
                val coach = answers[5]?.firstOrNull()?.let { OnboardingQuestions.coachLevels.getOrNull(it) } ?: 2
                val answerKeys = answers.keys.sorted()
                Log.i("BHIntro", "first run done answers=$answerKeys apps=${apps.size} coach=$coach")
                BlockStore.edit(OnboardingEditor(profile, coach, 0), true)
            }
            1 -> {
                if (source != null) {
                    (state as MutableState<Boolean>).value = true
                } else {
                    val now = BlockStore.localDateTimeNow()
                    val blocks = payload as ArrayList<Schedule>
                    // If allSlotsValid rejects the slots, nothing is saved and onDone is not
                    // called.
                    if (allSlotsValid(blocks, extra as List<Schedule>, now)) {
                        // Slots with -1 as start or end are dropped, e.g. (300, 360) and (-1, 400)
                        // save only the first.
                        val valid = blocks.filter { c: Schedule ->
                            c.startMin != -1 && c.endMin != -1
                        }
                        // All "namaz" schedules are replaced by the valid slots, and other
                        // groups are kept.
                        val others = BlockStore.getSchedules().filter { c: Schedule ->
                            c.group != "namaz"
                        }
                        BlockStore.saveSchedules(others + valid)
                        (target as () -> Unit)()
                    }
                }
            }
            else -> {
                (state as MutableState<Boolean>).value = false
                val busyState = payload as MutableState<Boolean>
                // Busy is set before the launch, so it is already true when the coroutine body
                // later sets the result and clears it.
                busyState.value = true
                val resultState = target as MutableState<Boolean>
                (source as CoroutineScope).launch {
                    resultState.value = true
                    busyState.value = false
                }
            }
        }
    }
}
