package app.common

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.functions.Callback

/**
 * A selector's pick (kind 2, the task sheet's repeat): option 0 is once (0), option 1 each day (-1); option 2 asks
 * for its every-N minutes, opening their picker ([picker]).
 */
class IntStateSelector(private val value: MutableIntState, private val picker: MutableState<Boolean>, private val kind: Int) : Callback {
    override fun invoke(index: Any?): Any? {
        when (index as Int) {
            0 -> value.intValue = 0
            1 -> value.intValue = -1
            else -> picker.value = true
        }
        return Unit
    }
}
