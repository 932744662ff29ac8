package scroll

import androidx.compose.foundation.gestures.ScrollScope
import kotlin.coroutines.Continuation

/** Stands for the block compose foundation's ScrollableNode.drag scrolls with: each drag delta is scrolled by. */
@Suppress("UNUSED_PARAMETER")
fun DragAction(available: ScrollBlock, logic: ScrollingLogic, completion: Continuation<*>?): suspend ScrollScope.() -> Unit = {
    available { delta -> scrollBy(logic.axis(delta)) }
}
