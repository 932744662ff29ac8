package input

import android.view.KeyEvent

/** Stands for compose ui's KeyInputModifierNode, with its key hooks as the files declare them. */
interface KeyInputNode {
    fun onPreviewKeyEvent(): Boolean

    fun onKeyUp(event: KeyEvent): Boolean

    fun onKeyEvent(event: KeyEvent): Boolean
}
