package input

import androidx.compose.ui.input.key.Key

/** Stands for compose ui's Key in its key-code form: BACKWARD = PageUp, FORWARD = PageDown, matches = equals. */
object Keys {
    val BACKWARD = Key.PageUp.keyCode
    val FORWARD = Key.PageDown.keyCode

    fun matches(a: Long, b: Long) = Key(a) == Key(b)
}
