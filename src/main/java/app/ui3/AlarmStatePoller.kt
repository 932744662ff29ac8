/*
 * Once a second, for as long as the coroutine runs, writes to a Compose Boolean state whether a
 * long-task alarm is flagged and was started recently.
 */
package app.ui3

internal class AlarmStatePoller(
    private val state: androidx.compose.runtime.MutableState<Boolean>
) {
    suspend fun poll() {
        while (true) {
            var active = false
            if (app.prefs.BlockStore.isLongTaskAlarm()) {
                val start = app.prefs.BlockStore.getTaskAlarmStart()
                val now = java.lang.System.currentTimeMillis()
                // Recent means a positive start less than 30 minutes (1,800,000 ms) ago; a start
                // of zero or below never counts.
                if (start > 0 && now - start < 30L * 60L * 1000L) {
                    active = true
                }
            }
            state.value = active
            kotlinx.coroutines.delay(1000L)
        }
    }
}
