/*
 * Turns a MutableState into a one-argument callback whose kind picks the conversion. Most kinds
 * cast the argument and store it, some trim or filter text first, and kinds 7 and 17 read the
 * state instead of writing it. Any kind without a branch stores whether the Int argument equals 1.
 * Every kind except 4 and 7 returns Unit.
 */
package app.limit

import androidx.compose.runtime.MutableState
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.stateDescription
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import app.prefs.SelectionMode
import app.ui3.PickerOption

// One class serves several state callbacks; kind selects which one runs.
class ValueUpdater(val state: MutableState<Any?>, val kind: Int) : (Any?) -> Any? {
    override fun invoke(p: Any?): Any? {
        when (kind) {
            0 -> state.value = p as Boolean
            1 -> state.value = p as Boolean
            2 -> state.value = if (p as Boolean) "allowed" else "blocked"
            3 -> state.value = p as String
            4 -> {
                // The scope is only cast; the state is set to false and a new EmptyCallback is
                // returned.
                p as LifecycleResumePauseEffectScope
                state.value = false
                return EmptyCallback()
            }
            5 -> state.value = (p as String).take(60)
            6 -> state.value = p as Boolean
            7 -> {
                // Looks up a comma separated list of numbers for the given key
                val key = p as Int
                // A missing key gives an empty string, which splits into one empty part and so an
                // empty list; for "5,x,12" the result is [5, 12].
                val entry = (state.value as Map<*, *>)[key] as String?
                return (entry ?: "").split(",").mapNotNull { part -> part.toIntOrNull() }
            }
            8 -> state.value = (p as Set<*>).toList()
            9 -> state.value = (p as String).take(24)
            10 -> { state.value = (p as String).take(24) }
            11 -> state.value = p as Set<*>
            12 -> state.value = p as SelectionMode
            13 -> state.value = p as Set<*>
            // Keeps only the digits and then at most three of them, so "a1b2345" becomes "123".
            14 -> state.value = (p as String).filter { ch -> ch.isDigit() }.take(3)
            15 -> state.value = p as Boolean
            16 -> state.value = p as Boolean
            // Writes no state: the accessibility state description is set from the current Boolean
            // value.
            17 -> (p as SemanticsPropertyReceiver).stateDescription =
                if (state.value as Boolean) "expanded" else "collapsed"
            18 -> state.value = (p as String).take(24)
            // This uses the same digit filter capped at two, so "7:45" gives "74".
            19 -> state.value = (p as String).filter { ch -> ch.isDigit() }.take(2)
            20 -> state.value = p as PickerOption
            21 -> state.value = (p as String).filter { ch -> ch.isDigit() }.take(2)
            22 -> state.value = p as PickerOption
            23 -> state.value = p as PickerOption
            else -> state.value = (p as Int) == 1
        }
        return Unit
    }
}
