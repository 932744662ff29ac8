package dispatch

import androidx.compose.ui.input.nestedscroll.NestedScrollDispatcher

/**
 * Stands for compose ui's NestedScrollDispatcher (R8 merged it, hence the kind): the real dispatcher, with
 * scopeProvider giving its coroutine scope once it is attached, else null.
 */
class DispatcherHolder(val kind: Int) {
    val dispatcher = NestedScrollDispatcher()
    val scopeProvider: () -> Any? = {
        try {
            dispatcher.coroutineScope
        } catch (e: IllegalStateException) {
            null
        }
    }
}
