@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)

package app.ui3

import androidx.compose.foundation.layout.Arrangement
import w.t_2.a as columnMeasurePolicy
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize as materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import app.common.IntStateSelector
import app.common.StateSetter
import app.functions.Action
import app.functions.Callback
import app.functions.SlotContent
import app.layout.ListGroupScope
import app.prefs.UsageTracker
import app.reels.util.reelsStringRes
import app.scroll.rememberScroll
import app.scroll.scrollVertically
import app.ui.ListGroup
import app.ui2.Spacing.itemSpacing
import app.ui2.ComposeWidgetsKt.TextInputField as textInput
import app.ui2.selectorRow

/**
 * Dialog body: a text input, the history group, and the optional duration selector, all inside one
 * scrollable column.
 */
class ConfirmDialogContent(
    val onConfirm: Action,
    val inputState: MutableState<String>,
    val visibleState: MutableState<Boolean>,
    val countState: MutableIntState,
    val secondState: MutableIntState,
    val thirdState: MutableIntState,
    val selectedState: MutableState<Boolean>,
    val pendingState: MutableState<Boolean>,
    val deletedState: MutableState<Boolean>
) : SlotContent {

    override operator fun invoke(p1: Any, p2: Any, p3: Any): Any {
        p1 as ListGroupScope
        p2 as Composer
        val changed = (p3 as Number).toInt()
        // Nothing changed and the composer may skip this group
        if ((changed and 0x11) == 16 && p2.skipping) {
            p2.skipToGroupEnd()
        } else {
            // Scrollable column node, children spaced by the item spacing
            val modifier = Modifier
            val scrollModifier = scrollVertically(modifier, rememberScroll(p2))
            val arrangement = Arrangement.spacedBy(itemSpacing(p2))
            val alignment = Alignment.Start
            val measurePolicy = columnMeasurePolicy(arrangement, alignment, p2, 0)
            // These are read before the node starts, the same order a standard Layout call uses.
            val keyHash = p2.compoundKeyHash
            val localMap = p2.currentCompositionLocalMap
            val materialized = p2.materializeModifier(scrollModifier)
            val constructor = ComposeUiNode.Constructor
            p2.startReusableNode()
            // The node is created on first insertion and reused on later recompositions.
            if (p2.inserting) {
                p2.createNode(constructor)
            } else {
                p2.useNode()
            }
            val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
            Updater<ComposeUiNode>(p2).set(measurePolicy, setMeasurePolicy)
            val setLocals = ComposeUiNode.SetResolvedCompositionLocals
            Updater<ComposeUiNode>(p2).set(localMap, setLocals)
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The key hash is applied only when it differs from the remembered one, so an
            // unchanged hash causes no node update.
            if (p2.inserting || p2.rememberedValue() != keyHash) {
                p2.updateRememberedValue(keyHash)
                p2.apply(keyHash, setKeyHash)
            }
            val setModifier = ComposeUiNode.SetModifier
            Updater<ComposeUiNode>(p2).set(materialized, setModifier)

            val text = inputState.value
            p2.startReplaceGroup(-161898809)
            var cached = p2.rememberedValue()
            // The setter is built once and writes the typed text back into inputState.
            if (cached === Composer.Empty) {
                cached = StateSetter(inputState, 5)
                p2.updateRememberedValue(cached)
            }
            val onChange = cached as Callback
            p2.endReplaceGroup()
            textInput(text, onChange, reelsStringRes(stringRes = 2131755887, p2), null, null, 0, onConfirm, 0, 0, p2, 48, 440)
            // The history group gets the same visibleState as the check below. Toggling its header
            // also shows or hides the duration selector.
            ListGroup(null, composableLambda(p2, -1789176941, true, HistoryListGroup(visibleState, countState, secondState, thirdState, selectedState, pendingState)), p2, 48, 1)
            // This group wraps the conditional node so the slots stay aligned whether or not it is
            // shown.
            p2.startReplaceGroup(-161869417)
            if (visibleState.value) {
                // Plain column node holding the duration options
                val innerPolicy = columnMeasurePolicy(Arrangement.Top, alignment, p2, 0)
                val innerKeyHash = p2.compoundKeyHash
                val innerLocalMap = p2.currentCompositionLocalMap
                val innerModifier = p2.materializeModifier(modifier)
                p2.startReusableNode()
                if (p2.inserting) {
                    p2.createNode(constructor)
                } else {
                    p2.useNode()
                }
                Updater<ComposeUiNode>(p2).set(innerPolicy, setMeasurePolicy)
                Updater<ComposeUiNode>(p2).set(innerLocalMap, setLocals)
                if (p2.inserting || p2.rememberedValue() != innerKeyHash) {
                    p2.updateRememberedValue(innerKeyHash)
                    p2.apply(innerKeyHash, setKeyHash)
                }
                Updater<ComposeUiNode>(p2).set(innerModifier, setModifier)
                val id = reelsStringRes(stringRes = 2131755889, p2)
                val secondary = reelsStringRes(stringRes = 2131755884, p2)
                val string: String
                // The third option shows the chosen minutes when positive, e.g. 45 gives
                // formatMinutes(45). Otherwise it shows a fixed string.
                if (countState.intValue > 0) {
                    p2.startReplaceGroup(1221643329)
                    val args = arrayOfNulls<Any>(1)
                    val minutes = countState.intValue
                    p2.startReplaceGroup(-1978621205)
                    args[0] = UsageTracker.formatMinutes(minutes)
                    string = reelsStringRes(stringRes = 2131755883, args, p2)
                    p2.endReplaceGroup()
                    p2.endReplaceGroup()
                } else {
                    p2.startReplaceGroup(1221644083)
                    string = reelsStringRes(stringRes = 2131755880, p2)
                    p2.endReplaceGroup()
                }
                val options = listOf(id, secondary, string)
                // Maps countState to an option: -1 gives 1, a positive value gives 2, and 0 or any
                // other negative gives 0.
                val index = if (countState.intValue == -1) 1 else if (countState.intValue > 0) 2 else 0
                p2.startReplaceGroup(1221649910)
                var cachedSelect = p2.rememberedValue()
                if (cachedSelect === Composer.Empty) {
                    // Built once. The selector writes into countState and deletedState.
                    cachedSelect = IntStateSelector(countState, deletedState, 2)
                    p2.updateRememberedValue(cachedSelect)
                }
                val onSelect = cachedSelect as Callback
                p2.endReplaceGroup()
                selectorRow(options, index, onSelect, null, 48, false, p2, 24960, 40)
                // Closes the inner column. Every startReusableNode needs exactly one endNode.
                p2.endNode()
            }
            p2.endReplaceGroup()
            // Closes the outer scrollable column opened above.
            p2.endNode()
        }
        return Unit
    }
}
