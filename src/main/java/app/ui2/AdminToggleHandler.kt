/*
 * Dispatches on kind to one of four callbacks that share the three captured values. Kind 0 turns a
 * float into an int, either via g2.A_2.y or snapped to multiples of 5, and hands it to
 * firstCaptured. Kind 1 refreshes a grant snapshot from checkPermissions. Kind 2 turns commitment
 * on or off in BlockStore and requests or removes device admin. Any other kind tests a package
 * name. Each commitment write in kind 2 goes through BlockStore.prefs, changeSignal and
 * changeListener in that order.
 */
package app.ui2

import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.PowerManager
import com.elbetia.app.R
import com.elbetia.app.service.AdminReceiver
import O5.c_2
import org.json.JSONObject
import app.prefs.BlockStore
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import app.ui3.checkPermissions

class AdminToggleHandler(
    val firstCaptured: Any?,
    val secondCaptured: Any?,
    val thirdCaptured: Any?,
    val kind: Int,
) : c_2 {
    override fun invoke(p1: Any?): Any? {
        // Any kind other than 0, 1 or 2 falls through to the package filter at the end.
        when (kind) {
            0 -> {
                val value = p1 as Float
                val range = thirdCaptured as T5.h_2
                val rounded = Q5.a_2.a0(value)
                val snapped = if (secondCaptured != null) {
                    g2.A_2.y(rounded, range)
                } else {
                    // Snap to a multiple of 5 inside the range's multiples of 5
                    val lowerBound = (range.a + 4) / 5 * 5
                    val upperBound = range.b / 5 * 5
                    // For non-negative ends, lowerBound rounds up and upperBound rounds down. With
                    // range.a 7 and range.b 23, (7 + 4) / 5 * 5 gives 10 and 23 / 5 * 5 gives 20,
                    // so both bounds stay inside the range.
                    g2.A_2.x(
                        Q5.a_2.a0(rounded.toFloat() / 5) * 5,
                        lowerBound,
                        upperBound,
                    )
                }
                (firstCaptured as c_2).invoke(snapped)
                // The result is true whatever value was snapped.
                return true
            }
            1 -> {
                val context = firstCaptured as Context
                val manager = secondCaptured as PowerManager
                val grantSnapshot = thirdCaptured as N.a0_2<Any?>
                // This runs each time the resume block is invoked, so the snapshot holds the
                // grants read at the latest resume.
                val freshGrants = checkPermissions(context, manager)
                grantSnapshot.value = freshGrants
                // The pause/dispose block is empty, so nothing is undone on pause.
                return (p1 as LifecycleResumePauseEffectScope).onPauseOrDispose { }
            }
            2 -> {
                val newValue = p1 as Boolean
                val context = secondCaptured as Context
                val grantSnapshot = thirdCaptured as N.a0_2<Any?>
                if (newValue) {
                    // Requires grantSnapshot.value to be a Boolean, or the cast throws. When it is
                    // true, commitment is stored directly with no admin request.
                    if (grantSnapshot.value as Boolean) {
                        q.J_2.l(BlockStore.prefs, "\$this\$edit", "commitment", true)
                        // Every commitment write bumps changeSignal by 1 and then notifies changeListener,
                        // if it is set.
                        q.J_2.k(BlockStore.changeSignal, 1)
                        BlockStore.changeListener?.invoke()
                    } else {
                        // Without the grant, nothing is written to BlockStore. Instead the system
                        // add-device-admin screen is requested for AdminReceiver, with
                        // R.string.admin_desc as its explanation, through firstCaptured's b0.
                        val adminIntent = Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN)
                            .putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, ComponentName(context, AdminReceiver::class.java))
                            .putExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION, context.getString(R.string.admin_desc))
                        (firstCaptured as c.i).b0(adminIntent)
                    }
                } else {
                    // Disabling always clears commitment first. Admin is removed only when
                    // AdminReceiver.isAdminActive(context) holds.
                    q.J_2.l(BlockStore.prefs, "\$this\$edit", "commitment", false)
                    q.J_2.k(BlockStore.changeSignal, 1)
                    BlockStore.changeListener?.invoke()
                    if (AdminReceiver.isAdminActive(context)) {
                        val manager = context.getSystemService(DevicePolicyManager::class.java)
                        manager.removeActiveAdmin(ComponentName(context, AdminReceiver::class.java))
                    }
                    // After disabling, the snapshot is false, so a later enable takes the
                    // admin-request path again unless the snapshot is updated in between.
                    grantSnapshot.value = false
                }
                return Unit
            }
        }
        val pkg = p1 as String
        val launchCounts = firstCaptured as LinkedHashMap<String, *>
        val earlyExits = secondCaptured as List<*>
        val prefs = thirdCaptured as JSONObject
        // optInt returns 0 for a missing or non-numeric key, so a package absent from prefs is
        // rejected. A package is also rejected if it is a key of launchCounts or appears in
        // earlyExits.
        return !launchCounts.containsKey(pkg) && !earlyExits.contains(pkg) && prefs.optInt(pkg) > 0
    }
}
