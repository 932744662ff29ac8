/*
 * Dispatches UI callbacks through one invokable object that holds three untyped slots and an
 * integer kind. On each call, invoke casts the slots to the types that kind expects and then runs
 * it. Kinds 0 to 8 each have a fixed slot layout, and any other kind opens a permission settings
 * screen. Callers must pass objects of the matching types. A wrong type throws ClassCastException
 * when the action is invoked, not when it is built.
 */
package app.ui3

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.core.app.NotificationManagerCompat
import app.prefs.BlockStore
import app.prefs.Schedule
import app.prefs.ScheduleStatus
import app.prefs.checkEdit
import com.elbetia.app.R
import com.elbetia.app.service.ReelsService

// Runs one of several actions, chosen by kind, on the captured objects.
class ActionHandler(private val target: Any, private val action: Any, private val state: Any, private val kind: Int) : () -> Unit {
    /**
     * Lets callers put kind first. It only accepts a MutableState as action, so kinds whose action
     * slot holds a lambda, an Int, a Context or a String must use the primary constructor.
     */
    constructor(kind: Int, action: MutableState<*>, target: Any, state: Any) : this(target, action, state, kind)

    override fun invoke() {
        when (kind) {
            0 -> {
                // The index is read before the callback runs. Afterwards the Boolean flag is
                // cleared.
                val index = (action as MutableIntState).intValue
                @Suppress("UNCHECKED_CAST") val select = target as (Int) -> Unit
                select.invoke(index)
                (state as MutableState<Boolean>).value = false
            }
            1 -> {
                val now = BlockStore.localDateTimeNow()
                val item = target as Schedule
                // checkEdit gets null and the current local time. Only an OK status deletes the
                // schedule, and any other status raises the Boolean flag instead. In both cases
                // the held Schedule is then set to null.
                if (checkEdit(item, null, now) == ScheduleStatus.OK) {
                    BlockStore.removeSchedule(item.id)
                } else {
                    (state as MutableState<Boolean>).value = true
                }
                (action as MutableState<Schedule?>).value = null
            }
            2 -> {
                val schedule = target as Schedule
                // The order is save, then clear the flag, then run the completion callback, so the
                // callback runs only after the save call returns.
                BlockStore.saveSchedule(schedule)
                (state as MutableState<Boolean>).value = false
                (action as () -> Unit).invoke()
            }
            3 -> {
                // Height comes from the action slot and width from the state slot, and the
                // callback receives them in that order.
                val screenH = (action as MutableIntState).intValue
                val screenW = (state as MutableIntState).intValue
                @Suppress("UNCHECKED_CAST")
                val overlay = target as (Int, Int) -> Unit
                overlay.invoke(screenH, screenW)
            }
            4 -> {
                val active = state as MutableState<Schedule?>
                // A non-null schedule only lowers the Boolean flag. The target callback runs only
                // when no schedule is held.
                if (active.value != null) {
                    (action as MutableState<Boolean>).value = false
                } else {
                    (target as () -> Unit).invoke()
                }
            }
            5 -> {
                val type = action as Int
                @Suppress("UNCHECKED_CAST")
                val onSelectType = target as (Int) -> Unit
                onSelectType.invoke(type)
                (state as MutableState<Boolean>).value = false
            }
            6 -> {
                // Seven taps in a row trigger the hidden action.
                val tapCount = action as MutableIntState
                // The counter lives in caller-owned state, so it persists across clicks. It resets
                // to 0 on the seventh tap, so taps 7, 14, 21 and so on each fire.
                tapCount.intValue += 1
                if (tapCount.intValue >= 7) {
                    tapCount.intValue = 0
                    // The lambda's result picks the branch. True clears all stored settings and
                    // shows a success toast. False, while a plan is activated, passes the negated
                    // current focus time to addFocusSpent and shows a toast. False with no
                    // activated plan does nothing visible.
                    val activated = (target as () -> Boolean).invoke()
                    val context = state as Context
                    if (activated) {
                        BlockStore.clearAll()
                        Toast.makeText(context, R.string.clear_all_settings_success, Toast.LENGTH_SHORT).show()
                    } else if (BlockStore.isPlanActivated()) {
                        if (BlockStore.isPlanActivated()) {
                            BlockStore.addFocusSpent(-BlockStore.getFocusSpentMs())
                        }
                        Toast.makeText(context, R.string.menu_notifications, Toast.LENGTH_SHORT).show()
                    }
                }
            }
            7 -> {
                val launcher = state as MutableState<Boolean>
                // On Android 13 and later, the first call sets the flag and requests notification
                // permission. Later calls, or any call on older versions, run the action callback
                // instead. For example, on API 33 the first tap requests and the second tap
                // invokes the callback.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !launcher.value) {
                    launcher.value = true
                    (target as ActivityResultLauncher<String>).launch(Manifest.permission.POST_NOTIFICATIONS)
                } else {
                    (action as () -> Unit).invoke()
                }
            }
            8 -> {
                val context = target as Context
                // The message toast and permission request happen only on Android 13 or later
                // while notifications are disabled. Otherwise this kind does nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !NotificationManagerCompat.from(context).areNotificationsEnabled()) {
                    Toast.makeText(context, action as String, Toast.LENGTH_LONG).show()
                    (state as ActivityResultLauncher<String>).launch(Manifest.permission.POST_NOTIFICATIONS)
                }
            }
            else -> {
                (target as () -> Unit).invoke()
                // The target callback runs before any settings screen is opened, so it executes
                // even if none can be started. A state value of USAGE opens usage access, and any
                // other PermissionKind opens the overlay permission screen.
                val context = action as Context
                val uri = Uri.parse("package:" + context.packageName)
                // Try the app-specific settings screen first, then the general one.
                val intents = if (state as PermissionKind == PermissionKind.USAGE) listOf(
                    Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS, uri),
                    ReelsService.withSettingsFragmentArgs(Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS), context.packageName),
                ) else listOf(
                    Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, uri),
                    ReelsService.withSettingsFragmentArgs(Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION), context.packageName),
                )
                // Each intent is started in a new task. The first one that starts ends the loop,
                // and a throwing one is skipped. If every intent fails, no error reaches the
                // caller.
                for (intent in intents) {
                    try {
                        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                        break
                    } catch (_: Exception) {
                    }
                }
            }
        }
    }
}
