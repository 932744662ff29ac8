package app.ui2

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import app.components.dialogModifier

/** Shared shapes of the ui2 widgets. */
object UiDefaults {
    /**
     * A grid cell: ends rounded by half the cell height, the same radius the selection track draws under
     * the cells (GridContent passes height / 2 to DotsBehindDrawer).
     */
    val cellShape: Shape = RoundedCornerShape(50)

    /** The base of a dialog's card (ContentSlot 1): the app's dialog width. */
    @JvmStatic
    fun containerModifier(composer: N.p_2): Modifier = dialogModifier()
}
