// Stands for androidx.compose.ui.graphics.painter.Painter (Kotlin callers).
package l0

typealias b_2 = androidx.compose.ui.graphics.painter.Painter
