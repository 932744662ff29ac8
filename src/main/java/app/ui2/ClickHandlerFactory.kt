/*
 * Runs onClick at one of three moments, chosen by kind: on an IME action before the default Done
 * action, when a DisposableEffect is disposed, or on a focus change that reports the node
 * unfocused.
 */
package app.ui2

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.text.input.ImeAction

class ClickHandlerFactory(
    private val onClick: () -> Unit,
    private val kind: Int,
) : (Any?) -> Any? {
  override fun invoke(arg: Any?): Any? {
    when (kind) {
      0 -> {
        val scope = arg as KeyboardActionScope
        onClick()
        scope.defaultKeyboardAction(ImeAction.Done)
      }
      1 -> {
        val effectScope = arg as DisposableEffectScope
        // The returned dispose result defers onClick until the effect leaves composition.
        return effectScope.onDispose { onClick() }
      }
      else -> {
        val focusState = arg as FocusState
        if (!focusState.isFocused) onClick()
      }
    }
    return Unit
  }
}
