/*
 * Renders one of three bodies picked by variant: an icon tinted with subText, a rounded container
 * node that hosts another composable, or a composable passed with a ColorScheme to K.K_2.a. The
 * constructors fix variant and the two untyped slots, and invoke casts them back by the rules in
 * the class comment. In every branch, when the low two bits of changed are 2 and composer.D() is
 * true, only composer.R() runs and nothing is emitted.
 */
package app.ui2

import androidx.compose.ui.graphics.vector.ImageVector
import app.theme.colors.AppColors

/**
 * variant decides what first and second must hold. 0 needs ImageVector and AppColors, 1 needs V.a_2 and
 * AppColors, and any other value needs ColorScheme and V.a_2. A mismatch fails the casts in invoke.
 */
class ContentSlot : (N.p_2, Int) -> Unit {
    private val variant: Int
    private val first: Any
    private val second: Any

    constructor(variant: Int, first: Any, second: Any) {
        this.variant = variant
        this.first = first
        this.second = second
    }

    /**
     * Shortcut for variant 1. The arguments come in the opposite order from the primary
     * constructor: colors first, content second.
     */
    constructor(second: AppColors, first: V.a_2) {
        this.variant = 1
        this.second = second
        this.first = first
    }

    override fun invoke(composer: N.p_2, changed: Int) {
        when (this.variant) {
            0 -> {
                if ((changed and 3) == 2 && composer.D()) {
                    composer.R()
                } else {
                    val tint = (this.second as AppColors).subText
                    K.H.b(this.first as ImageVector, null, tint, composer, 48, 4)
                }
            }
            1 -> {
                if ((changed and 3) == 2 && composer.D()) {
                    composer.R()
                } else {
                    // The modifier is built from the inside out. UiDefaults.containerModifier
                    // comes first, then W5.f.i with a size of 28 from B.e_2.a, then a fill with
                    // the sheet color and g0.r_2.a_3. V3.b_2.J with V3.b_2.C follows, and a_2.g
                    // with 24 is outermost.
                    val padding = androidx.compose.foundation.layout.a_2.g(V3.b_2.J(androidx.compose.foundation.a_2.a(W5.f.i(UiDefaults.containerModifier(composer), B.e_2.a(28)), (this.second as AppColors).sheet, g0.r_2.a_3), V3.b_2.C(composer)), 24)
                    val measurePolicy = w.t_2.a(w.j_2.b, Z.b_2.s, composer, 0)
                    val compositeHash = composer.P
                    val localMap = composer.m()
                    val materializedModifier = Z.a_2.c(composer, padding)
                    val nodeFactory = y0.i.b
                    // b0 opens the node and the q(true) at the end closes it. content.invoke runs
                    // between them.
                    composer.b0()
                    if (composer.O_3) {
                        composer.l(nodeFactory)
                    } else {
                        composer.k0()
                    }

                    N.d_2.S(composer, y0.i.e, measurePolicy)
                    N.d_2.S(composer, y0.i.d, localMap)
                    val setCompositeHash = y0.i.f
                    // The hash is written only when O_3 is true or when the stored value differs
                    // from compositeHash.
                    if (composer.O_3 || composer.M() != compositeHash) {
                        T4.d_2.o(compositeHash, composer, compositeHash, setCompositeHash)
                    }
                    N.d_2.S(composer, y0.i.c, materializedModifier)

                    val content = this.first as V.a_2
                    content.invoke(composer, 0)
                    composer.q(true)
                }
            }
            else -> {
                if ((changed and 3) == 2 && composer.D()) {
                    composer.R()
                } else {
                    K.K_2.a(this.first as androidx.compose.material3.ColorScheme, null, null, this.second as V.a_2, composer, 0)
                }
            }
        }
    }
}
