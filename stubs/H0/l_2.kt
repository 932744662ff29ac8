// Stands for androidx.compose.ui.text.LinkAnnotation (Kotlin callers).
package H0

typealias l_2 = androidx.compose.ui.text.LinkAnnotation
