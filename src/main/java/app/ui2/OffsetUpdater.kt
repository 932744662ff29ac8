/*
 * Per-move drag callback: it consumes the change and reads the dial index under the pointer. It
 * then adds the wrapped step from the previous reading to the absolute offset, clamps the offset
 * to minValue..maxValue and reports the mapped value to the listener.
 */
package app.ui2

import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlin.jvm.internal.Ref

class OffsetUpdater(
    private val pointerScope: PointerInputScope,
    private val itemsPerPage: Int,
    private val offset: Ref.IntRef,
    private val previousOffset: Ref.IntRef,
    private val minValue: Int,
    private val maxValue: Int,
    private val listener: ValueChangeCallback,
    private val callback: (Int) -> Int,
) : (PointerInputChange) -> Unit {
  override fun invoke(change: PointerInputChange) {
    change.consume()
    val selectionIndex = angleToIndex(pointerScope, change.position, itemsPerPage)
    // Shortest signed step between the previous and the current index on the circular dial
    val diff = ((selectionIndex - previousOffset.element) % itemsPerPage + itemsPerPage) % itemsPerPage
    offset.element =
        (offset.element + if (diff >= itemsPerPage / 2) diff - itemsPerPage else diff)
            .coerceIn(minValue, maxValue)
    // Storing the unclamped reading means the next step is measured from the pointer, not from the
    // clamped offset.
    previousOffset.element = selectionIndex
    listener(callback(offset.element))
  }
}
