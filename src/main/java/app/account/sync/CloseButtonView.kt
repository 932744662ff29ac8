/*
 * Draws a round close button, a filled circle with a white X, in a fixed 72dp square, and tests
 * raw screen touches against it. Setting selected grows the circle from 28dp to 34dp radius and
 * turns it red. Because selected is a plain field, the change shows only after the view is
 * redrawn.
 */
package app.account.sync

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View

@SuppressLint("ViewConstructor")
class CloseButtonView(ctx: Context) : View(ctx) {

    val density = resources.displayMetrics.density
    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    @JvmField
    var selected = false

    /** Hit-test in screen coordinates against a 72dp circle around the view center. */
    fun isTouchInside(rawX: Float, rawY: Float): Boolean {
        val loc = IntArray(2); getLocationOnScreen(loc)
        val cx = loc[0] + width / 2f
        val cy = loc[1] + height / 2f
        // The hit radius is the full 72dp, twice the view's half-width, so touches well outside
        // the drawn circle still count. Distances are compared squared, which avoids a square
        // root.
        val r = 72f * density
        val dx = rawX - cx
        val dy = rawY - cy
        return dx * dx + dy * dy < r * r
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val size = (72f * density).toInt()
        setMeasuredDimension(size, size)
    }

    override fun onDraw(canvas: Canvas) {
        val cx = width / 2f
        // cy reuses cx because onMeasure reports a square size.
        val cy = cx
        val r = (if (selected) 34f else 28f) * density

        paint.style = Paint.Style.FILL
        paint.color = if (selected) 0xFFB42318.toInt() else 0xCC101114.toInt()
        canvas.drawCircle(cx, cy, r, paint)

        paint.style = Paint.Style.STROKE
        paint.strokeWidth = 2.5f * density
        paint.strokeCap = Paint.Cap.ROUND
        paint.color = 0xFFFFFFFF.toInt()
        // Each arm of the X reaches 8dp from the center along both axes.
        val d = 8f * density
        canvas.drawLine(cx - d, cy - d, cx + d, cy + d, paint)
        canvas.drawLine(cx + d, cy - d, cx - d, cy + d, paint)
    }
}
