/*
 * Runs one settings action, picked by an integer kind, when invoked as a no-argument callback.
 * Most kinds start a system settings or mail screen for this app's package and swallow any
 * exception from startActivity, so an unavailable screen does nothing. Kind 1 changes stored focus
 * time instead, and kind 0 shows a toast.
 */
package app.ui3

/** The settings rows' outside screens as the settings groups name them, context first: 10 accessibility, 11 app info. */
internal typealias ContextAction = SettingsActionTask

internal class SettingsActionTask(
    private val kind: Int,
    private val context: android.content.Context
) : kotlin.jvm.functions.Function0<kotlin.Unit> {
    /**
     * Builds the same task with context passed before kind; the fields end up identical either
     * way.
     */
    constructor(context: android.content.Context, kind: Int) : this(kind, context)

    override operator fun invoke() {
        when (kind) {
            // Shows a short toast from a fixed string resource.
            0 -> {
                android.widget.Toast.makeText(context, 2131755518, android.widget.Toast.LENGTH_SHORT)
                    .show()
            }
            1 -> {
                val elapsed = app.prefs.BlockStore.getFocusLeftMs(context)
                // Acts only on a positive amount and a session that is not strict; zero, a
                // negative amount or a strict session leave the store untouched.
                if (elapsed > 0 && !app.prefs.BlockStore.isSessionStrict()) {
                    // Subtracts the amount from the spent focus total, then writes it through edit
                    // with FocusPrefsFunction.
                    app.prefs.BlockStore.addFocusSpent(-elapsed)
                    app.prefs.BlockStore.edit(app.prefs.FocusPrefsFunction(0, elapsed), true)
                }
            }
            2 -> {
                try {
                    context.startActivity(
                        android.content.Intent(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                            .putExtra(android.provider.Settings.EXTRA_APP_PACKAGE, context.packageName)
                    )
                } catch (ignored: java.lang.Exception) {
                }
            }
            // Kinds 3 and 8 ask to exempt this package from battery optimisation; if that request
            // cannot start, the general optimisation list is tried, and a failure there is ignored
            // too.
            3, 8 -> {
                val intent = android.content.Intent(
                    android.provider.Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS,
                    android.net.Uri.parse("package:" + context.packageName)
                )
                try {
                    context.startActivity(intent)
                } catch (e: java.lang.Exception) {
                    try {
                        context.startActivity(android.content.Intent(android.provider.Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS))
                    } catch (ignored: java.lang.Exception) {
                    }
                }
            }
            4 -> {
                app.ui3.Dimensions.openSettings(context)
            }
            // Kinds 5 and 9 open the exact-alarm permission screen for this package; where no
            // activity handles that action, the exception is swallowed.
            5, 9 -> {
                try {
                    context.startActivity(
                        android.content.Intent(
                            android.provider.Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM,
                            android.net.Uri.parse("package:" + context.packageName)
                        )
                    )
                } catch (ignored: java.lang.Exception) {
                }
            }
            // Opens a mail composer through a mailto link.
            6 -> {
                try {
                    context.startActivity(
                        android.content.Intent(
                            android.content.Intent.ACTION_SENDTO,
                            android.net.Uri.parse("mailto:feedback@mail.example")
                        )
                    )
                } catch (ignored: java.lang.Exception) {
                }
            }
            7 -> {
                try {
                    // Unlike kind 2, this adds FLAG_ACTIVITY_NEW_TASK, needed when context is not an
                    // Activity.
                    context.startActivity(
                        android.content.Intent(
                            android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS
                        )
                            .putExtra(
                                android.provider.Settings.EXTRA_APP_PACKAGE,
                                context.packageName
                            )
                            .addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
                    )
                } catch (ignored: java.lang.Exception) {
                }
            }
            // This call is not wrapped in a try here, unlike the other screen openers.
            10 -> {
                app.reels.util.ReelsUtilsKt.openAccessibilitySettings(context)
            }
            else -> {
                // Every kind not matched above, not only 11, opens this app's details screen.
                try {
                    context.startActivity(
                        android.content.Intent(
                            android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            android.net.Uri.parse("package:" + context.packageName)
                        )
                    )
                } catch (ignored: java.lang.Exception) {
                }
            }
        }
    }
}
