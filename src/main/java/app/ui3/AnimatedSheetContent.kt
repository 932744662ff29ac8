/*
 * Draws a bottom sheet that is offset down by sheetHeight and can be dragged directly or through
 * nested scrolling of its content. Drag deltas go to a SheetDragHandler, and the end of a drag
 * sends its velocity to a SheetReleaseHandler. The two handlers share tooltip, statusChecked,
 * sheetHeight and measuredHeight. The body under the drag handle runs inside a SheetSession
 * provided through LocalSheetSession.
 */
package app.ui3

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import app.prefs.AppInfo
import app.prefs.SelectedItem
import app.theme.colors.AppColors
import app.theme.colors.background
import app.theme.colors.textPrimary
import app.ui.SheetDragHandler
import app.ui2.LocalSheetSession
import app.ui2.SheetSession
import app.ui2.Spacing.screenPadding
import kotlin.math.roundToInt

/**
 * Holds the inputs for one composition of the sheet; invoke() must run in a composable context,
 * and because it reads the given mutable states, changes to them recompose the sheet.
 */
class AnimatedSheetContent(
    val visible: Boolean,
    val state: MutableState<Int>,
    val theme: AppColors,
    val sheetHeight: MutableFloatState,
    val selectedState: MutableState<SelectedItem?>,
    val enabledState: MutableState<Boolean>,
    val items: List<AppInfo>,
    val onDismiss: () -> Unit,
    val onConfirm: () -> Unit,
    val onAction: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        val coroutineScope = rememberCoroutineScope()
        // Height of the laid-out column in pixels, starting at 1 until onSizeChanged reports the
        // first measurement.
        val measuredHeight = remember { mutableFloatStateOf(1.0f) }
        val tooltip = remember { mutableStateOf<String?>(null) }
        val statusChecked = remember { mutableStateOf(false) }

        // Rebuilt only when visible changes; LaunchedEffect keyed on visible then restarts it as a
        // coroutine and cancels any run left from the previous value.
        val resetEffect = remember(visible) { VisibilityResetEffect(visible, tooltip, statusChecked) }
        LaunchedEffect(visible, resetEffect)

        // Keyed on state and the coroutine scope, so a new state object gets a handler that writes
        // to it; the drag handler and the nested-scroll connection below are created once and keep
        // their first instances.
        val releaseHandler = remember(state, coroutineScope) {
            SheetReleaseHandler(coroutineScope, tooltip, statusChecked, sheetHeight, measuredHeight, state)
        }
        val dragHandler = remember { SheetDragHandler(tooltip, statusChecked, sheetHeight, measuredHeight) }
        val nestedScroll = remember { SheetNestedScrollConnection(dragHandler, sheetHeight, releaseHandler, tooltip) }
        val draggableState = rememberDraggableState { delta -> dragHandler(delta) }

        // Modifier order matters here: onSizeChanged comes before offset, so the recorded height
        // is the column's own size, and offset then shifts it down by sheetHeight rounded to whole
        // pixels, e.g. 12.6 becomes 13.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 48.dp)
                .clip(RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
                .onSizeChanged { size -> measuredHeight.floatValue = size.height.toFloat() }
                .offset { IntOffset(0, sheetHeight.floatValue.roundToInt()) }
                .nestedScroll(nestedScroll)
                .draggable(
                    state = draggableState,
                    orientation = Orientation.Vertical,
                    onDragStopped = { velocity -> releaseHandler(velocity) },
                )
                .background(theme.background, RectangleShape)
                .let { w.c_2.e(w.c_2.g(it)) }
                .padding(horizontal = screenPadding()),
        ) {
            // Drag handle
            Box(
                modifier = Modifier
                    .padding(top = 8.dp)
                    .size(36.dp, 4.dp)
                    .clip(RoundedCornerShape(2.dp))
                    .background(theme.textPrimary.copy(alpha = 0.2f), RectangleShape)
                    .align(Alignment.CenterHorizontally),
            )
            // Reading these states here subscribes the body to them, so a change to the selected
            // item or to the enabled flag recomposes it.
            val selected = selectedState.value
            val selectedId = selected?.id
            val enabled = enabledState.value
            // A fresh session whenever the selected item or the enabled flag changes
            val session = remember(selectedId, enabled) { SheetSession() }
            CompositionLocalProvider(LocalSheetSession provides session) {
                // SheetBody is built and invoked at once, inside the provider, so it sees the
                // current session.
                SheetBody(items, onDismiss, onConfirm, selected, onAction, enabledState)()
            }
        }
    }
}
