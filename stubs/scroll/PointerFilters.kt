package scroll

import androidx.compose.ui.input.pointer.PointerType
import pointer.PointerState

/** Stands for compose foundation's CanDragCalculation: any pointer but a mouse may drag. */
object PointerFilters {
    val DEFAULT: (Any?) -> Any? = { change -> (change as PointerState).change.type != PointerType.Mouse }
}
