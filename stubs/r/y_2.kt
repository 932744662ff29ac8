// Stands for androidx.compose.animation.core's EasingKt: b LinearOutSlowInEasing, c FastOutLinearInEasing.
package r

import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.LinearOutSlowInEasing

object y_2 {
    @JvmField val b: Easing = LinearOutSlowInEasing
    @JvmField val c: Easing = FastOutLinearInEasing
}
