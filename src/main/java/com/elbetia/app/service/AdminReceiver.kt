package com.elbetia.app.service

import android.app.admin.DeviceAdminReceiver
import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.content.Context

/** The device admin that commitment mode asks for: while it is active the app cannot be uninstalled. */
class AdminReceiver : DeviceAdminReceiver() {
    companion object {
        /** This app is an active device admin. */
        fun isAdminActive(ctx: Context): Boolean =
            ctx.getSystemService(DevicePolicyManager::class.java).isAdminActive(ComponentName(ctx, AdminReceiver::class.java))
    }
}
