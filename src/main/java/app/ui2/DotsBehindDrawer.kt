package app.ui2

class DotsBehindDrawer(
    val showDots: Boolean,
    val dotCount: Int,
    val dotColor: Long,
    val horizontalSpacing: Float,
    val verticalSpacing: Float,
    val dotSize: Float,
    val startXAnimation: r.d_2<Float, *>,
    val startYAnimation: r.d_2<Float, *>,
    val endXAnimation: r.d_2<Float, *>,
    val endYAnimation: r.d_2<Float, *>,
    val radiusAnimation: r.d_2<Float, *>,
    val dotSpacingStep: Float,
    val dotsPerRow: Int,
    val firstDotColor: Long,
    val secondDotColor: Long,
    val thirdDotColor: Long,
) : O5.c_2 {
    override fun invoke(p1: Any?): Any? {
        val dotScope = p1 as i0.d_2
        val dot = dotSize
        if (showDots) {
            for (i in 0 until dotCount) {
                // Grid position, with i % dotsPerRow as the column and i / dotsPerRow as the row.
                // With dotsPerRow 4, i = 5 lands at column 1, row 1. A dotsPerRow of 0 throws
                // ArithmeticException when any dot is drawn.
                val x = (horizontalSpacing + dotSpacingStep) * (i % dotsPerRow)
                val y = (dotSpacingStep + verticalSpacing) * (i / dotsPerRow)
                dotScope.j0(
                    dotColor,
                    q0.c_2.f(x, y),
                    a.a_2.f(horizontalSpacing, verticalSpacing),
                    o4.u0_2.k(dot, dot),
                )
            }
        }

        val startX = startXAnimation.d()
        val startY = startYAnimation.d()
        val dx = endXAnimation.d() - startX
        val dy = endYAnimation.d() - startY
        // Midpoint between start and end, used below as the pivot for scaling by radiusAnimation.
        val cx = startX + dx / 2f
        val cy = startY + dy / 2f
        val scale = radiusAnimation.d()

        val canvas = dotScope.E()
        val saved = canvas.F()
        canvas.v().m()
        // The value from F() goes back to J_2.n in finally, so it is restored even if a draw
        // throws.
        try {
            (canvas.b as g6.c_2).u(scale, scale, q0.c_2.f(cx, cy))

            // Only this first dot has its y shifted, by dotScope.w(3f).
            dotScope.j0(
                firstDotColor,
                q0.c_2.f(startX, startY + dotScope.w(3f)),
                a.a_2.f(dx, dy),
                o4.u0_2.k(dot, dot),
            )

            dotScope.j0(
                secondDotColor,
                q0.c_2.f(startX, startY),
                a.a_2.f(dx, dy),
                o4.u0_2.k(dot, dot),
            )

            dotScope.j0(
                thirdDotColor,
                q0.c_2.f(startX, startY),
                a.a_2.f(dx, dy),
                o4.u0_2.k(dot, dot),
                i0.g_2(dotScope.w(1f)),
            )
        } finally {
            q.J_2.n(canvas, saved)
        }
        return Unit
    }
}
