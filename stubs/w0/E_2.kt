package w0

import androidx.compose.ui.layout.Measurable

/** Stands for compose ui's Measurable (R8 name): the real interface. */
interface E_2 : Measurable
