/*
 * Renders one of two settings blocks, chosen by kind: 0 gives the plan and reels headers, and any
 * other value gives the heads-up, task reminder, repeat and clock guard rows. Values are read from
 * BlockStore on each composition, and fallbackText fills a subtitle when a feature is off. Every
 * click handler is remembered. Handlers that capture onClick, context, the launcher or the list
 * scope are rebuilt when those change, while the rest are built once.
 */
package app.ui3

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.activity.result.contract.ActivityResultContracts
import app.limit.ActionHandler2
import app.functions.Action
import app.functions.Callback
import app.functions.SlotContent
import app.layout.ListGroupScope
import app.prefs.BlockStore
import app.reels.util.isReelsAutoEnabled
import app.reels.util.reelsStringRes
import app.ringer.RingSupport
import widget.formatDuration
import app.ui2.divider
import app.ui2.SettingsHeader
import app.ui2.SettingsItem
import app.ui2.SettingsToggle

class SettingsListGroup(
    val fallbackText: String,
    val onClick: Callback,
    val context: Context,
    val kind: Int
) : SlotContent {
    override fun invoke(p1: Any, p2: Any, p3: Any): Any {
        val composer = p2 as Composer
        val changed = (p3 as Number).toInt()
        // kind is fixed for each instance, so one object always renders the same block.
        when (kind) {
            0 -> {
                p1 as ListGroupScope
                // Nothing changed and the composer may skip this group
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val title = reelsStringRes(stringRes = 2131755786, composer)
                    val value = BlockStore.isPlanActivated()
                    var value2 = fallbackText
                    // With a plan active, the subtitle is today's goal in milliseconds: 90 minutes
                    // becomes 5,400,000 and is passed to formatDuration.
                    val text = if (value) {
                        formatDuration(BlockStore.getGoalMinutesToday() * 60000L)
                    } else {
                        value2
                    }
                    composer.startReplaceGroup(346672121)
                    val clickChanged = composer.changed(onClick)
                    var cached = composer.rememberedValue()
                    if (clickChanged || cached === Composer.Empty) {
                        // Each header gets its own SettingsSectionClick index on the same onClick,
                        // 0 here and 1 for the reels row, with separate cache slots.
                        cached = SettingsSectionClick(onClick, 0)
                        composer.updateRememberedValue(cached)
                    }
                    val planClick = cached as Action
                    composer.endReplaceGroup()
                    SettingsHeader(2131230871, title, text, planClick, composer, 384, 0)
                    divider(60f, composer, 6, 0)
                    val reelsTitle = reelsStringRes(stringRes = 2131755652, composer)
                    // value2 still holds fallbackText here and is replaced only when reels is on
                    // and auto mode is enabled for this context.
                    composer.startReplaceGroup(346677435)
                    if (BlockStore.isReelsOn()) {
                        if (isReelsAutoEnabled(context)) {
                            value2 = reelsStringRes(stringRes = 2131755945, composer)
                        }
                    }
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(346680538)
                    val reelsClickChanged = composer.changed(onClick)
                    var cachedReels = composer.rememberedValue()
                    if (reelsClickChanged || cachedReels === Composer.Empty) {
                        cachedReels = SettingsSectionClick(onClick, 1)
                        composer.updateRememberedValue(cachedReels)
                    }
                    val reelsClick = cachedReels as Action
                    composer.endReplaceGroup()
                    // Shows value2, which is fallbackText unless the reels branch above replaced
                    // it.
                    SettingsHeader(2131230880, reelsTitle, value2, reelsClick, composer, 384, 0)
                }
            }
            else -> {
                val listScope = p1 as ListGroupScope
                // Adds this scope's change state to the incoming flags
                val dirty = if ((changed and 6) == 0) changed or (if (composer.changed(listScope)) 4 else 2) else changed
                // With mask 0x13, 18 means an unchanged scope and no forced pass, so the group may
                // skip; 20 masks to 16 and recomposes.
                if ((dirty and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Sound value 3 picks one subtitle, and every other value picks the second.
                    var headsUpSubtitle = reelsStringRes(stringRes = if (BlockStore.getHeadsUpSound() == 3) 2131755349 else 2131755357, composer)
                    val headsUpTitle = reelsStringRes(stringRes = 2131755766, composer)
                    composer.startReplaceGroup(885794612)
                    // When heads-up is off, the subtitle becomes fallbackText. When it is on with
                    // a positive minute count, " · " and a string formatted from that count are
                    // appended; for example, 10 adds the string built from 10.
                    if (!BlockStore.isHeadsUpOn()) {
                        headsUpSubtitle = fallbackText
                    } else if (BlockStore.getHeadsUpMin() > 0) {
                        headsUpSubtitle = headsUpSubtitle + " · " + reelsStringRes(stringRes = 2131755313, arrayOf<Any>(BlockStore.getHeadsUpMin()), composer)
                    }
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(885801096)
                    val clickChanged = composer.changed(onClick)
                    var cached = composer.rememberedValue()
                    if (clickChanged || cached === Composer.Empty) {
                        cached = SettingsSectionClick(onClick, 9)
                        composer.updateRememberedValue(cached)
                    }
                    val huClick = cached as Action
                    composer.endReplaceGroup()
                    SettingsHeader(2131230859, headsUpTitle, headsUpSubtitle, huClick, composer, 384, 0)
                    // One divider size is shared by the three dividers that follow.
                    val dividerSize = 60f
                    divider(dividerSize, composer, 6, 0)
                    // A new contract object is created on each pass and handed to
                    // rememberLauncher.
                    val permissionContract = ActivityResultContracts.RequestPermission()
                    composer.startReplaceGroup(885806195)
                    var cachedResult = composer.rememberedValue()
                    // Remembered without keys because ActionHandler2(28) captures nothing that
                    // changes between compositions.
                    if (cachedResult === Composer.Empty) {
                        cachedResult = ActionHandler2(28)
                        composer.updateRememberedValue(cachedResult)
                    }
                    val onResult = cachedResult as Callback
                    composer.endReplaceGroup()
                    // The launcher pairs the permission contract with the result callback and is
                    // passed into the reminder toggle.
                    val permissionLauncher = RingSupport.rememberLauncher(permissionContract, onResult, composer, 48)
                    val remindTitle = reelsStringRes(stringRes = 2131755890, composer)
                    val remindOn = BlockStore.isTaskRemind()
                    composer.startReplaceGroup(885810168)
                    // The non-short-circuit or evaluates both checks, so both changedInstance
                    // slots are used on every pass.
                    val remindChanged = composer.changedInstance(context) or composer.changedInstance(permissionLauncher)
                    var cachedRemind = composer.rememberedValue()
                    if (remindChanged || cachedRemind === Composer.Empty) {
                        cachedRemind = PreferenceToggle(context, permissionLauncher, 0)
                        composer.updateRememberedValue(cachedRemind)
                    }
                    val onRemindToggle = cachedRemind as Callback
                    composer.endReplaceGroup()
                    // remindOn is read from BlockStore on each pass, so the toggle shows the
                    // stored value rather than local state.
                    SettingsToggle(2131230887, remindTitle, null, remindOn, true, onRemindToggle, composer, 24960)
                    divider(dividerSize, composer, 6, 0)
                    composer.startReplaceGroup(885825020)
                    var cachedRepeatDnd = composer.rememberedValue()
                    if (cachedRepeatDnd === Composer.Empty) {
                        // The initial value comes from BlockStore only on the first composition;
                        // after that the row shows this remembered state, which
                        // SettingsToggleAction receives.
                        cachedRepeatDnd = mutableStateOf(BlockStore.isRepeatDnd())
                        composer.updateRememberedValue(cachedRepeatDnd)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val repeatDnd = cachedRepeatDnd as MutableState<Boolean>
                    composer.endReplaceGroup()
                    val repeatDndTitle = reelsStringRes(stringRes = 2131755898, composer)
                    val repeatDndDesc = reelsStringRes(stringRes = 2131755899, composer)
                    val repeatDndOn = repeatDnd.value
                    composer.startReplaceGroup(885831425)
                    // Bits 0xe equal to 4 mean listScope changed. The toggle captures listScope,
                    // context and repeatDnd, so a new scope forces a rebuild.
                    val repeatDndChanged = ((dirty and 0xe) == 4) or composer.changedInstance(context)
                    var cachedRepeatDndToggle = composer.rememberedValue()
                    if (repeatDndChanged || cachedRepeatDndToggle === Composer.Empty) {
                        cachedRepeatDndToggle = SettingsToggleAction(context, listScope.column, repeatDnd as MutableState<Any?>)
                        composer.updateRememberedValue(cachedRepeatDndToggle)
                    }
                    val onRepeatDndToggle = cachedRepeatDndToggle as Callback
                    composer.endReplaceGroup()
                    SettingsToggle(2131230884, repeatDndTitle, repeatDndDesc, repeatDndOn, true, onRepeatDndToggle, composer, 24576)
                    divider(dividerSize, composer, 6, 0)
                    val prefs = BlockStore.prefs
                    // Defaults to true when the key is missing.
                    val clockGuardOn = prefs.getBoolean("clock_guard", true)
                    val clockTitle = reelsStringRes(stringRes = 2131755772, composer)
                    // With the guard on and a positive bubble Y, the row is a plain item with a
                    // trailing slot and no toggle; otherwise it is a toggle bound to the stored
                    // value.
                    if (clockGuardOn && BlockStore.getBubbleY() > 0) {
                        // The two branches have distinct group keys, so a switch between them
                        // replaces the row rather than updating it.
                        composer.startReplaceGroup(1691733466)
                        SettingsItem(2131230889, clockTitle, reelsStringRes(stringRes = 2131755773, composer), Modifier, 0.0f, SettingsRowSingletons.trailing, composer, 199680, 16)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(1691983667)
                        val clockDesc = reelsStringRes(stringRes = 2131755774, composer)
                        composer.startReplaceGroup(885868007)
                        var cachedClock = composer.rememberedValue()
                        if (cachedClock === Composer.Empty) {
                            // It captures no values, so it is built once without keys.
                            cachedClock = PrefsUpdater(6)
                            composer.updateRememberedValue(cachedClock)
                        }
                        val onClockToggle = cachedClock as Callback
                        composer.endReplaceGroup()
                        // The toggle shows clockGuardOn as read from prefs earlier in this pass.
                        SettingsToggle(2131230889, clockTitle, clockDesc, clockGuardOn, true, onClockToggle, composer, 221184)
                        composer.endReplaceGroup()
                    }
                }
            }
        }
        return Unit
    }
}
