// Stands for androidx.compose.foundation.interaction.MutableInteractionSource.
package v

typealias k_2 = androidx.compose.foundation.interaction.MutableInteractionSource
