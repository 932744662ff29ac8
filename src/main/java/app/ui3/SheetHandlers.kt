/*
 * The app picker sheet's gestures (AnimatedSheetContent): releasing a drag, scrolling its list into the sheet's own
 * drag, and the reset when it is hidden. The offset is px down from the sheet's open place, as in SheetDragHandler.
 */
package app.ui3

import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** A fling down, or a drag past half the sheet, closes it (the state to 0); otherwise it springs back open. */
class SheetReleaseHandler(
    private val scope: CoroutineScope,
    private val tooltip: MutableState<String?>,
    private val statusChecked: MutableState<Boolean>,
    private val sheetOffset: MutableFloatState,
    private val sheetHeight: MutableFloatState,
    private val state: MutableState<Int>,
) : (Float) -> Unit {
    override fun invoke(velocity: Float) {
        val close = velocity > 1000f || sheetOffset.floatValue > sheetHeight.floatValue / 2f
        scope.launch {
            Animatable(sheetOffset.floatValue).animateTo(if (close) sheetHeight.floatValue else 0f) { sheetOffset.floatValue = value }
            if (close) {
                tooltip.value = null
                statusChecked.value = false
                state.value = 0
            }
        }
    }
}

/** The list scrolls first; pulling down past its top drags the sheet, and a fling of a lowered sheet releases it. */
class SheetNestedScrollConnection(
    private val drag: (Float) -> Unit,
    private val sheetOffset: MutableFloatState,
    private val release: (Float) -> Unit,
    private val tooltip: MutableState<String?>,
) : NestedScrollConnection {
    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        tooltip.value = null
        // A lowered sheet goes back up before the list scrolls.
        if (sheetOffset.floatValue <= 0f || available.y >= 0f) return Offset.Zero
        drag(available.y)
        return Offset(0f, available.y)
    }

    override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
        if (available.y <= 0f || source != NestedScrollSource.UserInput) return Offset.Zero
        drag(available.y)
        return Offset(0f, available.y)
    }

    override suspend fun onPreFling(available: Velocity): Velocity {
        if (sheetOffset.floatValue <= 0f) return Velocity.Zero
        release(available.y)
        return available
    }
}

/** A hidden sheet keeps no tooltip and no status check. */
class VisibilityResetEffect(
    private val visible: Boolean,
    private val tooltip: MutableState<String?>,
    private val statusChecked: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (!visible) {
            tooltip.value = null
            statusChecked.value = false
        }
    }
}
