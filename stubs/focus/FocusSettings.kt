package focus

import androidx.compose.ui.focus.FocusProperties

/** Stands for compose ui's FocusProperties: the real ones, with canFocus set as the callers set it. */
class FocusSettings(val properties: FocusProperties) {
    fun setCanFocus(canFocus: Boolean) {
        properties.canFocus = canFocus
    }
}
