/*
 * Returns one of many values chosen by kind. Most kinds create initial Compose state holders:
 * false, null, strings, 0 or -1 counters, an empty map or list, or Destination.MENU. Other kinds
 * produce a main-thread Handler or post a task. Kinds 9, 11 and 12 flip a BlockStore setting in a
 * fixed sequence: read the flag, write the inverse into prefs, bump changeSignal, then call
 * changeListener if one is set. Any kind not listed falls to a false state.
 */
package app.limit

import android.os.Handler
import android.os.Looper
import app.account.sync.CloudAccount
import app.habits.util.ComposeUtils
import app.habits.util.EmptyMarker
import app.prefs.BlockStore
import app.sched.SchedulerUtils
import app.ui2.ComposeWidgetsKt
import app.ui3.Destination
import runnables.PostedTask

class SettingsSupplier(val kind: Int) : () -> Any? {

    override fun invoke(): Any? = when (kind) {
        0 -> ComposeUtils.stateOf(false, EmptyMarker.DEFAULT)
        1 -> ComposeUtils.stateOf(null, EmptyMarker.DEFAULT)
        2 -> ComposeUtils.stateOf("blocked", EmptyMarker.DEFAULT)
        3 -> Handler(Looper.getMainLooper())
        // The lazily created handler is cast to Handler and runs PostedTask(2); the call returns
        // Unit rather than the post result.
        4 -> { (CloudAccount.lazyHandler.value as Handler).post(PostedTask(2)); Unit }
        // Kinds 5 to 7 read roundedShape and discard it; only the constant after it is returned.
        5 -> { ComposeWidgetsKt.roundedShape; 1.0f }
        6 -> { ComposeWidgetsKt.roundedShape; null }
        7 -> { ComposeWidgetsKt.roundedShape; Unit }
        8 -> ComposeUtils.stateOf("", EmptyMarker.DEFAULT)
        9 -> {
            // The stored flag is inverted and written. changeSignal is bumped after the write so
            // readers reload the new value, and then changeListener is notified.
            val state = !BlockStore.isFocusStrict()
            q.J_2.l(BlockStore.prefs, "\$this\$edit", "focus_strict", state)
            q.J_2.k(BlockStore.changeSignal, 1)
            BlockStore.changeListener?.invoke()
            Unit
        }
        // Kind 10 does nothing and yields Unit.
        10 -> {}
        11 -> {
            val state = !BlockStore.isReelBuzzOn()
            q.J_2.l(BlockStore.prefs, "\$this\$edit", "reel_buzz", state)
            q.J_2.k(BlockStore.changeSignal, 1)
            BlockStore.changeListener?.invoke()
            Unit
        }
        12 -> {
            val state = !BlockStore.isHeadsUpAtEnd()
            q.J_2.l(BlockStore.prefs, "\$this\$edit", "hu_end", state)
            q.J_2.k(BlockStore.changeSignal, 1)
            BlockStore.changeListener?.invoke()
            // Rescheduling runs only when applicationContext is non-null; otherwise only the
            // preference and listeners change.
            BlockStore.applicationContext?.let { SchedulerUtils.rescheduleAll(it) }
            Unit
        }
        13 -> { BlockStore.stopFocus(); Unit }
        14 -> {
            // Kind 14 removes the "s_paused" key instead of inverting a flag, then notifies the
            // same way as the toggles.
            BlockStore.prefs.edit().remove("s_paused").apply()
            q.J_2.k(BlockStore.changeSignal, 1)
            BlockStore.changeListener?.invoke()
            Unit
        }
        15 -> ComposeUtils.intStateOf(0)
        16 -> ComposeUtils.stateOf(false, EmptyMarker.DEFAULT)
        // The change goes through BlockStore.edit with ActionHandler2(5) and true, not through the
        // prefs sequence used by the toggles.
        17 -> { BlockStore.edit(ActionHandler2(5), true); Unit }
        18 -> ComposeUtils.stateOf(null, EmptyMarker.DEFAULT)
        19 -> ComposeUtils.intStateOf(-1)
        20 -> ComposeUtils.stateOf("", EmptyMarker.DEFAULT)
        21 -> ComposeUtils.stateOf(false, EmptyMarker.DEFAULT)
        22 -> ComposeUtils.stateOf(false, EmptyMarker.DEFAULT)
        23 -> ComposeUtils.stateOf(emptyMap<Any?, Any?>(), EmptyMarker.DEFAULT)
        24 -> ComposeUtils.stateOf(emptyList<Any?>(), EmptyMarker.DEFAULT)
        25 -> ComposeUtils.stateOf(null, EmptyMarker.DEFAULT)
        26 -> ComposeUtils.stateOf(Destination.MENU, EmptyMarker.DEFAULT)
        27 -> ComposeUtils.stateOf(false, EmptyMarker.DEFAULT)
        28 -> ComposeUtils.stateOf(false, EmptyMarker.DEFAULT)
        else -> ComposeUtils.stateOf(false, EmptyMarker.DEFAULT)
    }
}
