/*
 * Adds a default task for each schedule preset, once, guarded by a preference flag. Each preset
 * becomes a reminding task with a start and an optional end. Presets whose name matches an
 * existing task are dropped. The rest are appended to the stored list, and BlockStore's change
 * signal and listener are fired so that readers reload.
 */
package app.ui3

import android.content.Context
import androidx.core.content.edit
import java.util.UUID
import app.habits.util.HabitUtils
import app.prefs.BlockStore
import app.prefs.Task2

class TaskSeeder(private val context: Context) {
    suspend operator fun invoke() {
        val prefs = BlockStore.prefs
        if (prefs.getBoolean("tasks_seeded", false)) return
        val now = System.currentTimeMillis()
        val existing = BlockStore.getTasks()
        // The end wraps at 1440: start 1380 with duration 120 gives 1500 % 1440 = 60. A duration
        // of zero or less gives an end of -1.
        val seeded = schedulePresets.map { slot ->
            HabitUtils.adjustSchedule(
                task = Task2(
                    id = UUID.randomUUID().toString(),
                    name = context.getString(slot.labelRes),
                    since = now
                ),
                remind = true,
                repeat = 0,
                start = slot.startMin,
                end = if (slot.durationMin > 0) (slot.startMin + slot.durationMin) % 1440 else -1
            )
        }
        // Skip defaults whose title already exists, ignoring case and surrounding blanks
        val toAdd = seeded.filter { candidate ->
            existing.none { it.name.trim().equals(candidate.name, ignoreCase = true) }
        }
        // Existing tasks keep their order, and new ones are appended after them.
        BlockStore.saveTasks(existing + toAdd)
        // The flag is set only after saving, so if saveTasks throws, the next call seeds again.
        BlockStore.prefs.edit { putBoolean("tasks_seeded", true) }
        // Bumping the counter notifies anything reading the signal. The listener is invoked only
        // when one is set.
        BlockStore.changeSignal.intValue += 1
        BlockStore.changeListener?.invoke()
    }
}
