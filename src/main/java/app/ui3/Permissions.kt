package app.ui3

import android.content.Context
import android.os.PowerManager
import com.elbetia.app.service.AdminReceiver

/** Whether commitment mode's grant is held: the app is an active device admin. */
fun checkPermissions(ctx: Context, pm: PowerManager): Boolean = AdminReceiver.isAdminActive(ctx)
