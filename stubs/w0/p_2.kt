// Stand-in for Compose's LayoutCoordinates: wraps the real coordinates a layout callback is handed.
package w0

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.util.packFloats
import androidx.compose.ui.util.packInts
import androidx.compose.ui.util.unpackFloat1
import androidx.compose.ui.util.unpackFloat2

class p_2(val coordinates: LayoutCoordinates) : LayoutCoordinates by coordinates {
    /** parentLayoutCoordinates. */
    fun i(): p_2? = coordinates.parentLayoutCoordinates?.let(::p_2)

    /** localPositionOf(source, relativeToSource), packed. */
    fun k(source: p_2, relativeToSource: Long): Long =
        coordinates.localPositionOf(source.coordinates, Offset(unpackFloat1(relativeToSource), unpackFloat2(relativeToSource)))
            .let { packFloats(it.x, it.y) }

    /** size (IntSize), packed: width in the upper 32 bits. */
    fun N(): Long = packInts(size.width, size.height)
}
