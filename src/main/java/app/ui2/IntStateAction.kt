package app.ui2

import androidx.compose.runtime.MutableIntState

/** A step's move on [state] (the setup's step, SettingsListContent): kind 2 on to the next, kind 3 back one (not below 0). */
class IntStateAction(private val state: MutableIntState, private val kind: Int) : () -> Unit {
    override fun invoke() {
        if (kind == 2) state.intValue += 1 else if (state.intValue > 0) state.intValue -= 1
    }
}
