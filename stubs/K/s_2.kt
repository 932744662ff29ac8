// Stands for androidx.compose.material3.ColorScheme (Kotlin callers).
package K

typealias s_2 = androidx.compose.material3.ColorScheme
