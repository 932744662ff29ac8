// Stands for androidx.compose.foundation.lazy.LazyItemScope (Kotlin callers).
package x

typealias b_2 = androidx.compose.foundation.lazy.LazyItemScope
