/*
 * Exercises the range dial and the clock dial by touch and by accessibility. The first test hosts
 * ProgressRingDrawer and LaunchSelectionJob directly in a ComposeView, feeds it synthetic
 * MotionEvents to drag a knob, and reads back the pair its selection callback received. The other
 * two build TimeRangePicker and ClockDial in a ScreenHost and drive them through semantics
 * actions, checking the stored value and the spoken description after each step.
 */
package app.ui2

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import android.view.MotionEvent
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.ui.Alignment
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.unit.dp
import app.ui3.ScreenHost
import app.ui3.settle
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RangeDialTest {
    @Test
    fun draggingTheEndKnobFromSixToNineSetsTheEndToNine() {
        // Values are minutes of the day: 120 is 02:00 and 360 is 06:00, the end knob the drag
        // picks up; the expected end, 540, is 09:00.
        val start = N.h0_2(mutableStateOf(120))
        val end = N.h0_2(mutableStateOf(360))
        val picks = mutableListOf<Pair<Int, Int>>()
        // The callback records each pick and also writes start and end back, so the dial is
        // recomposed from its own selection as a parent screen would do it.
        val onSelect = N.h0_2(mutableStateOf<(Int, Int) -> Unit>({ s, e -> picks += s to e; start.value = s; end.value = e }))
        val active = N.e0_2.of(mutableIntStateOf(0))
        val ring = RingMetrics(20f, 12f, 24f, 10f, Color.Gray, Color.Blue, Color.White, Color.Yellow)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val view = ComposeView(activity)
        activity.setContentView(view)
        // The host the time picker gives the dial: its pointer input and its drawing.
        view.setContent {
            val haptics = o0.b_2(LocalHapticFeedback.current)
            val knob = ColorPainter(Color.Red)
            Box(androidx.compose.ui.draw.a_2.a(Modifier.wrapContentSize(Alignment.TopStart).size(300.dp), ProgressRingDrawer(ring, end.value - start.value, start.value,
                end.value, knob, knob, active)).pointerInput(Unit,
                LaunchSelectionJob(ring, haptics, start, end, N.h0_2(mutableStateOf(2)), active, N.e0_2.of(mutableIntStateOf(0)), onSelect)))
        }
        settle()

        val t = SystemClock.uptimeMillis()
        fun touch(action: Int, x: Float, y: Float) = view.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), action, x, y, 0))
        // All points lie 130 px from (150, 150), the centre of the 300 dp box at Robolectric's
        // default density of 1. They go straight below, then down-left, then straight left, a
        // quarter turn clockwise that the assertion reads as the end moving from 360 to 540.
        touch(MotionEvent.ACTION_DOWN, 150f, 280f)
        touch(MotionEvent.ACTION_MOVE, 58f, 242f)
        touch(MotionEvent.ACTION_MOVE, 20f, 150f)
        touch(MotionEvent.ACTION_UP, 20f, 150f)
        settle()

        // picks keeps every reported pair, so any intermediate ends from the moves don't matter;
        // only the last one, after the up, is checked.
        assertEquals(120 to 540, picks.last())
        assertEquals(0, active.d())
        // Drawing to an offscreen bitmap runs the ring drawer with the final values; an exception
        // there fails the test.
        view.draw(Canvas(Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)))
        view.disposeComposition()
        settle()
    }

    @Test
    fun rangeDialMovesAKnobFiveMinutesThroughItsAccessibilityActions() {
        val range = mutableStateOf(120 to 360)
        // The picker's callback writes range, so each action's result flows back into the picker's
        // inputs, and the next action starts from it.
        val screen = ScreenHost { TimeRangePicker(range.value.first, range.value.second, { s, e -> range.value = s to e }) }
        fun dial() = screen.nodes().single { it.config.getOrNull(SemanticsActions.CustomActions) != null }
        assertEquals(listOf("02:00 – 06:00"), dial().config[SemanticsProperties.ContentDescription])

        // Each action moves one knob by 5 minutes: start goes from 120 to 125, then end from 360
        // to 355, and the description follows as 02:05 – 05:55.
        screen.act("Start: 5 minutes later")
        assertEquals(125 to 360, range.value)
        screen.act("End: 5 minutes earlier")
        assertEquals(125 to 355, range.value)
        assertEquals(listOf("02:05 – 05:55"), dial().config[SemanticsProperties.ContentDescription])
        screen.dispose()
    }

    @Test
    fun aDialReadsOutItsValueAndTakesOneSetThroughAccessibilityOrATouchWithinItsRange() {
        val minutes = mutableStateOf(30)
        val screen = ScreenHost {
            ClockDial(minutes.value, { minutes.value = it }, "${minutes.value}", max = 120, range = T5.h_2(5, 120, 1),
                suffix = "min", values = null, tickLabels = null)
        }
        fun dial() = screen.nodes().single { it.config.getOrNull(SemanticsProperties.ProgressBarRangeInfo) != null }
        assertEquals(listOf("30 min"), dial().config[SemanticsProperties.ContentDescription])
        assertEquals(30f, dial().config[SemanticsProperties.ProgressBarRangeInfo].current)

        // 44.6 must land on 45, so a set progress value is rounded to the nearest minute rather
        // than cut down to 44.
        dial().config[SemanticsActions.SetProgress].action!!.invoke(44.6f)
        settle()
        assertEquals(45, minutes.value)
        // A touch on the track away from the knob, at 12 o'clock (step 0, 0 minutes): the dial jumps to its range's 5.
        val at = dial().boundsInWindow
        val t = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            // The touch goes through the window's decor view at real window coordinates: on the
            // dial's vertical centre line, 20 px below its top edge, which puts it on the track at
            // 12 o'clock.
            screen.controller.get().window.decorView.dispatchTouchEvent(MotionEvent.obtain(t, t, action, at.center.x, at.top + 20f, 0))
            settle()
        }
        assertEquals(5, minutes.value)
        // 500 is far above max = 120 and must clamp to it, and the description then reads 120 min.
        dial().config[SemanticsActions.SetProgress].action!!.invoke(500f)
        settle()
        assertEquals(120, minutes.value)
        assertEquals(listOf("120 min"), dial().config[SemanticsProperties.ContentDescription])
        screen.dispose()
    }
}
