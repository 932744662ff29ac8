package app.limit

import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import app.account.sync.GuardUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The settings rows' taps that start something: kind 8 asks the document picker where to export the settings ([first] the
 * file name offered, [second] its launcher), kind 9 shares the app ([first] the screen's scope, [second] its context).
 */
class ClickAction(private val kind: Int, private val first: Any?, private val second: Any?) : () -> Unit {
    /** Kind 17 marks the focus session that just ended as seen (SettingsSupplier 17): its card goes. */
    constructor(kind: Int) : this(kind, null, null)

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            8 -> (second as ActivityResultLauncher<String>).launch(first as String)
            17 -> SettingsSupplier(17).invoke()
            else -> (first as CoroutineScope).launch { GuardUtils.shareApp(second as Context) }
        }
    }
}
