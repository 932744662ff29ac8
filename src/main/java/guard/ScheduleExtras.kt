package guard

import android.content.Intent
import app.prefs.Schedule
import java.time.LocalDateTime
import java.time.ZoneId

/**
 * The schedule block's extras for the block screen, as app.account.sync.CallbackAction kind 0
 * puts them: the schedule's name, the block's end (epoch ms) and whether it is a sleep schedule.
 */
class ScheduleExtras(val kind: Int, val schedule: Schedule, val until: LocalDateTime) : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        intent.putExtra("name", schedule.name)
        intent.putExtra("until", until.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli())
        intent.putExtra("sleep", schedule.category == 3)
    }
}
