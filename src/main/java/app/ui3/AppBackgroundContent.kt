/*
 * Wraps the settings list for a Box slot. It forwards its state holders unchanged to
 * SettingsListContent and supplies a RetryTimer to that subtree through LocalRetryTimer. Keying on
 * the selected index and the app-selection flag restarts the whole subtree when either changes.
 */
package app.ui3

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import app.ui2.LocalRetryTimer
import app.ui2.RetryTimer
import app.ui2.SlotContent

/**
 * Holds no state of its own. Every MutableState belongs to the caller, so writes made inside the
 * list are seen by the caller.
 */
internal class AppBackgroundContent(
    private val selectedType: Int,
    private val isAppSelection: MutableState<Boolean>,
    private val optionState: MutableState<*>,
    private val selectedItems: MutableState<List<String>>,
    private val inputText: MutableState<String>,
    private val selectionOrigin: MutableState<*>,
    private val categories: MutableState<List<String>>,
    private val selectedIndex: MutableIntState,
    private val optionsForType: (Int) -> List<*>,
) : SlotContent<BoxScope> {
    @Composable override fun invoke(scope: BoxScope) {
        // Restart the content whenever the index or the app-selection flag changes.
        key(selectedIndex.intValue, isAppSelection.value) {
            // The timer is remembered inside the key block. Each change of either key value
            // therefore builds a new RetryTimer(700L) instead of reusing the previous one.
            CompositionLocalProvider(LocalRetryTimer provides remember { RetryTimer(700L) }) {
                SettingsListContent(
                    selectedType,
                    optionState,
                    selectedItems,
                    inputText,
                    selectionOrigin,
                    isAppSelection,
                    categories,
                    selectedIndex,
                    optionsForType,
                ).invoke()
            }
        }
    }
}
