/*
 * Wraps one of several actions behind a single no-argument callable so it can be used as a click
 * handler. kind picks the action, target is cast to whatever that action needs, and flag either
 * chooses the outcome or gates whether anything happens.
 */
package app.limit

import android.content.Context
import android.os.SystemClock
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import app.parcel.DismissTarget
import app.prefs.BlockStore

public class ActionCallback(
    private val kind: Int,
    private val target: Any,
    private val flag: Boolean
) : () -> Unit {

    /**
     * Fixes kind to 2, where target is a Boolean callback that is simply handed flag on each call.
     */
    constructor(callback: (Boolean) -> Unit, flag: Boolean) : this(2, callback, flag)

    @Suppress("UNCHECKED_CAST")
    public override fun invoke() {
        when (kind) {
            2 -> {
                (target as (Boolean) -> Unit).invoke(flag)
            }
            0 -> {
                // Clears the stored time when set, otherwise records the current elapsed realtime
                val time = if (flag) 0L else SystemClock.elapsedRealtime()
                (target as MutableLongState).longValue = time
            }
            1 -> {
                if (flag) {
                    val context = target as Context
                    val time = BlockStore.getFocusPausedMs()
                    // A stored paused time of zero or less means nothing to resume, so startFocus
                    // is skipped.
                    if (time > 0L) {
                        BlockStore.startFocus(time, context, false)
                    }
                }
            }
            3 -> {
                if (flag) {
                    (target as () -> Unit).invoke()
                }
            }
            else -> {
                (target as MutableState<DismissTarget>).value = if (flag) DismissTarget.OVERLAY else DismissTarget.USAGE
            }
        }
    }
}
