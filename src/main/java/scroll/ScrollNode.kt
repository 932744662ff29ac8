/*
 * Modifier node that scrolls content in response to drags, page keys, wheel-style pointer events
 * and accessibility actions. Its init builds a ScrollingLogic over the scrollable state, the
 * chosen fling behavior and a nested-scroll dispatcher, then installs child nodes for layout info,
 * layout, nested scrolling, focus, an anchor and a callback. Drags go through scrollLogic.scroll
 * at user-input priority, and drag end launches a fling in the dispatcher's scope. Key and wheel
 * input compute an offset and launch a coroutine. onAttach sets scrollConfig, which wheel handling
 * requires.
 */
package scroll

import actions.ScrollAction
import anchor.AnchorNode
import android.view.KeyEvent
import androidx.compose.animation.SplineBasedFloatDecayAnimationSpec
import app.layout.NodeUtils
import androidx.compose.ui.node.ObserverModifierNode
import app.layout.SemanticsNode
import base.CallbackNode
import base.NodeLambda
import androidx.compose.foundation.MutatePriority
import base.OverscrollEffect
import callbacks.NodeCallback
import concurrency.LaunchHelper
import kotlinx.coroutines.CoroutineScope
import dispatch.DispatcherHolder
import androidx.compose.ui.focus.FocusTargetModifierNode
import focus.FocusPropertiesNode
import focus.FocusSettings
import geometry.Floats
import app.habits.util.HabitUtils
import input.KeyInputNode
import input.Keys
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.gestures.Orientation
import motion.DecayAnimation
import nested.NestedNode
import pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.semantics.AccessibilityAction
import androidx.compose.ui.semantics.SemanticsConfiguration
import semantics.SemanticsKeys
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class ScrollNode(
    overscrollEffect: OverscrollEffect,
    flingBehavior: FlingBehavior?,
    orientation: Orientation,
    scrollableState: LayoutProvider,
    interactionSource: InteractionSource?,
    enabled: Boolean,
    reverseDirection: Boolean,
) : DelegatingNode(PointerFilters.DEFAULT, enabled, interactionSource, orientation), ObserverModifierNode, FocusPropertiesNode, KeyInputNode, SemanticsNode {
    var overscrollEffect: OverscrollEffect
    /**
     * Only the constructor argument decides the fling used by scrollLogic; a null there selects
     * defaultFlingBehavior.
     */
    var flingBehavior: FlingBehavior? = null
    /** This one nested-scroll dispatcher is handed to both ScrollingLogic and NestedNode. */
    val nestedScrollDispatcher = DispatcherHolder(23)
    val layoutInfo: LayoutInfo
    val defaultFlingBehavior: FlingBehavior
    val scrollLogic: ScrollingLogic
    val nestedScrollConnection: NestedScrollConnection
    val scrollLayoutNode: ScrollLayoutNode
    var scrollByAction: ScrollAction? = null
    var scrollByOffsetAction: ScrollByOffsetAction? = null
    var scrollConfig: ScrollConfig? = null

    init {
        this.overscrollEffect = overscrollEffect
        this.flingBehavior = flingBehavior
        val info = LayoutInfo()
        info.enabled = enabled
        installNode(info)
        layoutInfo = info
        // The default fling decays with a spline-based spec. It is built even when a flingBehavior
        // is supplied, but is then left unused.
        val curve = androidx.compose.foundation.gestures.a_2.c
        val decaySpec = SplineBasedFloatDecayAnimationSpec(curve)
        val decay = DecayAnimation(decaySpec)
        defaultFlingBehavior = FlingBehavior(decay)
        scrollLogic = ScrollingLogic(scrollableState, this.overscrollEffect, flingBehavior ?: defaultFlingBehavior, orientation, reverseDirection, nestedScrollDispatcher)
        nestedScrollConnection = NestedScrollConnection(scrollLogic, enabled)
        val layoutNode = ScrollLayoutNode(orientation, scrollLogic, reverseDirection)
        installNode(layoutNode)
        scrollLayoutNode = layoutNode
        installNode(NestedNode(nestedScrollConnection, nestedScrollDispatcher))
        installNode(FocusTargetModifierNode())
        // The anchor targets the layout node installed just above, so this step comes after it.
        val anchor = AnchorNode(); anchor.target = scrollLayoutNode; installNode(anchor)
        val lambda = NodeLambda(this, 6)
        val callbackNode = CallbackNode(); callbackNode.callback = lambda; installNode(callbackNode)
    }

    /**
     * Re-registers read observation with the same callback used in onAttach.
     */
    override fun onObservedReadsChanged() { NodeUtils.observeReads(this, NodeCallback(this, 8)) }
    override fun onPreviewKeyEvent(): Boolean = false
    override fun onKeyUp(event: KeyEvent): Boolean = false

    override fun onKeyEvent(event: KeyEvent): Boolean {
        // Only BACKWARD and FORWARD keys with action type 2 and Ctrl not pressed are handled.
        // Every other event returns false and stays available to other handlers.
        if (isEnabled && (Keys.matches(HabitUtils.keyEventToKey(event), Keys.BACKWARD) || Keys.matches(HabitUtils.keyEventToKey(event), Keys.FORWARD))
            && HabitUtils.keyActionToType(event) == 2 && !event.isCtrlPressed) {
            val vertical = scrollLogic.orientation == Orientation.Vertical
            val layoutNode = scrollLayoutNode
            val offset: Long
            if (vertical) {
                // viewportSize packs width in the high 32 bits and height in the low 32. A
                // vertical viewport 800 high gives (0, 800) for FORWARD and (0, -800) for
                // BACKWARD: one full page.
                val height = (layoutNode.viewportSize and 0xFFFFFFFFL).toInt()
                offset = HabitUtils.packTwoFloats(0.0f, if (Keys.matches(HabitUtils.keyEventToKey(event), Keys.FORWARD)) height.toFloat() else -height.toFloat())
            } else {
                val width = (layoutNode.viewportSize shr 32).toInt()
                offset = HabitUtils.packTwoFloats(if (Keys.matches(HabitUtils.keyEventToKey(event), Keys.FORWARD)) width.toFloat() else -width.toFloat(), 0.0f)
            }
            // The scroll runs in a coroutine, so the event is reported as handled before scrolling
            // finishes.
            LaunchHelper.launch(coroutineScope(), null, KeyScrollAction(this, offset, null), 3)
            return true
        }
        return false
    }

    override fun drag(available: ScrollBlock, continuation: Continuation<Any?>): Any? {
        val result = scrollLogic.scroll(MutatePriority.UserInput, DragAction(available, scrollLogic, null), continuation)
        // Any result that did not suspend is reported as Unit.
        return if (result === COROUTINE_SUSPENDED) result else Unit
    }

    override fun onDragStarted(velocity: Long) {}

    override fun onDragStopped(velocity: Long) {
        // The fling runs in the scope supplied by the shared nested-scroll dispatcher rather than
        // the node's own scope, using the release velocity.
        val scope = nestedScrollDispatcher.scopeProvider.invoke() as CoroutineScope?
            ?: throw IllegalStateException("in order to access nested coroutine scope you need to attach dispatcher to the `Modifier.nestedScroll` first.")
        LaunchHelper.launch(scope, null, FlingFallbackAction(this, velocity, null), 3)
    }

    override fun startDragImmediately(): Boolean {
        val logic = scrollLogic
        // A drag starts at once while the scrollable is busy or the overscroll reports progress. A
        // null overscrollEffect counts as not in progress.
        if (!logic.scrollable.isBusy()) { val state = logic.overscrollEffect; return state != null && state.isInProgress() }
        // A busy scrollable always lets a drag start immediately.
        return true
    }

    override fun applySemantics(config: SemanticsConfiguration) {
        // Both actions are created once, only while enabled and when either is missing. Once
        // created they stay set and are still published after the node is disabled.
        if (isEnabled && (scrollByAction == null || scrollByOffsetAction == null)) {
            scrollByAction = ScrollAction(this, 17)
            scrollByOffsetAction = ScrollByOffsetAction(this, null)
        }
        val action = scrollByAction; if (action != null) config.set(SemanticsKeys.SCROLL_ACTION, AccessibilityAction(null, action))
        val node = scrollByOffsetAction; if (node != null) config.set(SemanticsKeys.SCROLL_BY_OFFSET, node)
    }

    override fun onPointerEvent(pointerEvent: PointerEvent, pass: PointerEventPass, bounds: Long) {
        val changes = pointerEvent.changes
        val size = changes.size
        for (index in 0 until size) {
            val change = changes[index]
            // The first change that passes pointerFilter forwards the whole event to super once;
            // later changes are not checked.
            if (pointerFilter(change) as Boolean) { super.onPointerEvent(pointerEvent, pass, bounds); break }
        }
        // Only Main-pass events of type 6 become scrolls here. If any change is already consumed,
        // the event is left alone.
        if (pass === PointerEventPass.Main && pointerEvent.type == 6) {
            var index = 0
            while (index < size) { if (changes[index].consumed) return; index++ }
            // Throws NullPointerException if scrollConfig has not been set.
            scrollConfig!!
            val density = NodeUtils.requireLayoutNode(this).density
            // Sum the scroll deltas of all changes
            var sum = Floats(0L)
            index = 0
            var total: Long = 0
            // After the loop, total holds the packed sum of every change's scrollDelta. For
            // example, (0, 1) and (0, 2) give (0, 3).
            while (true) {
                total = sum.packedValue
                if (index >= size) break
                val added = Floats.plus(total, changes[index].scrollDelta)
                sum = Floats(added)
                index++
            }
            // The sum is scaled by the negated pixel size of 64. At density 2.0 that is 128 px, so
            // (0, 3) becomes (0, -384).
            val delta = Floats.times(total, -density.toPx(64))
            LaunchHelper.launch(coroutineScope(), null, PointerScrollAction(this, delta, null), 3)
            // Every change is consumed only after the scroll coroutine is launched.
            for (position in 0 until size) changes[position].consume()
        }
    }

    /**
     * The node itself is not focusable; focus is handled by the FocusTargetModifierNode installed
     * in init.
     */
    override fun applyFocusProperties(settings: FocusSettings) { settings.setCanFocus(false) }
    /**
     * Attaching sets scrollConfig to DEFAULT, so the non-null check above holds while the node is attached.
     */
    override fun onAttach() { NodeUtils.observeReads(this, NodeCallback(this, 8)); scrollConfig = ScrollConfig.DEFAULT }
}
