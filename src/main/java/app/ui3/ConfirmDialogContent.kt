/*
 * Builds the body of a confirm dialog as a Compose slot: a vertically scrolling column holding a
 * name field, the history list group and, while remindState is true, a nested column with a
 * three-way duration selector. The nine states are shared with HistoryListGroup and with the
 * remembered setter and selector, so typing, toggling and selecting write straight into them, and
 * the next recomposition reads them back. Nodes are emitted by hand, so each startReusableNode
 * needs a matching endNode and each startReplaceGroup a matching endReplaceGroup, in the same
 * order, or the slot table goes out of step.
 */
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
import app.ui2.ComposeWidgetsKt.TextInputField
import app.ui2.selectorRow

/**
 * Holds only state handles and the confirm action; all drawing happens in invoke, which the list
 * group calls with its scope, the composer and the change flags.
 */
class ConfirmDialogContent(
    val onConfirm: Action,
    val nameState: MutableState<String>,
    val remindState: MutableState<Boolean>,
    val everyState: MutableIntState,
    val fromState: MutableIntState,
    val toState: MutableIntState,
    val windowOpenState: MutableState<Boolean>,
    val startOpenState: MutableState<Boolean>,
    val everyOpenState: MutableState<Boolean>
) : SlotContent {

    /**
     * The three arguments arrive untyped and are cast, so a wrong type throws ClassCastException
     * before anything is emitted; the result is always Unit.
     */
    override operator fun invoke(p1: Any, composer: Any, p3: Any): Any {
        p1 as ListGroupScope
        composer as Composer
        val changed = (p3 as Number).toInt()
        // Nothing changed and the composer may skip this group
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Scrollable column node, children spaced by the item spacing
            val modifier = Modifier
            val scrollModifier = scrollVertically(modifier, rememberScroll(composer))
            val arrangement = Arrangement.spacedBy(itemSpacing(composer))
            val alignment = Alignment.Start
            // Column measuring with the spaced arrangement and start alignment; the same alignment
            // is reused for the inner column.
            val measurePolicy = columnMeasurePolicy(arrangement, alignment, composer, 0)
            val keyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            // The scroll modifier is resolved against the composer before it is set on the node.
            val materialized = composer.materializeModifier(scrollModifier)
            val constructor = ComposeUiNode.Constructor
            composer.startReusableNode()
            // A new node is created only while inserting; on recomposition the existing node at
            // this position is reused.
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
            Updater<ComposeUiNode>(composer).set(measurePolicy, setMeasurePolicy)
            val setLocals = ComposeUiNode.SetResolvedCompositionLocals
            Updater<ComposeUiNode>(composer).set(localMap, setLocals)
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The key hash is stored in a slot and applied to the node only on first insertion or
            // when it differs from the stored one, so an unchanged hash causes no node update.
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                composer.updateRememberedValue(keyHash)
                composer.apply(keyHash, setKeyHash)
            }
            val setModifier = ComposeUiNode.SetModifier
            Updater<ComposeUiNode>(composer).set(materialized, setModifier)

            // Reading the value during composition makes this slot recompose when nameState
            // changes.
            val text = nameState.value
            composer.startReplaceGroup(-161898809)
            var cached = composer.rememberedValue()
            // The setter is built once and writes the typed text back into nameState.
            if (cached === Composer.Empty) {
                cached = StateSetter(nameState, 5)
                composer.updateRememberedValue(cached)
            }
            val onChange = cached as Callback
            composer.endReplaceGroup()
            TextInputField(text, onChange, reelsStringRes(stringRes = 2131755887, composer), null, null, 0, onConfirm, 0, 0, composer, 48, 440)
            // The history group gets the same remindState as the check below. Toggling its header
            // also shows or hides the duration selector.
            ListGroup(null, composableLambda(composer, -1789176941, true, HistoryListGroup(remindState, everyState, fromState, toState, windowOpenState, startOpenState)), composer, 48, 1)
            // This group is opened even when remindState is false, so the emitted structure keeps
            // the same shape around the optional inner column.
            composer.startReplaceGroup(-161869417)
            if (remindState.value) {
                // Plain column node holding the duration options
                val innerPolicy = columnMeasurePolicy(Arrangement.Top, alignment, composer, 0)
                // Same node sequence as the outer column, but with Arrangement.Top instead of
                // spacing and the base modifier without scrolling.
                val innerKeyHash = composer.compoundKeyHash
                val innerLocalMap = composer.currentCompositionLocalMap
                val innerModifier = composer.materializeModifier(modifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                Updater<ComposeUiNode>(composer).set(innerPolicy, setMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(innerLocalMap, setLocals)
                if (composer.inserting || composer.rememberedValue() != innerKeyHash) {
                    composer.updateRememberedValue(innerKeyHash)
                    composer.apply(innerKeyHash, setKeyHash)
                }
                Updater<ComposeUiNode>(composer).set(innerModifier, setModifier)
                val id = reelsStringRes(stringRes = 2131755889, composer)
                val secondary = reelsStringRes(stringRes = 2131755884, composer)
                val string: String
                // The third option shows the chosen minutes when positive, e.g. 45 gives
                // formatMinutes(45). Otherwise it shows a fixed string.
                if (everyState.intValue > 0) {
                    // Two nested groups wrap the formatted branch and the other branch has its own
                    // key, so switching between a positive and a non-positive everyState replaces
                    // the text slot instead of reusing it.
                    composer.startReplaceGroup(1221643329)
                    val args = arrayOfNulls<Any>(1)
                    val minutes = everyState.intValue
                    composer.startReplaceGroup(-1978621205)
                    args[0] = UsageTracker.formatMinutes(minutes)
                    string = reelsStringRes(stringRes = 2131755883, args, composer)
                    composer.endReplaceGroup()
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(1221644083)
                    string = reelsStringRes(stringRes = 2131755880, composer)
                    composer.endReplaceGroup()
                }
                // The order matters, because index 0, 1 and 2 below pick these three entries.
                val options = listOf(id, secondary, string)
                // Maps everyState to an option: -1 gives 1, a positive value gives 2, and 0 or any
                // other negative gives 0.
                val index = if (everyState.intValue == -1) 1 else if (everyState.intValue > 0) 2 else 0
                composer.startReplaceGroup(1221649910)
                var cachedSelect = composer.rememberedValue()
                if (cachedSelect === Composer.Empty) {
                    // Built once. The selector writes into everyState and everyOpenState.
                    cachedSelect = IntStateSelector(everyState, everyOpenState, 2)
                    composer.updateRememberedValue(cachedSelect)
                }
                val onSelect = cachedSelect as Callback
                composer.endReplaceGroup()
                // The selector gets the derived index and the remembered callback; for example,
                // everyState 30 selects the third entry, which shows formatMinutes(30).
                selectorRow(options, index, onSelect, null, 48, false, composer, 24960, 40)
                // Closes the inner column node only inside the branch that opened it.
                composer.endNode()
            }
            composer.endReplaceGroup()
            // Closes the outer scrolling column opened before the name field.
            composer.endNode()
        }
        return Unit
    }
}
