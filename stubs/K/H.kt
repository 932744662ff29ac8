// Stands for material3's IconKt: b Icon(imageVector, contentDescription, tint) (modifier left at its default),
// a Icon(painter, contentDescription, modifier, tint); tint packed.
package K

import N.colorOf
import N.p_2
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector

object H {
    @JvmStatic
    fun b(imageVector: ImageVector, contentDescription: String?, tint: Long, composer: Composer, changed: Int, mask: Int) =
        p_2.call(composer) { Icon(imageVector, contentDescription, Modifier, colorOf(tint)) }

    @JvmStatic
    fun a(painter: Painter, contentDescription: String?, modifier: Modifier, tint: Long, composer: Composer, changed: Int) =
        p_2.call(composer) { Icon(painter, contentDescription, modifier, colorOf(tint)) }
}
