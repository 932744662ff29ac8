package app.screens

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.ui3.SetupScreens

/**
 * A setup page's edit written back to its state (SettingsListContent): kind 8 picks or drops a category in the list,
 * kind 9 is the name field's new text.
 */
class StateSetter(private val state: MutableState<*>, private val kind: Int) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        if (kind == 8) {
            val list = state as MutableState<List<String>>
            list.value = if (value in list.value) list.value - value as String else list.value + value as String
        } else {
            (state as MutableState<String>).value = value as String
        }
    }
}

/**
 * A setup question's Next (kind 1): on to the next question, or past the last one ([isAppSelection], the pages after
 * the questions). The video choice ([origin]) stays as picked.
 */
class StatesAction(
    private val origin: MutableState<*>,
    private val index: MutableIntState,
    private val isAppSelection: MutableState<Boolean>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        if (index.intValue < SetupScreens.optionIds.lastIndex) index.intValue += 1 else isAppSelection.value = true
    }
}
