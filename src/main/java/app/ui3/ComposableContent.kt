package app.ui3

import androidx.compose.runtime.Composable

/** A piece of screen content kept as an object (its values captured) and drawn by calling it. */
fun interface ComposableContent {
    @Composable
    operator fun invoke()
}
