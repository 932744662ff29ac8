package pointer

import androidx.compose.ui.input.pointer.PointerEventType

/** Stands for compose ui's PointerEvent: the real one, its changes as PointerStates and its type as its number. */
class PointerEvent(val event: androidx.compose.ui.input.pointer.PointerEvent) {
    val changes: List<PointerState> = event.changes.map(::PointerState)
    val type: Int get() = TYPES.indexOf(event.type)

    private companion object {
        val TYPES = listOf(
            PointerEventType.Unknown, PointerEventType.Press, PointerEventType.Release, PointerEventType.Move,
            PointerEventType.Enter, PointerEventType.Exit, PointerEventType.Scroll,
        )
    }
}
