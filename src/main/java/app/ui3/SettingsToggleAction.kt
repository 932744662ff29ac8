/*
 * Performs one of several settings actions chosen by mode and writes the result into a shared
 * MutableState. Modes 0 and 2 expect a LifecycleResumePauseEffectScope and load admin status or
 * the schedules into state. Mode 1 sets the commitment preference only while device admin is
 * active. Any other mode, including the 3 set by the secondary constructor, saves the repeat-DND
 * checkbox. Each preference write is followed by bumping changeSignal and calling changeListener.
 */
package app.ui3

import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.widget.Toast
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.MutableState
import androidx.core.content.edit
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import app.prefs.BlockStore
import com.elbetia.app.R
import com.elbetia.app.service.AdminReceiver
import com.elbetia.app.service.RingService

class SettingsToggleAction(
    val mode: Int,
    private val context: Context,
    private val state: MutableState<Any?>
) : (Any?) -> Any? {
    /**
     * Ignores scope and selects mode 3, which falls to the else branch, so invoke then expects a
     * Boolean.
     */
    constructor(context: Context, scope: ColumnScope, state: MutableState<Any?>) : this(3, context, state)

    override fun invoke(value: Any?): Any? {
        return when (mode) {
            0 -> {
                // Stores admin status in state; the empty onPauseOrDispose block supplies the
                // result the effect scope requires and does nothing on pause.
                val isEnabled = AdminReceiver.isAdminActive(context)
                state.value = isEnabled
                (value as LifecycleResumePauseEffectScope).onPauseOrDispose { }
            }
            1 -> {
                val isEnabled = AdminReceiver.isAdminActive(context)
                state.value = isEnabled

                // Admin status is re-read just before the check; when admin is inactive, the
                // commitment flag is left unchanged and only a toast is shown.
                if (state.value as Boolean) {
                    BlockStore.prefs.edit { putBoolean("commitment", true) }
                    // Bumping changeSignal signals observers of the change; changeListener may be null.
                    BlockStore.changeSignal.intValue += 1
                    BlockStore.changeListener?.invoke()
                } else {
                    Toast.makeText(context, R.string.enable_admin_required, Toast.LENGTH_LONG).show()
                }
                Unit
            }
            2 -> {
                val items = BlockStore.getSchedules()
                state.value = items
                (value as LifecycleResumePauseEffectScope).onPauseOrDispose { }
            }
            else -> {
                // Throws ClassCastException unless value is a Boolean; the preference is saved
                // even when policy access is still missing.
                val checked = value as Boolean
                state.value = checked
                BlockStore.prefs.edit { putBoolean("repeat_dnd", checked) }
                BlockStore.changeSignal.intValue += 1
                BlockStore.changeListener?.invoke()
                if (checked) {
                    // Repeating DND needs notification policy access; ask for it if missing
                    if (!RingService.hasNotificationPolicyAccess(context)) {
                        // runCatching discards any failure to open the settings screen;
                        // FLAG_ACTIVITY_NEW_TASK lets the start work when context is not an
                        // Activity.
                        runCatching {
                            context.startActivity(
                                Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS)
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            )
                        }
                    }
                }
                Unit
            }
        }
    }
}
