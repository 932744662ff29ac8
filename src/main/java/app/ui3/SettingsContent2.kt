/*
 * Renders one of seven blocks chosen by kind, which is fixed at construction. Kind 0 is a
 * full-width column of five numbered text rows and a footer. Kinds 1 and 4 are single text lines,
 * 2 is a 24f round thumb, 3 is a slider built from the sliderState in scope, and 5 is a title over
 * body text. Any other kind gives a NavKeys.listGroup filled by GroupContent(colors, 2). Every
 * branch but 3 uses the same skip test on changed and otherwise calls composer.R(); branch 3 first
 * folds the comparison of scope into its own copy of the flags.
 */
package app.ui3

import app.components.NavKeys
import app.theme.colors.AppColors
import app.theme.colors.thumb
import app.theme.colors.thumbBorder
import app.theme.colors.trackActive
import app.theme.colors.trackInactive

class SettingsContent2(val colors: AppColors, val kind: Int) : (Any?, N.p_2, Int) -> Unit {
    @Suppress("CyclomaticComplexMethod", "LongMethod")
    override fun invoke(
        scope: Any?,
        composer: N.p_2,
        changed: Int,
    ) {
        when (kind) {
            0 -> {
                // Emits unless bit 4 is set, bit 0 is clear and composer.D() holds; for example,
                // changed = 16 goes to composer.R() when D() is true.
                if ((changed and 17) != 16 || !composer.D()) {
                    val modifier = Z.l_2.a

                    // Full-width column node
                    val columnModifier = androidx.compose.foundation.layout.c_2.c(modifier, 1.0f)
                    val columnPolicy = w.t_2.a(w.j_2.b, Z.b_2.s, composer, 0)
                    val columnHash = composer.P
                    val columnLocals = composer.m()
                    val columnMaterialized = Z.a_2.c(composer, columnModifier)
                    val constructor = y0.i.b
                    // The node order is b0, then composer.l(constructor) for a new node or k0
                    // otherwise, then policy, locals, hash and modifier; rows come only after
                    // these setters.
                    composer.b0()
                    if (composer.O_3) {
                        composer.l(constructor)
                    } else {
                        composer.k0()
                    }
                    N.d_2.S(composer, y0.i.e, columnPolicy)
                    N.d_2.S(composer, y0.i.d, columnLocals)
                    val setHash = y0.i.f
                    if (composer.O_3 || composer.M() != columnHash) {
                        T4.d_2.o(columnHash, composer, columnHash, setHash)
                    }
                    N.d_2.S(composer, y0.i.c, columnMaterialized)

                    // Numbered rows
                    composer.X(1058173476)
                    // List order is display order and index + 1 numbers the rows, so the third id
                    // shows "3." and the last "5."; adding an id adds a numbered row.
                    listOf(
                        2131755655,
                        2131755656,
                        2131755657,
                        2131755658,
                        2131755659,
                    ).forEachIndexed { index, resId ->
                        val gap = 10f
                        // The same 10f gap is the fourth float of a_2.k and also the width between
                        // number and text below, so changing gap moves both.
                        val rowModifier = androidx.compose.foundation.layout.a_2.k(modifier, 0.0f, 0.0f, 0.0f, gap, 7)
                        val rowPolicy = w.S_2.a(w.j_2.a, Z.b_2.p, composer, 0)
                        val rowHash = composer.P
                        val rowLocals = composer.m()
                        val rowMaterialized = Z.a_2.c(composer, rowModifier)
                        val rowConstructor = y0.i.b
                        composer.b0()
                        if (composer.O_3) {
                            composer.l(rowConstructor)
                        } else {
                            composer.k0()
                        }
                        N.d_2.S(composer, y0.i.e, rowPolicy)
                        N.d_2.S(composer, y0.i.d, rowLocals)
                        val rowSetHash = y0.i.f
                        if (composer.O_3 || composer.M() != rowHash) {
                            T4.d_2.o(rowHash, composer, rowHash, rowSetHash)
                        }
                        N.d_2.S(composer, y0.i.c, rowMaterialized)
                        val number = "${index + 1}."
                        val numberSize = p2.f.y(15)
                        val bold = M0.k_2.m
                        K.s1_2.b(
                            number, null, colors.text, numberSize, bold, 0L, null, null, 0L, 0, false, 0, 0,
                            null, composer, 199680, 0, 131026,
                        )
                        w.c_2.b(composer, androidx.compose.foundation.layout.c_2.l(modifier, gap))
                        val text = W5.f.M(resId, composer)
                        val textSize = p2.f.y(14)
                        // Only the item text gets a line height of 20; the number text passes 0L
                        // there.
                        val lineHeight = p2.f.y(20)
                        K.s1_2.b(
                            text, null, colors.text, textSize, null, 0L, null, null, lineHeight, 0, false, 0,
                            0, null, composer, 3072, 6, 130034,
                        )
                        // Closes this row before the next iteration opens the next one.
                        composer.q(true)
                    }
                    composer.q(false)

                    // Emitted after the row group is closed but before the column's
                    // composer.q(true), so the 4f element and footer sit in the column below the
                    // last row.
                    w.c_2.b(composer, androidx.compose.foundation.layout.c_2.e(modifier, 4f))
                    val footer = W5.f.M(2131755660, composer)
                    val footerSize = p2.f.y(13)
                    val footerLineHeight = p2.f.y(18)
                    K.s1_2.b(
                        footer, null, colors.subText, footerSize, null, 0L, null, null, footerLineHeight, 0,
                        false, 0, 0, null, composer, 3072, 6, 130034,
                    )
                    // Closes the column opened by composer.b0() at the top of this branch.
                    composer.q(true)
                } else {
                    composer.R()
                }
            }
            1 -> {
                if ((changed and 17) != 16 || !composer.D()) {
                    // Kinds 1 and 4 differ only in the string, size and line height: 15/22 here,
                    // 14/20 in kind 4.
                    K.s1_2.b(
                        W5.f.M(2131755048, composer), null, colors.text, p2.f.y(15), null, 0L, null, null,
                        p2.f.y(22), 0, false, 0, 0, null, composer, 3072, 6, 130034,
                    )
                } else {
                    composer.R()
                }
            }
            2 -> {
                if ((changed and 17) != 16 || !composer.D()) {
                    // Round slider thumb with fill and border
                    val sized = androidx.compose.foundation.layout.c_2.i(Z.l_2.a, 24f)
                    val shape = B.e_2.a
                    // The same shape clips the box and draws its 2-wide border, so fill and border
                    // share one outline; the modifier chain runs size, clip, background, border.
                    val clipped = W5.f.i(sized, shape)
                    val backgroundShape = g0.r_2.a_3
                    val filled = androidx.compose.foundation.a_2.a(clipped, colors.thumb, backgroundShape)
                    w.o_2.a(l5.u_2.s(2, colors.thumbBorder, filled, shape), composer, 0)
                } else {
                    composer.R()
                }
            }
            3 -> {
                // Only this branch casts scope; any other type there throws ClassCastException.
                val sliderState = scope as K.Z0_2
                var changed1 = changed
                // When bits 1 and 2 are clear, the flag is rebuilt: bit 8 picks composer.f or
                // composer.h to compare sliderState, and the result adds 4 if it differs, 2 if
                // not.
                if ((changed1 and 6) == 0) {
                    val differs = if ((changed1 and 8) == 0) composer.f(sliderState) else composer.h(sliderState)
                    changed1 = changed1 or if (differs) 4 else 2
                }
                // Worked cases: changed = 16 with an unchanged state gives 18, and 18 and 19 = 18,
                // so composer.D() decides; a changed state gives 20, and 20 and 19 = 16, so it
                // draws.
                if ((changed1 and 19) == 18 && composer.D()) {
                    composer.R()
                } else {
                    val defaults = K.N0_2.a_3
                    val tickColor = g0.x_2.f
                    val baseColor = g0.x_2.g
                    // Fallback colours for every slot come from the ColorScheme returned by
                    // composer.k(K.u_2.a).
                    val base = K.N0_2.d(composer.k(K.u_2.a) as androidx.compose.material3.ColorScheme)
                    // 16L is the unspecified colour; such values fall back to the defaults
                    val color1 = if (baseColor != 16L) baseColor else base.a
                    val activeTrack = colors.trackActive
                    val color2 = if (activeTrack == 16L) base.b else activeTrack
                    val color3 = if (tickColor != 16L) tickColor else base.c
                    val inactiveTrack = colors.trackInactive
                    val color4 = if (inactiveTrack == 16L) base.d else inactiveTrack
                    val color5 = if (tickColor == 16L) base.e else tickColor
                    val color6 = if (baseColor != 16L) baseColor else base.f
                    val color7 = if (baseColor != 16L) baseColor else base.g
                    val color8 = if (baseColor != 16L) baseColor else base.h
                    val color9 = if (baseColor != 16L) baseColor else base.i
                    val color10 = if (baseColor == 16L) base.j else baseColor
                    // Argument order fixes which slot each colour fills, so swapping two paints
                    // the wrong part.
                    val sliderColors = K.H0_2(
                        color1, color2, color3, color4, color5, color6, color7, color8, color9, color10,
                    )
                    val gap = 0f

                    // Remembered thumb content
                    composer.X(-1536826661)
                    // ContentLambda2.emptyTrack is stored only when the slot holds N.l_2.a, so
                    // later passes hand defaults.a the same object.
                    var remembered: Any? = composer.M()
                    if (remembered == N.l_2.a) {
                        remembered = ContentLambda2.emptyTrack
                        composer.h0(remembered)
                    }
                    val thumb = remembered as Function3<*, *, *, *>
                    composer.q(false)
                    // Only bits 1 to 3 of changed1 (mask 0xe) join the fixed flags, so the
                    // sliderState comparison above reaches the call.
                    defaults.a(
                        sliderState, null, false, sliderColors, null, thumb, gap, gap, composer,
                        0x6db6008 or (changed1 and 0xe), 6,
                    )
                }
            }
            4 -> {
                if ((changed and 17) != 16 || !composer.D()) {
                    K.s1_2.b(
                        W5.f.M(2131755440, composer), null, colors.text, p2.f.y(14), null, 0L, null, null,
                        p2.f.y(20), 0, false, 0, 0, null, composer, 3072, 6, 130034,
                    )
                } else {
                    composer.R()
                }
            }
            5 -> {
                if ((changed and 17) != 16 || !composer.D()) {
                    val title = W5.f.M(2131755544, composer)
                    // The title uses M0.k_2.n at size 18; the body below is size 14 in
                    // colors.subText, with an 8f element between them.
                    K.s1_2.b(
                        title, null, colors.text, p2.f.y(18), M0.k_2.n, 0L, null, null, 0L, 0, false, 0, 0,
                        null, composer, 199680, 0, 131026,
                    )
                    w.c_2.b(composer, androidx.compose.foundation.layout.c_2.e(Z.l_2.a, 8f))
                    val text = W5.f.M(2131755534, composer)
                    val textSize = p2.f.y(14)
                    val lineHeight = p2.f.y(20)
                    K.s1_2.b(
                        text, null, colors.subText, textSize, null, 0L, null, null, lineHeight, 0, false, 0,
                        0, null, composer, 3072, 6, 130034,
                    )
                } else {
                    composer.R()
                }
            }
            else -> {
                if ((changed and 17) != 16 || !composer.D()) {
                    // GroupContent(colors, 2) goes through V.f.b with key 399654819 and is passed
                    // as the group's content.
                    NavKeys.listGroup(
                        W5.f.M(2131755653, composer),
                        null,
                        null,
                        null,
                        V.f.b(399654819, GroupContent(colors, 2), composer),
                        composer,
                        24576,
                        14,
                    )
                } else {
                    composer.R()
                }
            }
        }
    }
}
