/*
 * Runs a ScrollNode under Robolectric against a fake scrollable state that adds every delta to
 * scrolled and consumes it whole. The overscroll effect is also faked, and the test toggles its
 * progress through overscrolling. One test checks that a drag starts at once only after overscroll
 * is in progress. The other runs ScrollByOffsetAction under a frame clock that yields and advances
 * 16 ms per frame, and checks what the vertical node scrolls and reports as consumed.
 */
package scroll

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.runtime.MonotonicFrameClock
import androidx.compose.ui.util.packFloats
import base.OverscrollEffect
import geometry.Floats
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

@RunWith(RobolectricTestRunner::class)
class ScrollNodeTest {
    private var scrolled = 0f
    private var overscrolling = false
    private val node = ScrollNode(
        object : OverscrollEffect { override fun isInProgress() = overscrolling },
        null, Orientation.Vertical,
        object : LayoutProvider, ScrollableState by ScrollableState({ scrolled += it; it }) {},
        null, true, false, // enabled, not reversed (compose ScrollableNode's order)
    )

    @Test
    fun dragStartsAtOnceWhileTheOverscrollIsInProgress() {
        assertFalse(node.startDragImmediately())
        overscrolling = true
        assertTrue(node.startDragImmediately())
    }

    @Test
    fun scrollByOffsetActionScrollsAlongTheAxis() {
        val frames = object : MonotonicFrameClock {
            var time = 0L
            override suspend fun <R> withFrameNanos(onFrame: (Long) -> R): R {
                yield() // each frame suspends, so the action is resumed through its frame
                return onFrame(16_000_000L * time++)
            }
        }
        val action = ScrollByOffsetAction(node, null)
        // The offset packs x 30 and y 120; the node is vertical, so only 120 reaches scrolled and
        // comes back as consumed.
        val consumed = runBlocking(frames) { suspendCoroutineUninterceptedOrReturn<Any?> { action.invoke(Floats(packFloats(30f, 120f)), it) } }
        assertEquals(120f, scrolled, 0.01f)
        assertEquals(120f, consumed as Float, 0.01f)
    }
}
