/*
 * Saves a bubble view's final position through BubbleTouchListener once its move animation ends,
 * skipping views detached during the animation.
 */
package app.account.sync

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.WindowManager

class OverlayEndListener(
    val view: View,
    val manager: BubbleTouchListener,
    val params: WindowManager.LayoutParams,
    val screenWidth: Int
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        if (view.isAttachedToWindow) {
            manager.persistPosition(view, params, screenWidth)
        }
    }
}
