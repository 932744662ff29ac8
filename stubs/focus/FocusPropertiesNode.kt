package focus

/** Stands for compose ui's FocusPropertiesModifierNode: onFlingStart = applyFocusProperties. */
interface FocusPropertiesNode {
    fun onFlingStart(settings: FocusSettings)
}
