package app.account.sync

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Build
import android.view.View
import android.view.animation.DecelerateInterpolator
import com.elbetia.app.service.ReelsService

/**
 * A pill-shaped overlay with a count inside a ring and a progress arc around the ring.
 * When open, up to three text lines are drawn beside the ring.
 */
@SuppressLint("ViewConstructor")
class CounterRingView(service: ReelsService) : View(service) {
    val density = resources.displayMetrics.density
    val scaledDensity = resources.displayMetrics.scaledDensity
    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    val path = Path()

    /** Previous count: its digits roll out while the differing digits of [count] roll in. */
    var previousCount = -1
    /**
     * A value of 1 means no roll is in progress, and every digit is drawn at rest.
     */
    var animFraction = 1f
    /** Progress-arc sweep (0..1). */
    var sweep = 1f
    /** Uniform scale of the ring and text. */
    var scale = 1f
    /** Text lines beside the ring when open, listed top→bottom. */
    var items: List<String> = emptyList()

    /** Text scale (<1 shrinks text so the lines fit the screen width). */
    var textScale = 1f
    /**
     * The first line is 14sp and the others 12sp, both multiplied by scale and textScale.
     */
    fun textSizeFor(i: Int) = (if (i == 0) 14f else 12f) * scaledDensity * scale * textScale

    val ringSize: Int
        get() = (68 * density * scale).toInt()

