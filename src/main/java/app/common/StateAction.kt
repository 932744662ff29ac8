package app.common

import androidx.compose.runtime.MutableState
import app.functions.Action

/**
 * A row's click that opens what the row stands for: kinds 19 and 20 (HistoryListGroup's start–end and start rows)
 * set their picker's flag; 13, SectionContent's apps button, its list's.
 */
class StateAction(private val state: MutableState<Boolean>, private val kind: Int) : Action {
    override fun invoke() {
        state.value = true
    }
}

/** StateAction over a flag as SectionContent holds it. */
@Suppress("UNCHECKED_CAST", "FunctionName")
fun StateAction(state: MutableState<*>, kind: Int): StateAction = StateAction(state as MutableState<Boolean>, kind)
