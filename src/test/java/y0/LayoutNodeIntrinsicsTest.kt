/*
 * Pairs a content measurable, whose intrinsic sizes are fixed functions of the other side and
 * whose measure throws, with a layout whose e measures what it is handed and reports the size. The
 * assertions compare the layout's c and a results with the content's intrinsics, so they pass only
 * if the content's measure is never reached.
 */
package y0

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.AlignmentLine
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.LayoutDirection
import org.junit.Assert.assertEquals
import org.junit.Test
import w0.E_2
import w0.G_2
import w0.H

class LayoutNodeIntrinsicsTest {
    private val scope = object : N_2 {
        override val density = 1f
        override val fontScale = 1f
        override val layoutDirection = LayoutDirection.Ltr
    }

    /** Content whose intrinsic side is the other side (max) or half of it (min). */
    private val content = object : E_2 {
        override val parentData: Any? = null
        override fun minIntrinsicWidth(height: Int) = height / 2
        override fun maxIntrinsicWidth(height: Int) = height
        override fun minIntrinsicHeight(width: Int) = width / 2
        override fun maxIntrinsicHeight(width: Int) = width
        override fun measure(constraints: Constraints) = error("intrinsics only")
    }

    /** A layout node that takes its content's measured size. */
    private val layout = object : w_2 {
        override val node = object : Modifier.Node() {}
        override fun e(measureScope: H, measurable: E_2, constraints: Long): G_2 {
            // Constraints is a value class, so e receives it as a packed Long; the static box-impl
            // method wraps it back into a Constraints for measure.
            val box = Constraints::class.java.getMethod("box-impl", Long::class.javaPrimitiveType)
            val placeable = measurable.measure(box.invoke(null, constraints) as Constraints)
            return object : G_2 {
                override val width = placeable.width
                override val height = placeable.height
                override val alignmentLines = emptyMap<AlignmentLine, Int>()
                override fun placeChildren() {}
            }
        }
    }

    @Test
    fun intrinsicsMeasureTheNodeOverItsContentsIntrinsics() {
        // 100 is the content's max intrinsic for 100 on either axis; 25 on the next line is half
        // of 50, its min intrinsic.
        assertEquals(100, layout.c(scope, content, 100))
        assertEquals(25, layout.a(scope, content, 50))
    }
}
