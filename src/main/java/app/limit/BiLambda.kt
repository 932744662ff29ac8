package app.limit

import androidx.compose.runtime.MutableState

// Adds or removes a package from the selection when the toggle is allowed.
class BiLambda(
    val selectedPkgs: MutableState<Set<String>>,
    val onDenied: () -> Unit,
    val onChanged: (Set<String>) -> Unit,
    val canToggle: (String, Boolean) -> Boolean
) : (String, Boolean) -> Unit {

    override fun invoke(pkg: String, checked: Boolean) {
        // When canToggle refuses, the selection stays unchanged and only onDenied runs.
        if (canToggle(pkg, checked)) {
            selectedPkgs.value = if (checked) selectedPkgs.value + pkg else selectedPkgs.value - pkg
            // onChanged fires even when the add or remove left the set unchanged.
            onChanged(selectedPkgs.value)
        } else {
            onDenied()
        }
    }
}
