// Stands for material3's SliderDefaults: a_3 is the object, d(colorScheme) its default colours, a(...) its Track
// (state, modifier, enabled, colours, stop indicator, tick drawer, thumb gap, inside corner; defaults bit 1 the
// modifier, bit 2 enabled). The tick drawer is a compiled-form (DrawScope, Offset, Color) lambda, handed the wrapped scope
// and the boxed values.
package K

import N.packed
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SliderDefaults
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class N0_2 private constructor() {
    @OptIn(ExperimentalMaterial3Api::class)
    fun a(state: Z0_2, modifier: Modifier?, enabled: Boolean, colors: H0_2, stopIndicator: Any?, tick: Function3<*, *, *, *>,
          gap: Float, corner: Float, composer: Composer, changed: Int, defaults: Int) = N.p_2.call(composer) {
        @Suppress("UNCHECKED_CAST")
        val drawTick = tick as (Any?, Any?, Any?) -> Any?
        SliderDefaults.Track(
            state.real, if (defaults and 2 != 0) Modifier else modifier ?: Modifier, defaults and 4 != 0 || enabled, colors.real,
            drawStopIndicator = null,
            drawTick = { offset, color -> drawTick(i0.d_2(this), f0.c_2(offset.packed()), g0.x_2(color.value.toLong())) },
            thumbTrackGapSize = gap.dp, trackInsideCornerSize = corner.dp,
        )
    }

    companion object {
        @JvmField val a_3 = N0_2()

        /** The default slider colours for [scheme], as material3 takes them from the colour scheme. */
        @JvmStatic
        fun d(scheme: ColorScheme): H0_2 {
            fun v(c: androidx.compose.ui.graphics.Color) = c.value.toLong()
            val off = scheme.onSurface
            return H0_2(v(scheme.primary), v(scheme.primary), v(scheme.onPrimary), v(scheme.secondaryContainer), v(scheme.onSecondaryContainer),
                v(off.copy(alpha = 0.38f)), v(off.copy(alpha = 0.38f)), v(off.copy(alpha = 0.38f)), v(off.copy(alpha = 0.12f)), v(off.copy(alpha = 0.38f)))
        }
    }
}
