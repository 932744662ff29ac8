/*
 * Lays out a column that begins with an entry built from 8f and then shows the options in one of
 * two forms, picked by the stats_morph preference on every render. When the preference is on or
 * unset, it passes its option fields to OptionsColumnContent. Otherwise it builds a row itself,
 * with a leading gap for items before startIndex and one weighted, clickable label per item. Both
 * forms use the same label text and color rules, and both click through OptionClickAction with the
 * shared selection.
 */
package app.ui3

import app.prefs.BlockStore
import app.reels.util.ReelsUtilsKt
import app.theme.colors.AppColors
import app.theme.colors.AppTextStyles
import app.theme.colors.mutedColor

class StatsVisibilityContent(
    @JvmField val sizeFactory: O5.c_2,
    @JvmField val items: List<OptionItem>,
    @JvmField val startIndex: Int,
    @JvmField val selection: N.e0_2,
    @JvmField val selectedItem: OptionItem?,
    @JvmField val palette: AppColors,
    @JvmField val spacingFactor: Float,
    @JvmField val itemSpacing: Float
) : O5.f {

    override fun a(scopeObject: Any?, composerObject: Any?, changedObject: Any?): Any {
        scopeObject as q.s_2
        val composer = composerObject as N.p_2
        (changedObject as Number).toInt()
        val modifier = Z.l_2.a
        val columnPolicy = w.t_2.a(w.j_2.b, Z.b_2.s, composer, 0)
        val columnKeyHash = composer.P
        val columnLocalMap = composer.m()
        val columnModifier = Z.a_2.c(composer, modifier)
        val constructor = y0.i.b
        composer.b0()
        if (composer.O_3) {
            composer.l(constructor)
        } else {
            composer.k0()
        }
        val setMeasurePolicy = y0.i.e
        N.d_2.S(composer, setMeasurePolicy, columnPolicy)
        val setLocalMap = y0.i.d
        N.d_2.S(composer, setLocalMap, columnLocalMap)
        val setKeyHash = y0.i.f
        if (composer.O_3 || composer.M() != columnKeyHash) {
            T4.d_2.o(columnKeyHash, composer, columnKeyHash, setKeyHash)
        }
        val setModifier = y0.i.c
        N.d_2.S(composer, setModifier, columnModifier)
        w.c_2.b(composer, androidx.compose.foundation.layout.c_2.e(modifier, 8f))
        // The default of true means a missing key gives the OptionsColumnContent form.
        if (BlockStore.prefs.getBoolean("stats_morph", true)) {
            composer.X(-848518860)
            // The delegated content gets six of the fields. spacingFactor and itemSpacing are not
            // passed, so they affect only the row form.
            w.c_2.a(
                androidx.compose.foundation.layout.c_2.c(modifier, 1.0f), null,
                V.f.b(
                    -987414456,
                    OptionsColumnContent(sizeFactory, items, startIndex, selection, selectedItem, palette),
                    composer
                ),
                composer, 3078
            )
            composer.q(false)
        } else {
            composer.X(-848489125)
            val rowModifier = androidx.compose.foundation.layout.c_2.c(modifier, 1.0f)
            val rowPolicy = w.S_2.a(w.j_2.a, Z.b_2.p, composer, 0)
            val rowKeyHash = composer.P
            val rowLocalMap = composer.m()
            val rowMaterialized = Z.a_2.c(composer, rowModifier)
            composer.b0()
            if (composer.O_3) {
                composer.l(constructor)
            } else {
                composer.k0()
            }
            N.d_2.S(composer, setMeasurePolicy, rowPolicy)
            N.d_2.S(composer, setLocalMap, rowLocalMap)
            if (composer.O_3 || composer.M() != rowKeyHash) {
                T4.d_2.o(rowKeyHash, composer, rowKeyHash, setKeyHash)
            }
            N.d_2.S(composer, setModifier, rowMaterialized)
            composer.X(-636051623)
            // Leading space for the items that come before the shown ones
            if (startIndex > 0 && spacingFactor >= 0.001f) {
                // With startIndex 3, spacingFactor 0.5 and itemSpacing 8, the first entry gets 8 *
                // 0.5 * 3 = 12 and the second gets 0.5 * 3 = 1.5. A factor below 0.001, such as 0,
                // adds neither.
                val count = startIndex.toFloat()
                w.c_2.b(composer, androidx.compose.foundation.layout.c_2.l(modifier, itemSpacing * spacingFactor * count))
                w.c_2.b(composer, w.U_2.a(spacingFactor * count))
            }
            composer.q(false)
            composer.X(-636043786)
            C5.m_2.Q0(7, items).forEachIndexed { index, element ->
                val item = element as OptionItem
                composer.X(-636042810)
                // Gaps of itemSpacing go only between items, so n items get n - 1 gaps.
                if (index > 0) {
                    w.c_2.b(composer, androidx.compose.foundation.layout.c_2.l(modifier, itemSpacing))
                }
                composer.q(false)
                // Each item gets 1.0f, so the leading entry's spacingFactor * startIndex equals
                // the share of startIndex items when the factor is 1.
                val weighted = w.U_2.a(1.0f)
                composer.X(-280199082)
                val changedState = composer.f(selection) or composer.h(item)
                var onClick = composer.M()
                if (changedState || onClick === N.l_2.a) {
                    // The reuse rule matches OptionsColumnContent, but here the action is built
                    // with kind 2 instead of 3.
                    onClick = OptionClickAction(item, selection, 2)
                    composer.h0(onClick)
                }
                composer.q(false)
                val clickable = androidx.compose.foundation.a_2.d(weighted, false, null, onClick as O5.a_2, 7)
                val boxPolicy = w.o_2.e(Z.b_2.e, false)
                val boxKeyHash = composer.P
                val boxLocalMap = composer.m()
                val boxMaterialized = Z.a_2.c(composer, clickable)
                val boxConstructor = y0.i.b
                composer.b0()
                if (composer.O_3) {
                    composer.l(boxConstructor)
                } else {
                    composer.k0()
                }
                N.d_2.S(composer, y0.i.e, boxPolicy)
                N.d_2.S(composer, y0.i.d, boxLocalMap)
                val boxSetKeyHash = y0.i.f
                if (composer.O_3 || composer.M() != boxKeyHash) {
                    T4.d_2.o(boxKeyHash, composer, boxKeyHash, boxSetKeyHash)
                }
                N.d_2.S(composer, y0.i.c, boxMaterialized)
                composer.X(151272772)
                val text = if (item.id == 0) {
                    ReelsUtilsKt.stringResource(2131755911, composer)
                } else {
                    W5.e_2.B0(1, item.label)
                }
                composer.q(false)
                // The default option (id 0) and the selected option use the accent color
                val color = if (item.id != 0 && (selectedItem == null || item.id != selectedItem.id)) {
                    palette.mutedColor
                } else {
                    palette.accent
                }
                val fontSize = p2.f.y(11)
                val style = AppTextStyles.optionLabel
                K.s1_2.b(
                    text, androidx.compose.foundation.layout.c_2.p(modifier, 1), color, fontSize, null, 0L, null, null,
                    0L, 0, false, 1, 0, style, composer, 3120, 3456, 53232
                )
                composer.q(true)
            }
            composer.q(false)
            composer.q(true)
            composer.q(false)
        }
        composer.q(true)
        return Unit
    }
}
