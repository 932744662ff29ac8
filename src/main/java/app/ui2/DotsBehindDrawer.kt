package app.ui2

class DotsBehindDrawer(
    val showCells: Boolean,
    val cellCount: Int,
    val cellColor: Long,
    val cellWidth: Float,
    val cellHeight: Float,
    val cornerRadius: Float,
    val left: r.d_2<Float, *>,
    val top: r.d_2<Float, *>,
    val right: r.d_2<Float, *>,
    val bottom: r.d_2<Float, *>,
    val pulse: r.d_2<Float, *>,
    val gap: Float,
    val cellsPerRow: Int,
    val shadowColor: Long,
    val selectionColor: Long,
    val outlineColor: Long,
) : O5.c_2 {
    override fun invoke(p1: Any?): Any? {
        val drawScope = p1 as i0.d_2
        if (showCells) {
            for (i in 0 until cellCount) {
                // Grid position, with i % cellsPerRow as the column and i / cellsPerRow as the row.
                // With cellsPerRow 4, i = 5 lands at column 1, row 1. A cellsPerRow of 0 throws
                // ArithmeticException when any cell is drawn.
                val x = (cellWidth + gap) * (i % cellsPerRow)
                val y = (gap + cellHeight) * (i / cellsPerRow)
                drawScope.j0(
                    cellColor,
                    q0.c_2.f(x, y),
                    a.a_2.f(cellWidth, cellHeight),
                    o4.u0_2.k(cornerRadius, cornerRadius),
                )
            }
        }

        val startX = left.d()
        val startY = top.d()
        val dx = right.d() - startX
        val dy = bottom.d() - startY
        // Midpoint between start and end, used below as the pivot for scaling by pulse.
        val cx = startX + dx / 2f
        val cy = startY + dy / 2f
        val scale = pulse.d()

        val canvas = drawScope.E()
        val saved = canvas.F()
        canvas.v().m()
        // The value from F() goes back to J_2.n in finally, so it is restored even if a draw
        // throws.
        try {
            (canvas.b as g6.c_2).u(scale, scale, q0.c_2.f(cx, cy))

            // Only this first rectangle (the shadow) has its y shifted, by drawScope.w(3f).
            drawScope.j0(
                shadowColor,
                q0.c_2.f(startX, startY + drawScope.w(3f)),
                a.a_2.f(dx, dy),
                o4.u0_2.k(cornerRadius, cornerRadius),
            )

            drawScope.j0(
                selectionColor,
                q0.c_2.f(startX, startY),
                a.a_2.f(dx, dy),
                o4.u0_2.k(cornerRadius, cornerRadius),
            )

            drawScope.j0(
                outlineColor,
                q0.c_2.f(startX, startY),
                a.a_2.f(dx, dy),
                o4.u0_2.k(cornerRadius, cornerRadius),
                androidx.compose.ui.graphics.drawscope.Stroke(drawScope.w(1f)),
            )
        } finally {
            q.J_2.n(canvas, saved)
        }
        return Unit
    }
}
