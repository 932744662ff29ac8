/*
 * Handles one gesture at a time on the floating bubble window. A down stops any glide and records
 * the finger and window start points. A move past the touch slop starts a drag that adds the close
 * target, folds an open counter and moves the window. A release taps, dismisses over the target,
 * or glides by fling speed before saving, and a cancel saves where the drag stopped.
 * persistPosition is where the final position is clamped and stored.
 */
package app.account.sync

import android.animation.ValueAnimator
import android.graphics.PixelFormat
import android.view.Gravity
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.view.WindowManager
import android.view.animation.DecelerateInterpolator
import app.prefs.BlockStore
import com.elbetia.app.service.ReelsService

// drags the bubble, glides it on release and closes it when dropped on the close target
class BubbleTouchListener(
    private val service: ReelsService,
    val windowManager: WindowManager,
) : View.OnTouchListener {

    /**
     * Raw screen coordinates of the down; offsets are measured in screen pixels, so moving the
     * window under the finger does not shift the reference.
     */
    private var downRawX = 0f
    private var downRawY = 0f
    /**
     * Window position at the down, always counted from the left edge; each move sets the window to
     * this plus the finger offset.
     */
    private var startParamX = 0
    private var startParamY = 0
    /**
     * It is the status bar height, so neither a drag nor a glide can put the bubble under the bar.
     */
    private var minParamY = 0          // top bound, read on ACTION_DOWN
    private var dragging = false
    private val touchSlop = ViewConfiguration.get(service).scaledTouchSlop
    // sampled during the drag, read on ACTION_UP for the glide
    private var velocityTracker: VelocityTracker? = null
    /**
     * Held so the next down can stop it; cleared by its own end or cancel listener.
     */
    private var glideAnimator: ValueAnimator? = null

    private val prefs: android.content.SharedPreferences
        get() = BlockStore.prefs

    /**
     * Clamps y between the status bar and service.usableHeight and moves the window only if that
     * changed it. Then it stores the side and the dp position and calls showBubble for the current
     * app, if any. maxOf keeps the range from inverting, which would make coerceIn throw.
     */
    fun persistPosition(ring: View, lp: WindowManager.LayoutParams, screenW: Int) {
        val dm = service.resources.displayMetrics
        val ringView = ring as CounterRingView
        // keep the saved position inside the allowed band
        val y = lp.y.coerceIn(minParamY, maxOf(minParamY, service.usableHeight(ringView.ringSize)))
        if (y != lp.y) {
            lp.y = y
            runCatching { windowManager.updateViewLayout(ring, lp) }
        }
        // Left when the bubble's centre is on the left half: x 300 with ringSize 120 on a
        // 1080-wide screen gives 360 < 540, so left.
        prefs.edit().putBoolean("bub_left", lp.x + ringView.ringSize / 2 < screenW / 2).apply()
        // Stored in dp and truncated: x 300 at density 2.75 is saved as 109.
        prefs.edit().putInt("bub_x", (lp.x / dm.density).toInt()).apply()
        prefs.edit().putInt("bub_y", (lp.y / dm.density).toInt()).apply()
        ReelsService.log("bubble moved to ${lp.x},${lp.y}")
        service.currentAppPackage?.let { service.showBubble(it) }
    }

    /**
     * Returns false only when the view has no window layout params; every other event is consumed.
     */
    override fun onTouch(v: View, e: MotionEvent): Boolean {
        val ring = v
        val lp = ring.layoutParams as? WindowManager.LayoutParams ?: return false
        val screenW = service.resources.displayMetrics.widthPixels
        // feed the release velocity before anything below consumes the event
        if (e.actionMasked == MotionEvent.ACTION_DOWN) {
            // A new touch stops a running glide, so the drag starts from wherever the bubble was
            // stopped.
            // Its listeners go first: a cancel also ends the animator, and the end would save the position.
            glideAnimator?.removeAllListeners()
            glideAnimator?.cancel()
            glideAnimator = null
            velocityTracker?.recycle()
            // A fresh tracker for each gesture keeps an earlier gesture's samples out of the fling
            // speed.
            velocityTracker = VelocityTracker.obtain()
        }
        velocityTracker?.let {
            // The copy gets raw coordinates because the view follows the finger, so view-local
            // positions would barely change and the velocity would read near zero.
            val copy = MotionEvent.obtain(e)
            copy.setLocation(e.rawX, e.rawY)
            it.addMovement(copy)
            copy.recycle()
        }
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downRawX = e.rawX
                downRawY = e.rawY
                // a right-anchored bubble counts x from the right edge
                startParamX = if ((lp.gravity and Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.RIGHT) {
                    screenW - ring.width - lp.x
                } else {
                    lp.x
                }
                startParamY = lp.y
                minParamY = service.statusBarHeight()
                dragging = false
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = e.rawX - downRawX
                val dy = e.rawY - downRawY
                // Until the finger leaves a circle of touchSlop radius, the gesture can still be a
                // tap; with slop 24, moves under 24 px in total are ignored.
                if (!dragging && dx * dx + dy * dy < touchSlop * touchSlop) return true
                val ringView = ring as CounterRingView
                if (!dragging) {
                    // the close target at the bottom of the screen
                    if (service.overlayView == null) {
                        val target = CloseButtonView(service)
                        // FLAG_NOT_TOUCHABLE lets the drag's touches pass through the target.
                        val targetLp = WindowManager.LayoutParams(
                            WindowManager.LayoutParams.WRAP_CONTENT,
                            WindowManager.LayoutParams.WRAP_CONTENT,
                            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or
                                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE or
                                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                            PixelFormat.TRANSLUCENT
                        )
                        targetLp.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                        targetLp.y = (56 * service.resources.displayMetrics.density).toInt()
                        if (runCatching { windowManager.addView(target, targetLp) }.isSuccess) {
                            service.overlayView = target
                        }
                    }
                    // dragging folds an open counter
                    if (ringView.open) {
                        startParamX += service.bubbleXOffset
                        service.bubbleXOffset = 0
                        ringView.open = !ringView.open
                        ringView.requestLayout()
                        ringView.invalidate()
                    }
                }
                dragging = true
                val size = ringView.ringSize
                lp.gravity = Gravity.TOP or Gravity.LEFT // anchored top-left while dragging
                // x stays within 0 to screenW minus the ring size, e.g. 0 to 960 for a 1080 screen
                // and a 120 ring; maxOf keeps the range valid on a screen narrower than the ring.
                lp.x = (startParamX + dx).toInt().coerceIn(0, maxOf(0, screenW - size))
                lp.y = (startParamY + dy).toInt().coerceIn(
                    minParamY,
                    maxOf(minParamY, service.resources.displayMetrics.heightPixels - size)
                )
                runCatching { windowManager.updateViewLayout(ring, lp) }
                // lights the close target while the finger is over it
                service.overlayView?.let { o ->
                    val sel = o.isTouchInside(e.rawX, e.rawY)
                    // Redraws only when the highlight flips, not on every move.
                    if (sel != o.selected) {
                        o.selected = sel
                        o.invalidate()
                    }
                }
            }
            MotionEvent.ACTION_UP -> {
                if (!dragging) {
                    v.performClick()
                } else {
                    // released over the close target: hide the bubble until the reels are left
                    val inClose = service.overlayView?.isTouchInside(e.rawX, e.rawY) == true
                    service.removeScrollOverlay()
                    if (inClose) {
                        service.bubbleDismissed = true
                        ReelsService.log("bubble closed until the reels are left")
                        service.hideBubble()
                    } else {
                        // glide along the fling, clamped on-screen
                        val size = (v as CounterRingView).ringSize
                        val tracker = velocityTracker
                        // Velocity is in px per second, and the glide travels 0.12 s of it, capped
                        // at 900 px: 3000 px/s moves 360 px, 10000 px/s moves 900.
                        tracker?.computeCurrentVelocity(1000)
                        val glide = prefs.getBoolean("bub_glide", true)
                        val endX = if (glide) (
                            lp.x + ((tracker?.xVelocity ?: 0f) * 0.12f).coerceIn(-900f, 900f).toInt()
                        ).coerceIn(
                            0,
                            maxOf(0, screenW - size)
                        ) else lp.x
                        val endY = if (glide) (
                            lp.y
                                + ((tracker?.yVelocity ?: 0f) * 0.12f).coerceIn(-900f, 900f).toInt()
                        ).coerceIn(
                            minParamY,
                            maxOf(minParamY, service.usableHeight(size))
                        ) else lp.y
                        // Without a glide, or when it would not move, the position is saved at
                        // once.
                        if (!glide || (endX == lp.x && endY == lp.y)) {
                            persistPosition(v, lp, screenW)
                        } else {
                            val startX = lp.x
                            val startY = lp.y
                            val anim = ValueAnimator.ofFloat(0f, 1f)
                            anim.duration = 320L
                            anim.interpolator = DecelerateInterpolator(1.6f)
                            anim.addUpdateListener(OverlayMoveListener(lp, startX, endX, startY, endY, v, this))
                            anim.addListener(object : android.animation.Animator.AnimatorListener {
                                override fun onAnimationStart(a: android.animation.Animator) {}
                                override fun onAnimationCancel(a: android.animation.Animator) {
                                    glideAnimator = null
                                }

                                override fun onAnimationRepeat(a: android.animation.Animator) {}
                                override fun onAnimationEnd(a: android.animation.Animator) {
                                    glideAnimator = null
                                }
                            })
                            anim.addListener(OverlayEndListener(v, this, lp, screenW))
                            anim.start()
                            glideAnimator = anim
                        }
                    }
                }
                dragging = false
                // A recycled tracker must not be reused, so the reference is dropped too.
                velocityTracker?.recycle()
                velocityTracker = null
                return true
            }
            MotionEvent.ACTION_CANCEL -> {
                if (dragging) {
                    // drop the close target and keep where the drag got to
                    service.removeScrollOverlay()
                    persistPosition(v, lp, screenW)
                    dragging = false
                }
                velocityTracker?.recycle()
                velocityTracker = null
                return true
            }
        }
        return true
    }

}
