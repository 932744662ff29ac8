package app.common

import androidx.compose.runtime.MutableState
import app.functions.Callback

/** A field's change written back to its state: kind 5, the task sheet's name (ConfirmDialogContent). */
class StateSetter(private val state: MutableState<String>, private val kind: Int) : Callback {
    override fun invoke(value: Any?): Any? {
        state.value = value as String
        return Unit
    }
}
