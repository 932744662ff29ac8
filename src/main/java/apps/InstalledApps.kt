package apps

import android.content.Context
import android.content.Intent
import app.prefs.AppInfo

/** The apps on the device as the guard sees them. */
object InstalledApps {
    /** Apps with a launcher entry, with their labels (this app left out). */
    fun launchable(ctx: Context): List<AppInfo> {
        val pm = ctx.packageManager
        return pm.queryIntentActivities(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0)
            .map { it.activityInfo.packageName to it }
            .filter { it.first != ctx.packageName }
            .distinctBy { it.first }
            .map { (pkg, info) -> AppInfo(pkg, info.loadLabel(pm).toString()) }
    }

    /** Home screen apps. */
    fun launchers(ctx: Context): Set<String> =
        ctx.packageManager.queryIntentActivities(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), 0)
            .map { it.activityInfo.packageName }.toSet()
}
