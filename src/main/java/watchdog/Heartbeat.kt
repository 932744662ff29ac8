package watchdog

import android.content.Context
import android.provider.Settings
import app.prefs.BlockStore

/**
 * The guard's sign of life: the wall time of the last beat and the boot it was made in, which the
 * next start compares with the way the process ended to tell a stop from a crash or an update.
 */
object Heartbeat {
    /** elapsedRealtime of the last beat from the tick. */
    @Volatile var lastBeat = 0L

    fun beat(ctx: Context) {
        BlockStore.prefs.edit().putLong("guard_beat", System.currentTimeMillis())
            .putInt("guard_beat_boot", Settings.Global.getInt(ctx.contentResolver, Settings.Global.BOOT_COUNT, -1))
            .apply()
    }
}
