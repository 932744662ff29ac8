package app.icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.ui.graphics.vector.ImageVector

/** The tick drawn in a done task's checkbox. */
fun checkIcon(): ImageVector = Icons.Filled.Check
