package app.habits.util

import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type
import androidx.compose.ui.util.packFloats
import android.view.KeyEvent as NativeKeyEvent
import androidx.compose.ui.input.key.KeyEvent

/**
 * The app's habit helpers (project code; each joins with its callers). keyEventToKey, keyActionToType and
 * packTwoFloats are compose ui's key and offset helpers under this class's name: they hand on to them.
 */
object HabitUtils {
    @JvmStatic fun keyEventToKey(event: NativeKeyEvent): Long = KeyEvent(event).key.keyCode

    /** 2 = key down, 1 = key up, 0 = other (compose's KeyEventType numbers). */
    @JvmStatic fun keyActionToType(event: NativeKeyEvent): Int = when (KeyEvent(event).type) {
        KeyEventType.KeyDown -> 2
        KeyEventType.KeyUp -> 1
        else -> 0
    }

    @JvmStatic fun packTwoFloats(x: Float, y: Float): Long = packFloats(x, y)
}
