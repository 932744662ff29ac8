/*
 * Writes both split flags and sets plan_split_from to todayStartMs() plus 86,400,000 ms, one full
 * day after that value.
 */
package app.prefs

import android.content.SharedPreferences

class PlanSplitEditor(
    val split: Boolean,
    val splitNext: Boolean
) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        (p1 as SharedPreferences.Editor)
            .putBoolean("plan_split", split)
            .putBoolean("plan_split_next", splitNext)
            .putLong("plan_split_from", BlockStore.todayStartMs() + 86_400_000L)
        return Unit
    }
}
