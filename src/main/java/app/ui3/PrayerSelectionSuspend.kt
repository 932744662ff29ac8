/*
 * Takes the prayer id waiting in NullFlagHolder.nullState and clears it so it is handled once,
 * then sets loading. An id of 1 only marks finishedState. Any other id is looked up among the
 * stored schedules, excluding the "namaz" group. If none matches, a new schedule is built from the
 * matching prayer slot, and the result is put in selected.
 */
package app.ui3

import android.content.Context
import androidx.compose.runtime.MutableState
import app.prefs.BlockStore
import app.prefs.Schedule
import kotlinx.coroutines.CoroutineScope

/**
 * Consumes a pending prayer selection: opens the existing schedule for that prayer, or a new
 * one built from its prayer slot.
 */
class PrayerSelectionSuspend(
    val loading: MutableState<Boolean>,
    val finishedState: MutableState<Boolean>,
    val context: Context,
    val prayers: List<Schedule>,
    val selected: MutableState<Schedule?>,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Returns without touching loading when nothing is waiting.
        val prayerId = NullFlagHolder.nullState.value as Int? ?: return
        NullFlagHolder.nullState.value = null
        loading.value = true
        if (prayerId == 1) {
            finishedState.value = true
            return
        }

        var schedule: Schedule? =
            BlockStore.getSchedules().firstOrNull { it.category == prayerId && it.group != "namaz" }
        if (schedule == null) {
            // first throws if no prayer slot has this id.
            val slot = PrayerScreens.prayerSlots.first { it.id == prayerId }
            schedule = Schedule(
                java.util.UUID.randomUUID().toString(),
                context.getString(slot.labelRes),
                prayerId,
                "",
                slot.startMinute, slot.endMinute,
                0, 127,
                prayers.blockedAppsOf(),
                true, 5,
            )

        }
        selected.value = schedule
    }
}
