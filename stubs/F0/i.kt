// Stands for androidx.compose.ui.semantics.SemanticsActions: v is CustomActions; a(receiver, value) sets it.
package F0

import androidx.compose.ui.semantics.CustomAccessibilityAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

object i {
    @JvmField val v = CustomActionsKey

    object CustomActionsKey {
        fun a(receiver: SemanticsPropertyReceiver, value: List<CustomAccessibilityAction>) {
            receiver[SemanticsActions.CustomActions] = value
        }
    }
}
