package keys

import androidx.compose.ui.input.key.Key

/** Stands for compose ui's Key(nativeKeyCode), in its key-code form. */
object CompareUtils {
    fun keyOf(nativeKeyCode: Int): Long = Key(nativeKeyCode).keyCode
}
