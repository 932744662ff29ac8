/*
 * Sends the callback a new package set built from the current selection: mode 0 removes the
 * packages of source.others, mode 1 adds the recommended ones and any other mode adds the selected
 * ones, and set operations drop duplicates.
 */
package app.ui3

import androidx.compose.runtime.MutableState
import app.prefs.AppInfo
import app.prefs.PickerSections

class SelectionUpdater(
    val callback: (Set<String>) -> Unit,
    val source: PickerSections,
    val selectionState: MutableState<Set<String>>,
    val mode: Int,
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> callback(selectionState.value - source.others.map(AppInfo::pkg).toSet())
            1 -> callback(selectionState.value + source.recommended.map(AppInfo::pkg))
            else -> callback(selectionState.value + source.selected.map(AppInfo::pkg))
        }
    }
}
