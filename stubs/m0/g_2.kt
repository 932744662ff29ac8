// Stands for androidx.compose.ui.graphics.vector.ImageVector (Kotlin callers).
package m0

typealias g_2 = androidx.compose.ui.graphics.vector.ImageVector
