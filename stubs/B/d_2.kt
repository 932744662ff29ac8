// Stands for androidx.compose.foundation.shape.RoundedCornerShape (Kotlin callers).
package B

typealias d_2 = androidx.compose.foundation.shape.RoundedCornerShape
