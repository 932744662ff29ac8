package app.common

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.functions.Callback

/**
 * A field's change written back to its state: kind 5, the task sheet's name (ConfirmDialogContent) and SectionContent's
 * stepper count.
 */
class StateSetter private constructor(private val state: Any, private val kind: Int) : Callback {
    constructor(state: MutableState<String>, kind: Int) : this(state as Any, kind)

    constructor(state: MutableIntState, kind: Int) : this(state as Any, kind)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        if (state is MutableIntState) state.intValue = value as Int else (state as MutableState<String>).value = value as String
        return Unit
    }
}
