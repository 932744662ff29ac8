/*
 * Stores the plan speed together with the anchor day and the allowance at that anchor, in a single
 * editor chain.
 */
package app.prefs

import android.content.SharedPreferences

class PlanSpeedEditor(
    val speed: Int,
    val allowance: Int,
    val anchorDay: Long
) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        (p1 as SharedPreferences.Editor)
            .putInt("plan_speed", speed)
            .putLong("plan_anchor_day", anchorDay)
            .putInt("plan_anchor_allowance", allowance)
        return Unit
    }
}
