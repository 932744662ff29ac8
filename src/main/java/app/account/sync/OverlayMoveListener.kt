/*
 * Moves an overlay window in a straight line on each animation frame by interpolating x and y
 * between their start and end values.
 */
package app.account.sync

import android.animation.ValueAnimator
import android.view.View
import android.view.WindowManager

class OverlayMoveListener(
    val params: WindowManager.LayoutParams,
    val startX: Int,
    val endX: Int,
    val startY: Int,
    val endY: Int,
    val view: View,
    val manager: BubbleTouchListener
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        val fraction = animator.animatedValue as Float
        // With startX 100, endX 300 and fraction 0.25, x becomes 150.
        params.x = ((endX - startX) * fraction + startX).toInt()
        params.y = ((endY - startY) * fraction + startY).toInt()
        if (view.isAttachedToWindow) {
            // Exceptions from the layout update are caught and dropped, so a failing frame does
            // not stop the animation.
            runCatching { manager.windowManager.updateViewLayout(view, params) }
        }
    }
}
