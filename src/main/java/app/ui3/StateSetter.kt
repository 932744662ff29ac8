package app.ui3

import androidx.compose.runtime.MutableState

/** The settings groups' row taps that open a picker: kinds 14 (the apps) and 15 (the duration) show it. */
class StateSetter(private val state: MutableState<Any?>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        state.value = true
    }
}
