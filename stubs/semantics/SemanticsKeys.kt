package semantics

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsPropertyKey

/** Compose ui's scroll semantics actions: SCROLL_ACTION = ScrollBy, SCROLL_BY_OFFSET = ScrollByOffset. */
object SemanticsKeys {
    val SCROLL_ACTION = SemanticsActions.ScrollBy

    @Suppress("UNCHECKED_CAST")
    val SCROLL_BY_OFFSET = SemanticsActions.ScrollByOffset as SemanticsPropertyKey<Any?>
}
