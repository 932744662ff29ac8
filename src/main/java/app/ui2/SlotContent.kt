package app.ui2

import androidx.compose.runtime.Composable

/** Composable content given the layout scope it is placed in (a Row's, a Box's ...). */
interface SlotContent<S> {
    @Composable
    fun invoke(scope: S)
}
