// Stands for androidx.compose.animation.AnimatedVisibilityScope (Kotlin callers).
package q

typealias s_2 = androidx.compose.animation.AnimatedVisibilityScope
