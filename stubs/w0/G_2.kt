package w0

import androidx.compose.ui.layout.MeasureResult

/** Stands for compose ui's MeasureResult (R8 name): the real interface, with e = height and n = width. */
interface G_2 : MeasureResult {
    fun e(): Int = height

    fun n(): Int = width
}
