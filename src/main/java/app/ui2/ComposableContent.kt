package app.ui2

import androidx.compose.runtime.Composable

/** Composable content with nothing handed in (a card's whole body). */
interface ComposableContent {
    @Composable
    fun invoke()
}
