package w0

import androidx.compose.ui.layout.MeasureScope

/** Stands for compose ui's MeasureScope (R8 name): the real interface. */
interface H : MeasureScope
