package app.scroll

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/** A scroll state remembered in the caller's group (from the top), for bodies that hold their composer. */
fun rememberScroll(composer: Composer): ScrollState {
    composer.startReplaceGroup(-1464256199)
    var state = composer.rememberedValue()
    if (state === Composer.Empty) {
        state = ScrollState(0)
        composer.updateRememberedValue(state)
    }
    composer.endReplaceGroup()
    return state as ScrollState
}

/** [modifier] scrolling vertically with [state]. */
fun scrollVertically(modifier: Modifier, state: ScrollState): Modifier = modifier.verticalScroll(state)
