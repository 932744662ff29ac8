package app.ui3

import android.content.Context
import android.provider.Settings
import app.prefs.AppInfo
import apps.InstalledApps
import kotlinx.coroutines.CoroutineScope

class ExcludedAppsLoader(
    private val context: Context
) : suspend (CoroutineScope) -> List<AppInfo> {
    /**
     * Returns installed apps minus this app, core system, settings and permission packages,
     * the home screen apps and the current keyboard. scope is not used.
     */
    override suspend fun invoke(scope: CoroutineScope): List<AppInfo> {
        val excluded = mutableSetOf(
            context.packageName,
            "android",
            "com.android.systemui",
            "com.android.settings",
            "com.google.android.permissioncontroller",
            "com.android.permissioncontroller"
        )
        excluded.addAll(InstalledApps.launchers(context))
        // The current keyboard is stored as "package/service"
        val input = Settings.Secure.getString(context.contentResolver, "default_input_method")
        // Null when no keyboard is set; a value without '/' is added whole.
        if (input != null) excluded.add(input.substringBefore('/'))
        val all = InstalledApps.launchable(context)
        val filtered = mutableListOf<AppInfo>()
        for (app in all) {
            if (!excluded.contains(app.pkg)) filtered.add(app)
        }
        return filtered
    }
}
