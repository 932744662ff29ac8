// Stands for the Alignment companion: a TopStart, e Center, n BottomCenter, p Top, q CenterVertically, s Start.
package Z

import androidx.compose.ui.Alignment

object b_2 {
    @JvmField val a: Alignment = Alignment.TopStart
    @JvmField val e: Alignment = Alignment.Center
    @JvmField val n: Alignment = Alignment.BottomCenter
    @JvmField val p: Alignment.Vertical = Alignment.Top
    @JvmField val q: Alignment.Vertical = Alignment.CenterVertically
    @JvmField val s: Alignment.Horizontal = Alignment.Start
}
