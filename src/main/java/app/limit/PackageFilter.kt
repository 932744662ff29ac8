/*
 * Computes one of two results depending on which constructor built it. Kind 0 takes a package name
 * and a has-block flag and returns a Boolean derived from BlockStore's focus time, commitment flag
 * and plan apps. Kind 1 takes a Composer and renders a toggle row bound to the stored callback.
 */
package app.limit

import android.content.Context
import androidx.compose.runtime.Composer
import app.prefs.BlockStore
import app.ui2.ComposeWidgetsKt

class PackageFilter : (Any?, Any?) -> Any? {
    val kind: Int
    val enabled: Boolean
    val payload: Any?

    constructor(variant: Int, onChange: Function1<*, *>, enabled: Boolean) {
        kind = 1
        this.enabled = enabled
        payload = onChange
    }

    constructor(context: Context, enabled: Boolean) {
        kind = 0
        payload = context
        this.enabled = enabled
    }

    override fun invoke(first: Any?, second: Any?): Any? = when (kind) {
        0 -> {
            val pkg = first as String; val hasBlock = second as Boolean
            val focusActive = BlockStore.getFocusLeftMs(payload as Context) > 0L
            val inPlan = BlockStore.getPlanDaysLeft() > 0 && BlockStore.getPlanApps().contains(pkg)
            // When enabled, this is true unless the package has a block and focus time remains.
            // Otherwise it is true if the package has a block, or if no focus time remains, no
            // commitment is set and the package is not in a plan with days left. For example,
            // enabled with a block and 5000 ms of focus left gives false.
            if (enabled) !hasBlock || !focusActive else hasBlock || (!focusActive && !BlockStore.isCommitment() && !inPlan)
        }
        else -> {
            val composer = first as Composer
            N.p_2.call(composer) { ComposeWidgetsKt.toggleRow(enabled, payload as (Boolean) -> Any?) }
            Unit
        }
    }
}
