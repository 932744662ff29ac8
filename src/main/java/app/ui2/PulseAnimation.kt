/*
 * Passes 0.9 to e on the shared scale, then passes 1.0 and a spec from r.e_2.j to c.
 */
package app.ui2

class PulseAnimation(private val scaleAnimatable: r.d_2<Float, *>) : suspend (Y5.E_2) -> Unit {
    override suspend fun invoke(scope: Y5.E_2) {
        scaleAnimatable.e(0.9f)
        scaleAnimatable.c(1.0f, r.e_2.j(0.4f, 380.0f))
    }
}
