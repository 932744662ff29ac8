package y0

import androidx.compose.ui.layout.IntrinsicMeasureScope

/** Stands for compose ui's IntrinsicMeasureScope (R8 name): the real interface. */
interface N_2 : IntrinsicMeasureScope
