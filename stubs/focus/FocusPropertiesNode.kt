package focus

/** Stands for compose ui's FocusPropertiesModifierNode. */
interface FocusPropertiesNode {
    fun applyFocusProperties(settings: FocusSettings)
}
