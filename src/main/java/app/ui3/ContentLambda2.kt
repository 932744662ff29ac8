/*
 * Supplies the bodies of composable content slots as one Function3 that switches on `conversion`
 * and ignores whatever value it returns. Every branch casts its three arguments: first a scope
 * object of a branch-specific type, then `c` to N.p_2, and in branches 0 to 8 `d` to an Int of
 * flags. Branches 0 to 2 and 4 to 8 check those flags and `c.D()` and may call `c.R()` instead of
 * emitting anything. The branches that build a click handler wrap the lookup in `c.X(key)` …
 * `c.q(false)`, and create a SettingsSupplier only when `c.M()` returns the N.l_2.a marker. The
 * companion object holds one shared instance per branch.
 */
package app.ui3

import app.theme.colors.AppColors
import app.theme.colors.AppColorsKey
import app.theme.colors.textColor
import app.ui.UiUtils
import app.ui2.ComposeWidgetsKt
import app.limit.SettingsSupplier

/**
 * A `conversion` fixed at construction selects one of the `when` branches below for every call.
 * Values 0 to 8 select their own branches, and any other value falls into `else`.
 */
class ContentLambda2(val conversion: Int) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Returns Unit on every path. Each branch casts its arguments to different types, so calling
     * an instance with the wrong argument types throws ClassCastException.
     */
    override fun invoke(rowScope: Any?, c: Any?, d: Any?): Any? {
        when (this.conversion) {
            0 -> {
                val rowScope = rowScope as x.b_2
                val c = c as N.p_2
                val d = (d as Number).toInt()
                // The mask keeps bits 0x10 and 0x01, and the test passes only when 0x10 is set and
                // 0x01 is clear: d=16 gives 16 (true), while d=17 gives 17 and d=0 gives 0 (both
                // false). Only when it passes and `c.D()` is true is drawing replaced by `c.R()`.
                if ((d and 0x11) == 16 && c.D()) {
                    c.R()
                } else {
                    w.c_2.b(c, androidx.compose.foundation.layout.c_2.e(Z.l_2.a, 24f))
                }
                return Unit
            }
            1 -> {
                val rowScope = rowScope as w.w_2
                val c = c as N.p_2
                val d = (d as Number).toInt()
                if ((d and 0x11) == 16 && c.D()) {
                    c.R()
                } else {
                    // The text colour is taken from the AppColors returned by
                    // `c.k(AppColorsKey.key)`, and the cast fails if that lookup yields any other
                    // type.
                    K.s1_2.b(
                        W5.f.M(2131755229, c),
                        null,
                        (c.k(AppColorsKey.key) as AppColors).textColor,
                        p2.f.y(14),
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        c,
                        3072,
                        0,
                        131058,
                    )
                }
                return Unit
            }
            2 -> {
                val rowScope = rowScope as w.w_2
                val c = c as N.p_2
                val d = (d as Number).toInt()
                if ((d and 0x11) == 16 && c.D()) {
                    c.R()
                } else {
                    val title = W5.f.M(2131755860, c)
                    val subtitle = W5.f.M(2131755857, c)
                    // The key passed to `c.X` differs in every branch (-2018858528 here), and each
                    // `c.X` is matched by the `c.q(false)` below.
                    c.X(-2018858528)
                    var onClick: Any? = c.M()
                    // The handler is created only when `c.M()` returns the N.l_2.a marker, and it
                    // is then passed to `c.h0`. Any other returned object is used as the handler
                    // as-is.
                    if (onClick === N.l_2.a) {
                        onClick = SettingsSupplier(9)
                        c.h0(onClick)
                    }
                    c.q(false)
                    // Here the header gets both a subtitle and SettingsRowFactory.toggleBlockA as
                    // trailing content, while branches 5 and 8 pass null for the subtitle.
                    ComposeWidgetsKt.sectionHeader(
                        title,
                        null,
                        subtitle,
                        onClick as Function0<*>,
                        SettingsRowFactory.toggleBlockA,
                        c,
                        27648,
                        2,
                    )
                }
                return Unit
            }
            3 -> {
                val rowScope = rowScope as q.s_2
                val c = c as N.p_2
                // This branch has no flag check, so it always emits its content and never reaches
                // `c.R()`.
                val d = (d as Number).toInt()
                val modifier =
                    androidx.compose.foundation.a_2.a(
                        androidx.compose.foundation.layout.c_2.c,
                        g0.r_2.c(1712328980),
                        g0.r_2.a_3,
                    )
                c.X(-561837441)
                val remembered = c.M()
                val empty = N.l_2.a
                // The `c.M()` result is reused when it differs from the marker; otherwise the
                // result of `q.J_2.h(c)` is used, and either way the value must cast to
                // MutableInteractionSource.
                val interactionSource = (if (remembered === empty) q.J_2.h(c) else remembered) as androidx.compose.foundation.interaction.MutableInteractionSource
                // The handler comes from `q.J_2.d`, and the same marker test as above decides
                // whether SettingsSupplier(10) is created and passed to `c.h0`.
                var onClick: Any? = q.J_2.d(-561834733, c, false)
                if (onClick === empty) {
                    onClick = SettingsSupplier(10)
                    c.h0(onClick)
                }
                c.q(false)
                // The interaction source and handler are combined with the modifier through
                // `foundation.a_2.c`, and the result is passed to `w.o_2.a`.
                w.o_2.a(
                    androidx.compose.foundation.a_2.c(
                        modifier,
                        interactionSource,
                        null,
                        false,
                        null,
                        onClick as Function0<*>,
                        28,
                    ),
                    c,
                    0,
                )
                return Unit
            }
            4 -> {
                val rowScope = rowScope as w.U_2
                val c = c as N.p_2
                val d = (d as Number).toInt()
                if ((d and 0x11) == 16 && c.D()) {
                    c.R()
                } else {
                    // Apart from the resource id, this call differs from branch 1's only in
                    // passing 0L instead of the AppColors text colour, 0L instead of the
                    // `p2.f.y(14)` value, and 0 and 131070 instead of 3072 and 131058.
                    K.s1_2.b(
                        W5.f.M(2131755439, c),
                        null,
                        0L,
                        0L,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        c,
                        0,
                        0,
                        131070,
                    )
                }
                return Unit
            }
            5 -> {
                val rowScope = rowScope as w.w_2
                val c = c as N.p_2
                val d = (d as Number).toInt()
                if ((d and 0x11) == 16 && c.D()) {
                    c.R()
                } else {
                    // The pattern matches branch 2 with SettingsSupplier(11), but there is no
                    // subtitle text and the trailing content is
                    // the reels buzz switch (SettingsRowFactory.emptyBlock).
                    val title = W5.f.M(2131755639, c)
                    c.X(-776144228)
                    var onClick: Any? = c.M()
                    if (onClick === N.l_2.a) {
                        onClick = SettingsSupplier(11)
                        c.h0(onClick)
                    }
                    c.q(false)
                    ComposeWidgetsKt.sectionHeader(
                        title,
                        null,
                        null,
                        onClick as Function0<*>,
                        SettingsRowFactory.emptyBlock,
                        c,
                        27648,
                        6,
                    )
                }
                return Unit
            }
            6 -> {
                val rowScope = rowScope as w.w_2
                val c = c as N.p_2
                val d = (d as Number).toInt()
                if ((d and 0x11) == 16 && c.D()) {
                    c.R()
                } else {
                    // The header gets only a title, with null for the subtitle, handler and
                    // trailing content.
                    ComposeWidgetsKt.sectionHeader(
                        W5.f.M(2131755939, c),
                        null,
                        null,
                        null,
                        null,
                        c,
                        0,
                        30,
                    )
                }
                return Unit
            }
            7 -> {
                val rowScope = rowScope as w.w_2
                val c = c as N.p_2
                val d = (d as Number).toInt()
                if ((d and 0x11) == 16 && c.D()) {
                    c.R()
                } else {
                    // Every element of the string array becomes one FAQ item, drawn in array
                    // order. An empty array draws nothing.
                    val stringArray = W5.f.L(2130903042, c)
                    val len = stringArray.size
                    var i = 0
                    // drawn counts the entries already drawn and is used only to decide whether a
                    // divider goes first.
                    var drawn = i
                    while (i < len) {
                        val entry = stringArray[i]
                        // The post-increment hands the current count to `identity`, so the first
                        // entry sees 0.
                        val identity = drawn++

                        c.X(-801399694)
                        // With three entries, `identity` takes the values 0, 1 and 2, so dividers
                        // appear before the second and third entries only, two in all.
                        if (identity > 0) {
                            ComposeWidgetsKt.divider(0.0f, c, 0, 1)
                        }
                        c.q(false)
                        // Each entry is split at the first '|' into its two parts
                        UiUtils.showFaqItem(
                            W5.e_2.z0(entry, '|'),
                            W5.e_2.w0(entry, '|', entry),
                            c,
                            0,
                        )
                        i += 1
                    }
                }
                return Unit
            }
            8 -> {
                val rowScope = rowScope as w.w_2
                val c = c as N.p_2
                val d = (d as Number).toInt()
                if ((d and 0x11) == 16 && c.D()) {
                    c.R()
                } else {
                    // This is the same pattern as branch 5, using SettingsSupplier(12) and
                    // the heads-up-at-end switch (SettingsRowFactory.toggleBlockB).
                    val title = W5.f.M(2131755316, c)
                    c.X(-572775611)
                    var onClick: Any? = c.M()
                    if (onClick === N.l_2.a) {
                        onClick = SettingsSupplier(12)
                        c.h0(onClick)
                    }
                    c.q(false)
                    ComposeWidgetsKt.sectionHeader(
                        title,
                        null,
                        null,
                        onClick as Function0<*>,
                        SettingsRowFactory.toggleBlockB,
                        c,
                        27648,
                        6,
                    )
                }
                return Unit
            }
            else -> {
                // Any conversion outside 0 to 8, including the 9 used by `emptyTrack`, lands here:
                // the arguments are cast and unwrapped, but nothing is emitted.
                val rowScope = rowScope as i0.d_2
                val c = (c as f0.c_2).a
                val d = (d as g0.x_2).a
                return Unit
            }
        }
    }

    /**
     * Each field is a single shared instance bound to one conversion value, so callers pass these
     * fields rather than constructing new instances.
     */
    companion object {
        @JvmField
        val spacerItem = ContentLambda2(0)

        @JvmField
        val cardTitle = ContentLambda2(1)

        @JvmField
        val subtitledRow = ContentLambda2(2)

        @JvmField
        val scrimBox = ContentLambda2(3)

        @JvmField
        val buttonText = ContentLambda2(4)

        @JvmField
        val firstActionRow = ContentLambda2(5)

        @JvmField
        val plainRow = ContentLambda2(6)

        @JvmField
        val faqItems = ContentLambda2(7)

        @JvmField
        val secondActionRow = ContentLambda2(8)

        /**
         * Conversion 9 has no branch of its own and reaches `else`.
         */
        @JvmField
        val emptyTrack = ContentLambda2(9)
    }

}
