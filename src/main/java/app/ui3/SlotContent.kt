package app.ui3

import androidx.compose.runtime.Composable

/** A settings body in its merged form: render(scope, composer, changed), composed where its group is placed. */
interface SlotContent {
    @Composable
    fun render(first: Any?, second: Any?, third: Any?): Any
}
