package w0

import androidx.compose.ui.layout.IntrinsicMeasureScope
import androidx.compose.ui.unit.LayoutDirection
import y0.N_2

/**
 * Stands for compose ui's IntrinsicsMeasureScope (R8 name; internal there): the measure scope an intrinsic
 * measurement runs in, the intrinsic scope's density with the given layout direction.
 */
class o_2(scope: N_2, override val layoutDirection: LayoutDirection) : H, IntrinsicMeasureScope by scope