        /** Container width that grows to fit the text lines when open. */
        fun computeWidth(): Int {
            val s = scale * density
            val ringPx = ringSize
            // textScale is reset on every measure so an earlier shrink does not persist once the
            // text gets shorter.
            textScale = 1f
            if (!open || items.isEmpty()) return ringPx
            paint.typeface = Typeface.DEFAULT
            var longest = 0f
            for (i in items.indices) {
                paint.textSize = textSizeFor(i)
                longest = maxOf(longest, paint.measureText(items[i]))
            }
            // For example, on a 1080px screen at density 3 and scale 1: panelMax 1008, ring 204,
            // available 732; a longest line of 900px gives textScale ≈ 0.81.
            val panelMax = resources.displayMetrics.widthPixels - 24f * density
            val available = panelMax - ringPx - 24f * s
            if (longest > available) {
                val f = available / longest
                // Below the 0.1 floor the text stops shrinking, so the returned width can exceed
                // the screen.
                textScale = if (f < 0.1f) 0.1f else f  // floor at 10% scale
            }
            // wide enough for the text lines when open, the ring only otherwise
            return ringPx + (longest * textScale + 24f * s).toInt()
        }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // keep system gestures from taking touches on this view (API 29+)
        if (Build.VERSION.SDK_INT >= 29) {
            // The exclusion rect covers the whole view and is refreshed on every size change.
            systemGestureExclusionRects = listOf(Rect(0, 0, w, h))
        }
    }

    override fun onDetachedFromWindow() {
        // Cancelling stops the update listener from invalidating a detached view.
        animator.cancel()
        super.onDetachedFromWindow()
    }

    val animator = ValueAnimator.ofFloat(0f, 1f).apply {
        duration = 450
        interpolator = DecelerateInterpolator(2f)
        addUpdateListener {
            animFraction = it.animatedValue as Float
            invalidate()
        }
    }

    var count = 0
    var progressColor = 0
    @JvmField
    var alert = false
    var leftSide = false
    @JvmField
    var open = false

    override fun onDraw(canvas: Canvas) {
        val s = scale * density
        val w = width.toFloat()
        val h = height.toFloat()
        val ringR = h / 2f
        // The ring sits at the left end when closed or on the left side; otherwise it sits at the
        // right end, with the text to its left.
        val cx = if (leftSide || !open) ringR else w - ringR
        val cy = ringR

        // pill background and border
        paint.style = Paint.Style.FILL
        paint.color = 0xB8101114.toInt()
        // A corner radius of h/2 gives fully round ends.
        canvas.drawRoundRect(0f, 0f, w, h, h / 2f, h / 2f, paint)
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = density
        paint.color = 0x24FFFFFF
        // The border is inset by half its stroke so the 1dp line stays inside the bounds.
        canvas.drawRoundRect(density / 2f, density / 2f, w - density / 2f, h - density / 2f, h / 2f, h / 2f, paint)

        // ring
        val rr = 24f * s
        paint.style = Paint.Style.FILL
        paint.color = if (alert) 0xFF7A1A12.toInt() else 0x99101114.toInt()
        canvas.drawCircle(cx, cy, rr, paint)
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = 4f * s
        paint.color = 0x24FFFFFF
        canvas.drawCircle(cx, cy, rr, paint)
        // progress arc
        if (sweep > 0f) {
            paint.color = progressColor
            paint.strokeCap = Paint.Cap.ROUND
            // The arc starts at 12 o'clock and runs clockwise; a sweep of 0.25 draws a quarter.
            canvas.drawArc(cx - rr, cy - rr, cx + rr, cy + rr, -90f, 360f * sweep, false, paint)
        }
        // count in center: digits that differ from the previous count roll (old out up, new in from below)
        val clipRadius = rr - 2f * s
        val numStr = count.toString()
        val previousStr = previousCount.toString()
        paint.style = Paint.Style.FILL
        paint.color = 0xFFFFFFFF.toInt()
        paint.typeface = Typeface.create(Typeface.MONOSPACE, Typeface.BOLD)
        paint.textAlign = Paint.Align.CENTER
        // Counts of four or more digits drop to 13sp to fit inside the ring.
        paint.textSize = (if (numStr.length >= 4) 13f else 18f) * scaledDensity * scale

        // The monospace face lets one digit width position every character.
        val digitWidth = paint.measureText("0")
        // Ascent is negative, so this centers the glyphs vertically on cy.
        val baseline = cy - (paint.ascent() + paint.descent()) / 2f
        val slide = clipRadius * 2f
        canvas.save()
        path.reset()
        path.addCircle(cx, cy, clipRadius, Path.Direction.CW)
        canvas.clipPath(path)
        for (j in numStr.indices) {
            // Digits are matched by place value from the right. For example, going from 99 to 100
            // rolls the units and tens, while the hundreds digit has no old digit and only slides
            // in.
            val index = numStr.length - 1 - j
            val digitX = cx - numStr.length * digitWidth / 2f + digitWidth * (j + 0.5f)
            val oldIndex = previousStr.length - 1 - index
            val oldCh = if (oldIndex in previousStr.indices) previousStr[oldIndex] else null
            if (animFraction >= 1f || (oldCh != null && oldCh == numStr[j])) {
                canvas.drawText(numStr[j].toString(), digitX, baseline, paint)
            } else {
                oldCh?.let {
                    // slide equals the clip diameter, so the old digit exits fully above while the
                    // new one starts fully below.
                    canvas.drawText(it.toString(), digitX, baseline - slide * animFraction, paint)
                }
                canvas.drawText(numStr[j].toString(), digitX, baseline + slide * (1f - animFraction), paint)
            }
        }
        // Restoring removes the circular clip before the side text is drawn.
        canvas.restore()

        // text lines beside the ring (open only)
        if (open) {
            paint.style = Paint.Style.FILL
            paint.typeface = Typeface.DEFAULT
            paint.textAlign = Paint.Align.LEFT

            // On the left side, h is the ring's diameter, so the text starts 8dp past the ring.
            val textX = if (leftSide) h + 8f * s else 14f * s
            val texts = items
            // with fewer than three lines the rows sit lower
            var ys = listOf(26f, 44f, 60f).map { it * s }
            // ys has three rows, so items must hold at most three lines.
            if (texts.size < 3) ys = ys.map { it + 8f * s }
            for (i in texts.indices) {
                paint.textSize = textSizeFor(i)
                paint.color = when {
                    i == 0 -> 0xFFFFFFFF.toInt()
                    // With a single line, i == 0 is matched first, so that line stays white.
                    i == texts.lastIndex -> 0x80FFFFFF.toInt()
                    else -> 0xA8FFFFFF.toInt()
                }
                canvas.drawText(texts[i], textX, ys[i], paint)
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The measure specs are ignored; the size always comes from the ring and text.
        setMeasuredDimension(computeWidth(), ringSize)
    }
}
