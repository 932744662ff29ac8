/*
 * Implements many small callbacks as one function object, with behaviour fixed by the variant
 * given at construction. Most variants cast the incoming value, write one preference or apply an
 * update through BlockStore, and return Unit. Variants 7 and 8 return a shortened time label, and
 * variant 11 returns a slide transition. Every direct preference write here is followed by a call
 * to q.J_2.k with BlockStore.changeSignal and then by the optional changeListener, in that order.
 */
package app.ui3

import android.app.Activity
import android.net.Uri
import android.provider.Settings
import androidx.activity.result.ActivityResult
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.spring
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.ui.unit.IntOffset
import androidx.core.content.edit
import app.habits.util.HabitUtils
import app.prefs.BlockStore
import app.prefs.formatMinutes
import util.screenOrder

class PrefsUpdater(val variant: Int) : (Any?) -> Any {
    override fun invoke(value: Any?): Any {
        // Any variant not listed, whether negative or above 13, casts the value to Long and
        // returns the result of W5.e_2.r0.
        when (this.variant) {
            0 -> {
                val index = value as Int
                BlockStore.prefs.edit {
                    putInt("jokes_lang", index)
                }
                q.J_2.k(BlockStore.changeSignal, 1)
                BlockStore.changeListener?.invoke()
                return kotlin.Unit
            }
            1 -> {
                // Only an OK result is stored; a cancelled pick leaves the saved tone untouched.
                val code = (value as ActivityResult).resultCode
                if (code == Activity.RESULT_OK) {
                    val intent = value.data
                    val selectedUri = intent?.let { data ->
                        val uri = data.getParcelableExtra<Uri>("android.intent.extra.ringtone.PICKED_URI")
                        // A missing data intent, a null picked URI or the default alarm alert URI
                        // are all saved as an empty string. Any other pick is saved in its string
                        // form.
                        val isDefaultOrSilent = uri == null || uri == Settings.System.DEFAULT_ALARM_ALERT_URI
                        if (isDefaultOrSilent) "" else uri.toString()
                    } ?: ""

                    BlockStore.prefs.edit {
                        putString("hu_tone", selectedUri)
                    }
                    q.J_2.k(BlockStore.changeSignal, 1)
                    BlockStore.changeListener?.invoke()
                }
                return kotlin.Unit
            }
            2 -> {
                val index = value as Int
                // Index 0 turns heads-up on and sets sound 3. Index 1 turns it on and moves sound
                // 3 back to 0, keeping any other sound. Every other index turns it off and leaves
                // the sound setting alone.
                when (index) {
                    0 -> {
                        BlockStore.setHeadsUpOn(true)
                        BlockStore.prefs.edit {
                            putInt("hu_sound", 3)
                        }
                        q.J_2.k(BlockStore.changeSignal, 1)
                        BlockStore.changeListener?.invoke()
                        return kotlin.Unit
                    }
                    1 -> {
                        BlockStore.setHeadsUpOn(true)
                        val huSound = BlockStore.getHeadsUpSound()
                        if (huSound == 3) {
                            BlockStore.prefs.edit {
                                putInt("hu_sound", 0)
                            }
                            q.J_2.k(BlockStore.changeSignal, 1)
                            BlockStore.changeListener?.invoke()
                            return kotlin.Unit
                        }
                        // When no sound preference changed, no signal or listener call is made.
                        return kotlin.Unit
                    }
                    else -> {
                        BlockStore.setHeadsUpOn(false)
                        return kotlin.Unit
                    }
                }
            }
            3 -> {
                val index = value as Int
                BlockStore.prefs.edit {
                    putInt("hu_sound", index)
                }
                q.J_2.k(BlockStore.changeSignal, 1)
                BlockStore.changeListener?.invoke()
                return kotlin.Unit
            }
            4 -> {
                val index = value as Int
                // Index 1 stores coach 3; every other index, including 0, stores 2.
                val coachNum = if (index == 1) 3 else 2
                BlockStore.prefs.edit {
                    putInt("coach", coachNum)
                }
                q.J_2.k(BlockStore.changeSignal, 1)
                BlockStore.changeListener?.invoke()
                return kotlin.Unit
            }
            5 -> {
                val enabled = value as Boolean
                BlockStore.prefs.edit {
                    putBoolean("weekly_on", enabled)
                }
                q.J_2.k(BlockStore.changeSignal, 1)
                BlockStore.changeListener?.invoke()
                // The weekly reminder is rescheduled after either setting, but only when an
                // application context is available.
                BlockStore.applicationContext?.let { context ->
                    HabitUtils.scheduleWeeklyReminder(context)
                }
                return kotlin.Unit
            }
            6 -> {
                val enabled = value as Boolean
                BlockStore.prefs.edit {
                    putBoolean("clock_guard", enabled)
                }
                q.J_2.k(BlockStore.changeSignal, 1)
                BlockStore.changeListener?.invoke()
                // clockLoaded is cleared while holding the BlockStore monitor, so the change does
                // not interleave with other code synchronized on BlockStore.
                synchronized(BlockStore) {
                    BlockStore.clockLoaded = false
                }
                return kotlin.Unit
            }
            7 -> {
                // formatMinutes output such as "7:00 AM" becomes "7 AM", while "7:30 AM" is left as
                // it is.
                return formatMinutes(value as Int).replace(":00 ", " ")
            }
            8 -> {
                return formatMinutes(value as Int).replace(":00 ", " ")
            }
            9 -> {
                val delta = value as Int
                // Each step is five minutes, so a goal of 30 with a delta of -2 becomes 20.
                val newGoal = BlockStore.getGoalMinutesToday() + 5 * delta
                BlockStore.update({ it.copy(goalMinutesToday = newGoal) }, true)
                return kotlin.Unit
            }
            10 -> {
                val delta = value as Int
                // delta is added as it is: 7 days left with a delta of 1 becomes 8.
                val newDays = BlockStore.getPlanDaysLeft() + delta
                BlockStore.update({ it.copy(planDaysLeft = newDays) }, true)
                return kotlin.Unit
            }
            11 -> {
                val scope = value as AnimatedContentTransitionScope<SettingsPage>
                // Slide forward when moving to a later screen, backward otherwise
                val direction = if (screenOrder(scope.targetState) > screenOrder(scope.initialState)) 1 else -1
                // A damping ratio of 1 settles without overshoot. The one-pixel threshold in each
                // axis decides when the offset counts as finished.
                val slideSpec = spring(dampingRatio = 1f, stiffness = 400f, visibilityThreshold = IntOffset(1, 1))
                // With direction 1, the new page enters from the right while the old one leaves to
                // the left. Equal screen orders give -1 and slide the other way.
                return slideInHorizontally(slideSpec) { fullWidth -> direction * fullWidth } togetherWith
                    slideOutHorizontally(slideSpec) { fullWidth -> -direction * fullWidth }
            }
            12 -> {
                val enabled = value as Boolean
                BlockStore.prefs.edit {
                    putBoolean("reels_on", enabled)
                }
                q.J_2.k(BlockStore.changeSignal, 1)
                BlockStore.changeListener?.invoke()
                return kotlin.Unit
            }
            13 -> {
                val index = value as Int
                // Index 1 selects the toolkit side; any other index selects the opposite side.
                val toolkit = index == 1
                // While a plan is active and isOwnerFree is false, only the first pick is recorded
                // and later picks do nothing. Outside that case the choice applies at once.
                if (BlockStore.isPlanActivated() && !BlockStore.isOwnerFree) {
                    val planSplitPicked = BlockStore.isPlanSplitPicked()
                    if (!planSplitPicked) {
                        BlockStore.update({ it.copy(planSplitPicked = true) }, true)
                        val planSplitActive = BlockStore.isPlanSplitActive()
                        // A pick that matches the current side is written straight away. A
                        // different pick is not applied; it is stored as a pending flip from the
                        // current side to the chosen one.
                        if (planSplitActive == toolkit) {
                            BlockStore.update({ it.copy(planSplitActive = toolkit) }, true)
                        } else {
                            BlockStore.update({ it.copy(planSplitFlipPending = true, planSplitFlipStartReal = planSplitActive, planSplitFlipTarget = toolkit) }, true)
                        }
                    }
                } else {
                    BlockStore.update({ it.copy(planSplitActive = toolkit) }, true)
                }
                return kotlin.Unit
            }
            else -> return W5.e_2.r0(Q5.a_2.L(value as Long))
        }
    }
}
