/*
 * Applies one setting write or one arithmetic step chosen by mode. Modes 0 to 6 cast the argument
 * to a SharedPreferences.Editor, put values on it and return Unit, so nothing is saved until the
 * caller commits or applies that editor. Mode 7 multiplies an Int argument by value, and any other
 * mode returns the negated product.
 */
package app.prefs

import android.content.SharedPreferences

// Function keyed by mode: modes 0–6 store a setting into an editor, 7 and 8 scale an Int by the value.
class SettingWriter(val value: Int, val mode: Int) : (Any) -> Any {
    override fun invoke(arg: Any): Any = when (mode) {
        0 -> {
            (arg as SharedPreferences.Editor).putInt("rb_min", g2.A_2.x(value, 1, 60))
            Unit
        }
        1 -> {
            (arg as SharedPreferences.Editor).putInt("reel_limit", g2.A_2.x(value, 0, 999))
            Unit
        }
        // Rounding example: an intermediate 97 gives 99 / 5 * 5 = 95, while 98 gives 100 / 5 * 5 =
        // 100.
        2 -> {
            // Clamped, then rounded to the nearest multiple of 5.
            (arg as SharedPreferences.Editor).putInt("rb_size", (g2.A_2.x(value, 80, 130) + 2) / 5 * 5)
            Unit
        }
        3 -> {
            (arg as SharedPreferences.Editor).putInt("rb_after", g2.A_2.x(value, 5, 100))
            Unit
        }
        4 -> {
            (arg as SharedPreferences.Editor).putString("reels_sec_day", BlockStore.dayString(0))
                .putInt("reels_sec", value)
            Unit
        }
        5 -> {
            (arg as SharedPreferences.Editor).putInt("hu_min", g2.A_2.x(value, 0, 60))
            Unit
        }
        // All six keys go on one editor, so a single commit saves the whole plan together.
        6 -> {
            (arg as SharedPreferences.Editor).putLong("plan_activated_ms", BlockStore.nowMillis())
                .putBoolean("limit_enabled", true)
                .putString("plan_apps", BlockStore.getAppSet("blocked").joinToString(","))
                .putInt("plan_speed", value)
                .putLong("plan_anchor_day", BlockStore.dayIndex(0))
                .putInt("plan_anchor_allowance", 240)
            Unit
        }
        7 -> (arg as Int) * value
        else -> -value * (arg as Int)
    }
}
