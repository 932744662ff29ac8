package scroll

import androidx.compose.foundation.gestures.ScrollableState

/** Stands for compose foundation's ScrollableState (what ScrollingLogic scrolls): isBusy = isScrollInProgress. */
interface LayoutProvider : ScrollableState {
    fun isBusy(): Boolean = isScrollInProgress
}
