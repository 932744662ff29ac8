package y0

import androidx.compose.ui.node.DelegatableNode

/** Stands for compose ui's DelegatableNode (R8 name): the real interface. */
interface l_2 : DelegatableNode
