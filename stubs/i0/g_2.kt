// Stands for androidx.compose.ui.graphics.drawscope.Stroke (g_2(width)).
package i0

typealias g_2 = androidx.compose.ui.graphics.drawscope.Stroke
