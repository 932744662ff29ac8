// Stands for androidx.compose.ui.Modifier (Kotlin callers; Java callers name Modifier itself).
package Z

typealias o_2 = androidx.compose.ui.Modifier
