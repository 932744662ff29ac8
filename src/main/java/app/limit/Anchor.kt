package app.limit

import androidx.compose.runtime.MutableState
import app.parcel.DismissTarget

/** The usage card's "category breakdown" link (ItemContent): it asks for the usage view (as StateUpdater kind 21). */
class Anchor(private val modeState: MutableState<DismissTarget>, val kind: Int) : () -> Unit {
    override fun invoke() {
        modeState.value = DismissTarget.USAGE
    }
}
