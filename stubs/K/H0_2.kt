// Stands for material3's SliderColors with its ten colours packed (thumb, active track, active tick, inactive track,
// inactive tick, then the same five disabled); real is the library's.
package K

import N.colorOf
import androidx.compose.material3.SliderColors

class H0_2(
    @JvmField val a: Long, @JvmField val b: Long, @JvmField val c: Long, @JvmField val d: Long, @JvmField val e: Long,
    @JvmField val f: Long, @JvmField val g: Long, @JvmField val h: Long, @JvmField val i: Long, @JvmField val j: Long,
) {
    val real: SliderColors
        get() = SliderColors(colorOf(a), colorOf(b), colorOf(c), colorOf(d), colorOf(e), colorOf(f), colorOf(g), colorOf(h), colorOf(i), colorOf(j))
}
