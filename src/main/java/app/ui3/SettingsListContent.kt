/*
 * Chooses what fills the settings screen. When the app-selection flag is set, it shows the app
 * selection slots driven by a finish-config action. Otherwise it shows the category picker for
 * type 7 or the option setup card for every other type. Each callback object is wrapped in
 * remember, keyed on the holders it captures, so it is rebuilt only when those holders change and
 * not on every recomposition. All state sits in caller-owned MutableState holders, which this code
 * reads and hands to actions that write them.
 */
package app.ui3

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.screens.StateSetter
import app.screens.StatesAction
import app.ui2.ComposableContent
import app.ui2.IntStateAction
import com.elbetia.app.R

internal class SettingsListContent(
    private val selectedType: Int,
    private val optionState: MutableState<*>,
    private val selectedItems: MutableState<List<String>>,
    private val inputText: MutableState<String>,
    private val selectionOrigin: MutableState<*>,
    private val isAppSelection: MutableState<Boolean>,
    private val categories: MutableState<List<String>>,
    private val selectedIndex: MutableIntState,
    private val optionsForType: (Int) -> List<*>,
) : ComposableContent {
    @Composable override fun invoke() {
        Box(
            Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart,
        ) {
            // The flag is read during composition, so toggling it recomposes this Box and swaps
            // between the two branches.
            if (isAppSelection.value) {
                val finishConfig =
                    remember(optionState, optionsForType, selectedItems, inputText, selectionOrigin) {
                        FinishConfigAction(optionsForType, optionState, selectedItems, inputText, selectionOrigin)
                    }
                appSelectionSlots(finishConfig)
            } else {
                when (selectedType) {
                    // Type 7 shows the category picker instead of the option card.
                    7 -> {
                        val title = stringResource(R.string.block_categories_of_apps_title)
                        val visibleCats = categories.value
                        // Converted to a Set before it is passed on, so duplicate entries in
                        // selectedItems collapse into one.
                        val setVals = selectedItems.value.toSet()
                        val toggleCat = remember(selectedItems) { StateSetter(selectedItems, 8) }
                        val indexAction = remember(selectedIndex) { IntStateAction(selectedIndex, 2) }
                        settingRowSlot(
                            title,
                            visibleCats,
                            setVals,
                            toggleCat,
                            indexAction,
                        ) {
                            SelectionContent(selectionOrigin, isAppSelection, selectedItems, 1).invoke()
                        }
                    }
                    else -> {
                        // Reading selectedIndex and inputText here subscribes this branch to both.
                        // A change to either recomposes the card with the new values.
                        val counterValue = selectedIndex.intValue
                        val items = optionsForType(selectedType)
                        val msg = inputText.value
                        val onMsgChanged = remember(inputText) { StateSetter(inputText, 9) }
                        // optionEntries is called without remember, so it runs again on every
                        // recomposition of this branch.
                        val optionMap = optionEntries(optionsForType)
                        val toggleOption =
                            remember(optionsForType, selectedType, optionState) {
                                // selectedType is a key as well, so switching type produces a
                                // toggle action bound to the new type's options.
                                OptionSelectAction(optionsForType, selectedType, optionState)
                            }
                        val indexAction = remember(selectedIndex) { IntStateAction(selectedIndex, 3) }
                        val multiStateAction =
                            remember(selectionOrigin, selectedIndex, isAppSelection) {
                                StatesAction(selectionOrigin, selectedIndex, isAppSelection, 1)
                            }
                        val originStateAction =
                            remember(selectionOrigin, isAppSelection) {
                                AppSelectionAction(selectionOrigin, isAppSelection, 0)
                            }
                        setupCard(
                            counterValue,
                            items,
                            msg,
                            onMsgChanged,
                            optionMap,
                            toggleOption,
                            indexAction,
                            multiStateAction,
                            originStateAction,
                        )
                    }
                }
            }
        }
    }
}
