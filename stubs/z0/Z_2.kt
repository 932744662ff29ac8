// Stands for androidx.compose.ui.platform.UriHandler (Kotlin callers).
package z0

typealias Z_2 = androidx.compose.ui.platform.UriHandler
