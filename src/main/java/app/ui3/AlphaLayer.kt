/*
 * Applies animation.b's current value, as a Float, to the g0.Q_2 passed to invoke through h, then
 * sets l from g0.r_2.i(0.5f, 1.0f); both mode branches match.
 */
package app.ui3

class AlphaLayer(
    @JvmField val animation: r.m_2,
    @JvmField val mode: Int,
) : O5.c_2 {
    override fun invoke(o1: Any?): Any {
        val layer = o1 as g0.Q_2
        when (mode) {
            0 -> {
                layer.h((animation.b.value as Number).toFloat())
                layer.l(g0.r_2.i(0.5f, 1.0f))
                return B5.o_2.a
            }
            else -> {
                layer.h((animation.b.value as Number).toFloat())
                layer.l(g0.r_2.i(0.5f, 1.0f))
                return B5.o_2.a
            }
        }
    }
}
