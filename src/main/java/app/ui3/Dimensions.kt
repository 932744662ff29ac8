package app.ui3

import android.content.Context

/** System screens the settings open for this app. */
object Dimensions {
    /** Android's usage access screen (this app's entry where the system offers one). */
    fun openSettings(ctx: Context) = ActionHandler({}, ctx, PermissionKind.USAGE, 9).invoke()
}
