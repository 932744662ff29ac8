package app.ui3

import androidx.compose.runtime.MutableState
import app.limit.ActionHandler2
import app.prefs.BlockStore
import app.prefs.ProfileNameEditor

/** The same setters as the account and settings groups name them: kind 1 and 7 set true, 8 flips. */
typealias StateToggle = StateUpdateAction

class StateUpdateAction(val state: N.a0_2<Any?>, val kind: Int) : () -> Unit {
    /** A state as Compose code holds it (SettingsItemContent's, SectionContent's). */
    @Suppress("UNCHECKED_CAST")
    constructor(state: MutableState<*>, kind: Int) : this(state as? N.a0_2<Any?> ?: N.h0_2(state as MutableState<Any?>), kind)

    @Suppress("CyclomaticComplexMethod")
    override fun invoke() {
        when (kind) {
            0 -> {
                // The name is trimmed before comparing, so edits that only add surrounding spaces
                // do not update the store.
                val newName = (state.value as String).trim()
                if (newName != BlockStore.prefs.getString("user_name", "")) {
                    BlockStore.edit(ProfileNameEditor(newName, 0), true)
                }
            }
            1 -> state.value = true
            2 -> state.value = null
            3 -> state.value = true
            4 -> {
                // The plan is cleared (ActionHandler2(6)) only when it is on with no days left;
                // the state is set false in either case.
                if (BlockStore.isPlanActivated() && BlockStore.getPlanDaysLeft() <= 0) {
                    BlockStore.edit(ActionHandler2(6), true)
                }
                state.value = false
            }
            5 -> state.value = false
            6 -> state.value = true
            7 -> state.value = true
            8 -> {
                // Throws if the state holds anything but a Boolean.
                state.value = !(state.value as Boolean)
            }
            9 -> state.value = SettingsPage.DEBUG
            10 -> state.value = SettingsPage.PROFILE
            else -> state.value = null
        }
    }
}
