// Stands for androidx.compose.ui.input.pointer.PointerInputScope (Kotlin callers).
package s0

typealias A_2 = androidx.compose.ui.input.pointer.PointerInputScope
