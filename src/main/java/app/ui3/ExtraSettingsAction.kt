package app.ui3

import android.content.Context

/** Closes the permission dialog, then opens this app's details page, where a sideloaded app allows restricted settings. */
class ExtraSettingsAction(private val onDismiss: () -> Unit, private val context: Context) : () -> Unit {
    override fun invoke() {
        onDismiss()
        SettingsActionTask(-1, context).invoke()
    }
}
