/*
 * Records the start of a focus session in one editor chain: duration, strict and whitelist modes,
 * the wall clock, elapsed realtime and the device boot count, while clearing any earlier pause
 * mark.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences
import android.os.SystemClock
import android.provider.Settings

class SessionStartEditor(
    val durationMillis: Long,
    val context: Context,
    val strict: Boolean
) : (Any?) -> Any {
    /**
     * boot_count falls back to -1 when the setting is absent; focus_min truncates, so 90,000 ms
     * stores 1.
     */
    override fun invoke(p1: Any?): Any {
        (p1 as SharedPreferences.Editor)
        .putLong("s_dur", durationMillis)
        .remove("s_paused")
        .putLong("s_wall", System.currentTimeMillis())
        .putLong("s_el", SystemClock.elapsedRealtime())
        .putInt(
            "s_boot", Settings.Global.getInt(
                context.contentResolver, "boot_count", -1
            )
        )
        .putBoolean("s_strict", strict)
        .putBoolean("s_whitelist", BlockStore.isWhitelistMode())
        .putInt("focus_min", (durationMillis / 60_000L).toInt())
        .putBoolean("focus_strict", strict)
        return Unit
    }
}
