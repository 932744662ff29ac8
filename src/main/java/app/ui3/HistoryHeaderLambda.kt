package app.ui3

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.ui2.toggleSwitch

/** The collapsible time group's header switch (HistoryListGroup; kind 0): it shows and flips [isShown]. */
class HistoryHeaderLambda(private val isShown: MutableState<Boolean>, private val kind: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) =
        N.p_2.call(composer) { toggleSwitch(isShown.value, { isShown.value = it }) }
}
