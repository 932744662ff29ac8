package app.ui3

import app.limit.SettingsSupplier
import app.prefs.BlockStore
import app.prefs.ProfileNameEditor

class StateUpdateAction(val state: N.a0_2<Any?>, val kind: Int) : () -> Unit {
    @Suppress("CyclomaticComplexMethod")
    override fun invoke() {
        val stateR = state
        when (kind) {
            0 -> {
                // The name is trimmed before comparing, so edits that only add surrounding spaces
                // do not update the store.
                val newName = (stateR.value as String).trim()
                if (newName != BlockStore.profileName()) {
                    BlockStore.update(ProfileNameEditor(newName, 0), true)
                }
            }
            1 -> stateR.value = true
            2 -> stateR.value = null
            3 -> stateR.value = true
            4 -> {
                // SettingsSupplier(6) is applied only when enabled with remaining at or below 0;
                // the state is set false in either case.
                if (BlockStore.isEnabled() && BlockStore.remaining() <= 0) {
                    BlockStore.update(SettingsSupplier(6), true)
                }
                stateR.value = false
            }
            5 -> stateR.value = false
            6 -> stateR.value = true
            7 -> stateR.value = true
            8 -> {
                // Throws if the state holds anything but a Boolean.
                stateR.value = !(stateR.value as Boolean)
            }
            9 -> stateR.value = SettingsPage.DEBUG
            10 -> stateR.value = SettingsPage.PROFILE
            else -> stateR.value = null
        }
    }
}
