// Stand-in for Compose's Size (packed form) accessors; hands on to ui-geometry.
package f0

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.util.unpackFloat1
import androidx.compose.ui.util.unpackFloat2

object f {
    /** Size.minDimension. */
    @JvmStatic
    fun d(size: Long): Float = Size(unpackFloat1(size), unpackFloat2(size)).minDimension
}
