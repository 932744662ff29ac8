// Stands for the Modifier companion: a is the empty Modifier.
package Z

import androidx.compose.ui.Modifier

object l_2 {
    @JvmField
    val a: Modifier = Modifier
}
