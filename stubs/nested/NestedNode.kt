package nested

import androidx.compose.ui.input.nestedscroll.nestedScrollModifierNode
import androidx.compose.ui.node.DelegatableNode
import dispatch.DispatcherHolder
import scroll.NestedScrollConnection

/** Compose ui's nested-scroll node, made by the real nestedScrollModifierNode. */
fun NestedNode(connection: NestedScrollConnection, holder: DispatcherHolder): DelegatableNode =
    nestedScrollModifierNode(connection, holder.dispatcher)
