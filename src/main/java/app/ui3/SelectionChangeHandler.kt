package app.ui3

import androidx.compose.runtime.MutableState

/** A pick on the estimate card's selector: option [index] of count becomes the selection and is handed to onSelect. */
class SelectionChangeHandler(private val count: Int, private val onSelect: (Int) -> Unit, private val selectedState: MutableState<Int>) :
    (Int) -> Unit {
    override fun invoke(index: Int) {
        if (index !in 0 until count) return
        selectedState.value = index
        onSelect(index)
    }
}
