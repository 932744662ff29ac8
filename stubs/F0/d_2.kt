// Stands for androidx.compose.ui.semantics.CustomAccessibilityAction(label, action): the real action; the action's
// answer is read as the Boolean it returns.
package F0

import androidx.compose.ui.semantics.CustomAccessibilityAction

fun d_2(label: String, action: () -> Any?): CustomAccessibilityAction = CustomAccessibilityAction(label) { action() as Boolean }
