/*
 * Pairs a vector icon with its text label as one navigation entry with value equality.
 */
package app.ui2

import androidx.compose.ui.graphics.vector.ImageVector

data class NavItem(
    val icon: ImageVector,
    val label: String,
)
