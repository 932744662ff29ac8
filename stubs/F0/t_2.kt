// Stand-in for Compose's semantics property setters (SemanticsPropertiesKt); hands on to ui.
package F0

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.selected

object t_2 {
    /** receiver.contentDescription = value. */
    @JvmStatic
    fun d(receiver: SemanticsPropertyReceiver, value: String) {
        receiver.contentDescription = value
    }

    /** receiver.selected = value. */
    @JvmStatic
    fun f(receiver: SemanticsPropertyReceiver, value: Boolean) {
        receiver.selected = value
    }
}
