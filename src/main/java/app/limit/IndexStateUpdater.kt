package app.limit

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

/** An option list's pick (kind 1): the picked index becomes the selection and the sheet holding the list closes. */
class IndexStateUpdater(private val selected: MutableIntState, private val target: MutableState<Any?>, private val kind: Int) : (Int) -> Unit {
    override fun invoke(index: Int) {
        selected.intValue = index
        target.value = false
    }
}
