// Stands for the FontWeight companion: c Light, d Normal, e Medium, f SemiBold, m Bold, n ExtraBold.
package M0

import androidx.compose.ui.text.font.FontWeight

object k_2 {
    @JvmField val c: FontWeight = FontWeight.Light
    @JvmField val d: FontWeight = FontWeight.Normal
    @JvmField val e: FontWeight = FontWeight.Medium
    @JvmField val f: FontWeight = FontWeight.SemiBold
    @JvmField val m: FontWeight = FontWeight.Bold
    @JvmField val n: FontWeight = FontWeight.ExtraBold
}
