/*
 * Builds one row: a column with weight 1.0f holding an accent title at size 16 and a subtext line,
 * then a 12f element and an action button. Each node is set up the same way: read policy,
 * composer.P and composer.m(), call composer.b0(), create or reuse, apply the four setters, emit
 * children, close with composer.q(true).
 */
package app.ui3

import app.components.NavKeys
import app.limit.ClickAction
import app.theme.colors.AppColors
import widget.formatDuration

class InfoCardContent(
    val colors: AppColors,
    val amount: Long,
) : (w.w_2, N.p_2, Int) -> Unit {
    override fun invoke(
        group: w.w_2,
        composer: N.p_2,
        changed: Int,
    ) {
        // Only the bits in mask 17 are tested: changed = 16 defers to composer.D(), while 0 or 17
        // always emits the content.
        if ((changed and 17) == 16 && composer.D()) {
            composer.R()
            return
        }
        val centerVertically = Z.b_2.q
        val modifier = Z.l_2.a

        // Row node
        val rowPolicy = w.S_2.a(w.j_2.a, centerVertically, composer, 48)
        val rowHash = composer.P
        val rowLocals = composer.m()
        val rowModifier = Z.a_2.c(composer, modifier)
        val constructor = y0.i.b
        composer.b0()
        if (composer.O_3) {
            composer.l(constructor)
        } else {
            composer.k0()
        }
        val setPolicy = y0.i.e
        N.d_2.S(composer, setPolicy, rowPolicy)
        val setLocals = y0.i.d
        N.d_2.S(composer, setLocals, rowLocals)
        val setHash = y0.i.f
        // T4.d_2.o runs for a new node or when composer.M() differs from the P read before
        // composer.b0(), not on every pass.
        if (composer.O_3 || composer.M() != rowHash) {
            T4.d_2.o(rowHash, composer, rowHash, setHash)
        }
        val setModifier = y0.i.c
        N.d_2.S(composer, setModifier, rowModifier)

        // Weighted column node with the two text lines
        val columnModifier = w.U_2.a(1.0f)
        val columnPolicy = w.t_2.a(w.j_2.b, Z.b_2.s, composer, 0)
        val columnHash = composer.P
        val columnLocals = composer.m()
        val columnMaterialized = Z.a_2.c(composer, columnModifier)
        composer.b0()
        if (composer.O_3) {
            composer.l(constructor)
        } else {
            composer.k0()
        }
        N.d_2.S(composer, setPolicy, columnPolicy)
        N.d_2.S(composer, setLocals, columnLocals)
        if (composer.O_3 || composer.M() != columnHash) {
            T4.d_2.o(columnHash, composer, columnHash, setHash)
        }
        N.d_2.S(composer, setModifier, columnMaterialized)
        val title = W5.f.M(2131755222, composer)
        K.s1_2.b(
            title, null, colors.accent, p2.f.y(16), M0.k_2.m, 0L, null, null, 0L, 0, false, 0, 0, null,
            composer, 199680, 0, 131026,
        )
        // The duration text is built from amount on every pass and passed as the only format
        // argument.
        val limitText = W5.f.N(2131755221, arrayOf<Any?>(formatDuration(amount)), composer)
        val fontSize = p2.f.y(13)
        K.s1_2.b(
            limitText, null, colors.subText, fontSize, null, 0L, null, null, 0L, 0, false, 0, 0, null,
            composer, 3072, 0, 131058,
        )
        // Matches the column's composer.b0(), so the element and button below go into the row.
        composer.q(true)

        w.c_2.b(composer, androidx.compose.foundation.layout.c_2.l(modifier, 12f))
        val buttonText = W5.f.M(2131755443, composer)

        // Remembered click action
        composer.X(121436219)
        var remembered: Any? = composer.M()
        // A new ClickAction is made and given to composer.h0 only when the slot holds N.l_2.a;
        // later passes reuse the stored object.
        if (remembered == N.l_2.a) {
            remembered = ClickAction(17)
            composer.h0(remembered)
        }
        @Suppress("UNCHECKED_CAST")
        val onClick = remembered as () -> Unit
        composer.q(false)
        NavKeys.actionButton(3072, 6, composer, onClick, null, buttonText, false)
        // Closes the row node started by the first composer.b0().
        composer.q(true)
    }
}
