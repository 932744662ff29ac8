/*
 * Implements small one-argument callbacks that each apply one captured boolean, chosen by kind.
 * They write the blocked app set, write preference flags into a SharedPreferences.Editor, set
 * layer alpha, set semantics, or return the flag.
 */
package app.limit

import android.content.SharedPreferences
import android.content.res.Resources
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import app.prefs.BlockStore
import app.prefs.StringSetEditor

/**
 * Single-argument lambdas that only capture one flag [b]; [kind] selects the body.
 */
internal class FlagHandler(
    private val kind: Int,
    private val b: Boolean,
) : (Any?) -> Any? {

    override fun invoke(p: Any?): Any? = when (kind) {
        0 -> {
            @Suppress("UNCHECKED_CAST")
            val set = p as Set<String>
            // True applies the set through a StringSetEditor. False replaces the blocked set
            // outright.
            if (b) {
                BlockStore.edit(StringSetEditor(set, 1), true)
            } else {
                BlockStore.setBlockedApps(set)
            }
            Unit
        }
        1 -> {
            val edit = p as SharedPreferences.Editor
            // The editor only stages these changes, and the caller must apply or commit it.
            edit.putBoolean("rb_on", b)
            // Turning off also clears rb_until, while turning on leaves it as it is.
            if (!b) edit.remove("rb_until")
            Unit
        }
        // Kinds 2 and 3 both set plan_split and clear its from and next keys.
        2 -> {
            (p as SharedPreferences.Editor)
                .putBoolean("plan_split", b)
                .remove("plan_split_from")
                .remove("plan_split_next")
            Unit
        }
        3 -> {
            (p as SharedPreferences.Editor)
                .putBoolean("plan_split", b)
                .remove("plan_split_from")
                .remove("plan_split_next")
            Unit
        }
        // Disabled content draws at 40% opacity.
        4 -> {
            (p as GraphicsLayerScope).alpha = if (b) 1f else 0.4f
            Unit
        }
        5 -> {
            F0.t_2.f(p as SemanticsPropertyReceiver, b)
            Unit
        }
        6 -> {
            F0.t_2.f(p as SemanticsPropertyReceiver, b)
            Unit
        }
        7 -> {
            // Kind 7 and the default case ignore the resources and return the flag.
            p as Resources
            b
        }
        else -> {
            p as Resources
            b
        }
    }
}
