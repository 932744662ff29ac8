/*
 * Draws one clickable card per option item, each holding a single text label whose color marks the
 * default or selected option. Card sizes come from sizeFactory: it is called once per render with
 * a value built from scope.a(), and it returns a provider that is then asked for each position.
 * Each card's click handler is an OptionClickAction built from its item and the shared selection.
 */
package app.ui3

import app.reels.util.ReelsUtilsKt
import app.theme.colors.AppColors
import app.theme.colors.AppTextStyles
import app.theme.colors.mutedColor

class OptionsColumnContent(
    @JvmField val sizeFactory: O5.c_2,
    @JvmField val items: List<OptionItem>,
    @JvmField val startIndex: Int,
    @JvmField val selection: N.e0_2,
    @JvmField val selectedItem: OptionItem?,
    @JvmField val palette: AppColors
) : O5.f {

    override fun a(scopeObject: Any?, composerObject: Any?, changedObject: Any?): Any {
        val scope = scopeObject as w.s_2
        val composer = composerObject as N.p_2
        val changed = (changedObject as Number).toInt()
        // Any bits of 6 already set in changed are kept. When neither is set, 4 or 2 is added
        // depending on composer.f(scope); for example, changed 16 with f false gives 18.
        val dirty = if ((changed and 6) == 0) changed or (if (composer.f(scope)) 4 else 2) else changed
        // The cards are built unless dirty masked with 0x13 equals 18 and composer.D() is true.
        // With the 18 from the example above, only composer.R() runs.
        if ((dirty and 0x13) == 18 && composer.D()) {
            composer.R()
        } else {
            val sizeProvider = sizeFactory.invoke(T0.e_2(scope.a())) as O5.c_2
            C5.m_2.Q0(7, items).forEachIndexed { index, element ->
                val item = element as OptionItem
                // Sizes are asked for by absolute position, so with startIndex 7 the third shown
                // item asks for position 9. The returned pair holds the width first and the height
                // second.
                val size = sizeProvider.invoke(startIndex + index) as B5.h_2<*, *>
                val cardWidth = (size.first as T0.e_2).a
                val cardHeight = (size.second as T0.e_2).a
                val modifier = Z.l_2.a
                val sized = androidx.compose.foundation.layout.c_2.l(
                    androidx.compose.foundation.layout.a_2.e(cardWidth),
                    cardHeight
                )
                composer.X(-280236970)
                val changedState = composer.f(selection) or composer.h(item)
                var onClick = composer.M()
                // A new click action is made and stored only when selection or item reports a
                // change, or when the stored value is N.l_2.a. Otherwise the stored action is
                // reused.
                if (changedState || onClick === N.l_2.a) {
                    onClick = OptionClickAction(item, selection, 3)
                    composer.h0(onClick)
                }
                composer.q(false)
                val clickable = androidx.compose.foundation.a_2.d(sized, false, null, onClick as O5.a_2, 7)
                val measurePolicy = w.o_2.e(Z.b_2.e, false)
                val keyHash = composer.P
                val localMap = composer.m()
                val materialized = Z.a_2.c(composer, clickable)
                val constructor = y0.i.b
                composer.b0()
                if (composer.O_3) {
                    composer.l(constructor)
                } else {
                    composer.k0()
                }
                N.d_2.S(composer, y0.i.e, measurePolicy)
                N.d_2.S(composer, y0.i.d, localMap)
                val setKeyHash = y0.i.f
                if (composer.O_3 || composer.M() != keyHash) {
                    T4.d_2.o(keyHash, composer, keyHash, setKeyHash)
                }
                N.d_2.S(composer, y0.i.c, materialized)
                composer.X(151234884)
                // Item id 0 shows a fixed string resource instead of text derived from its label.
                val text = if (item.id == 0) {
                    ReelsUtilsKt.stringResource(2131755911, composer)
                } else {
                    W5.e_2.B0(1, item.label)
                }
                composer.q(false)
                // The default option (id 0) and the selected option use the accent color
                val color = if (item.id != 0) {
                    // For example, with selectedItem id 3, item 3 is accent and item 5 is muted.
                    // With no selectedItem, every item except id 0 is muted.
                    if (selectedItem == null || item.id != selectedItem.id) {
                        palette.mutedColor
                    } else {
                        palette.accent
                    }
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
        }
        return Unit
    }
}
