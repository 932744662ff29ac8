// Stands for material3's Typography text styles under their R8 field names: k is bodyMedium.
package K

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle

val Typography.k: TextStyle get() = bodyMedium
