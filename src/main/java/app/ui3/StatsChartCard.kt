/*
 * Draws a usage statistics card from per-period usage rows: it totals each period's milliseconds,
 * then derives a bar scale and gap that move between a collapsed and an expanded layout as an
 * animated progress value goes from 0 to 1. Bars are drawn either through DurationBarsContent or
 * inline. Derived values such as the totals, the scale function, the weight policy, click actions
 * and draw blocks are stored through composer and rebuilt only when their inputs change.
 * expandedState drives both the progress animation and the visibility of the lower content.
 * limitToShow controls the caption, the over-limit bar color and the limit line.
 */
package app.ui3

import android.content.SharedPreferences
import androidx.compose.ui.Modifier
import app.prefs.BlockStore
import app.prefs.FocusPrefsFunction
import app.prefs.UsageRow
import app.theme.colors.AppColors
import app.theme.colors.AppTypography
import app.theme.colors.chartBar
import app.ui2.SpacingDimens
import widget.formatDuration
import app.ui.MotionPrefs

/**
 * Renders the card header, then the bar chart (delegated to DurationBarsContent or built
 * inline, chosen by "stats_morph"), then StatsVisibilityContent shown only while collapsed.
 */
class StatsChartCard(
    val enabled: Boolean,
    val limit: Long,
    val periods: List<OptionItem>,
    val itemsByPeriod: Map<String, List<UsageRow>>,
    val colors: AppColors,
    val expandedState: N.a0_2<Any?>,
    val selection: N.e0_2,
    val growth: r.m_2,
    val selectedPeriod: OptionItem?,
) : (w.w_2, N.p_2, Int) -> Unit {
    override fun invoke(scope: w.w_2, composer: N.p_2, flags: Int) {
        // If the bits in 6 are clear in flags, bit 4 or bit 2 is set from composer.f(scope); for
        // example, flags 0 with a true result gives dirty 4. The low bits are later forwarded to
        // the visibility call at the end.
        val dirty = if ((flags and 6) == 0) flags or (if (composer.f(scope)) 4 else 2) else flags
        // All drawing is skipped through composer.R() only when dirty masked with 0x13 equals 18,
        // as for dirty 0x12, and composer.D() is also true.
        if ((dirty and 0x13) == 18 && composer.D()) {
            composer.R()
            return
        }
        // A limit counts only when both the global BlockStore switch and this card's enabled flag
        // are on. Otherwise it is 0, which removes the caption, the over-limit color and the limit
        // line; for example, limit 3600000 with the switch off gives 0.
        val limitToShow = if (BlockStore.isLimitEnabled() && enabled) limit else 0L
        val baseModifier = Z.l_2.a

        // Header row: title, optional limit caption and legend
        val rowPolicy = w.S_2.a(w.j_2.a, Z.b_2.q, composer, 48)
        val rowHash = composer.P
        val rowLocals = composer.m()
        val rowModifier = Z.a_2.c(composer, baseModifier)
        val rowFactory = y0.i.b
        composer.b0()
        if (composer.O_3) {
            composer.l(rowFactory)
        } else {
            composer.k0()
        }
        N.d_2.S(composer, y0.i.e, rowPolicy)
        N.d_2.S(composer, y0.i.d, rowLocals)
        val rowSetHash = y0.i.f
        // The hash update runs when composer.O_3 is true or when the value from composer.M()
        // differs from rowHash; the same pattern repeats for every node below.
        if (composer.O_3 || composer.M() != rowHash) {
            T4.d_2.o(rowHash, composer, rowHash, rowSetHash)
        }
        N.d_2.S(composer, y0.i.c, rowModifier)
        val title = W5.f.M(2131755845, composer)
        K.s1_2.b(title, w.U_2.a(1.0f), colors.text, p2.f.y(15), M0.k_2.e, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 199680, 0, 131024)
        // This composer.X is paired with the composer.q(false) after the optional caption, so the
        // caption and its 10f spacer sit between them.
        composer.X(-625626110)
        if (limitToShow > 0L) {
            val limitText = W5.f.N(2131755838, arrayOf<Any?>(W5.e_2.r0(formatDuration(limitToShow))), composer)
            K.s1_2.b(limitText, null, colors.subText, p2.f.y(11), null, 0L, null, null, 0L, 0, false, 0, 0, AppTypography.labelSmall, composer, 3072, 0, 65522)
            w.c_2.b(composer, androidx.compose.foundation.layout.c_2.l(baseModifier, 10f))
        }
        composer.q(false)
        val legend = W5.f.M(2131755844, composer)
        val accent = colors.accent
        q0.c_2.e(accent, legend, composer, 0)
        composer.q(true)
        w.c_2.b(composer, androidx.compose.foundation.layout.c_2.e(baseModifier, SpacingDimens.getSpacing20(composer)))

        val reduceMotion = MotionPrefs.reduceMotion(composer)
        // The target is 1 when expanded and 0 otherwise, and reduceMotion swaps the r.J_2 spec for
        // r.e_2.i(). The read value is clamped to 0..1 before it drives scale, gap and weights.
        val progress = (r.h_2.b(
            if (expandedState.value as Boolean) 1.0f else 0.0f,
            if (reduceMotion) r.e_2.i() else r.J_2(1.0f, 400.0f, null),
            "statsMonth", composer, 3072, 20
        ).value as Number).toFloat().coerceIn(0.0f, 1.0f)
        // barVisibilityStartIndex is the index of the first of the last seven periods. For
        // example, 30 periods give 23, while 5 periods give -2, which is clamped to 0 so every bar
        // falls inside the window.
        val hiddenCount = periods.size - 7
        val barVisibilityStartIndex = if (hiddenCount < 0) 0 else hiddenCount

        composer.X(818148224)
        val durationsChanged = composer.f(periods) or composer.f(itemsByPeriod)
        var cachedDurations = composer.M()
        val empty = N.l_2.a
        if (durationsChanged || cachedDurations === empty) {
            // Totals follow the order of periods, so barDurations[index] matches periods[index]. A
            // dayKey missing from itemsByPeriod, or an empty list, gives 0.
            val durations = periods.map { period ->
                val items = itemsByPeriod[period.dayKey] ?: emptyList()
                items.sumOf { it.ms }
            }
            composer.h0(durations)
            cachedDurations = durations
        }
        @Suppress("UNCHECKED_CAST")
        val barDurations = cachedDurations as List<Long>
        composer.q(false)

        composer.X(818158614)
        val limitChanged = composer.e(limitToShow)
        var cachedMaxFn = composer.M()
        if (limitChanged || cachedMaxFn === empty) {
            // FocusPrefsFunction(3, limitToShow) is stored as a function of Any? and applied to
            // lists of durations below; it is recreated only when limitToShow changes.
            cachedMaxFn = FocusPrefsFunction(3, limitToShow)
            composer.h0(cachedMaxFn)
        }
        @Suppress("UNCHECKED_CAST")
        val toChartMax = cachedMaxFn as (Any?) -> Any?
        composer.q(false)
        // weekMax comes from applying toChartMax to C5.m_2.Q0(7, barDurations). For example, with
        // weekMax 100 and a whole-list result of 400, progress 0.5 gives a scale of 250.
        val weekMax = (toChartMax(C5.m_2.Q0(7, barDurations)) as Number).toFloat()
        // Scale moves from the last week's maximum to the whole period's maximum as the card expands
        val scale = ((toChartMax(barDurations) as Number).toFloat() - weekMax) * progress + weekMax
        val wideGap = 12f
        // The gap between bars shrinks from 12f when collapsed to 3f when expanded; progress 0.5
        // gives 7.5f.
        val barGap = (3 - wideGap) * progress + wideGap
        val count = periods.size

        composer.X(818184930)
        // Because progress is part of the check, GridMeasurePolicy is recreated whenever the
        // animated progress value changes.
        val weightChanged = composer.d(count) or composer.d(barVisibilityStartIndex) or composer.c(progress)
        var cachedWeightFn = composer.M()
        if (weightChanged || cachedWeightFn === empty) {
            cachedWeightFn = GridMeasurePolicy(progress, count, barVisibilityStartIndex)
            composer.h0(cachedWeightFn)
        }
        val barWeight = cachedWeightFn as O5.c_2
        composer.q(false)

        val prefs: SharedPreferences = BlockStore.prefs
        // A missing "stats_morph" key reads as true, so the DurationBarsContent path is the
        // default.
        val morph = prefs.getBoolean("stats_morph", true)
        val barColor = colors.chartBar
        if (morph) {
            composer.X(818210695)
            // DurationBarsContent receives the weights, scale, durations, selection, growth and
            // bar color inside a 96f tall, full-width container.
            w.c_2.a(
                W5.f.j(androidx.compose.foundation.layout.c_2.e(androidx.compose.foundation.layout.c_2.c(baseModifier, 1.0f), 96f)),
                null,
                V.f.b(
                    1470794326,
                    DurationBarsContent(barWeight, this.periods, limitToShow, scale, this.colors, barVisibilityStartIndex, progress, barDurations, selection, growth, androidx.compose.ui.graphics.Color(barColor.toULong())),
                    composer
                ),
                composer,
                3078
            )
            composer.q(false)
        } else {
            // On the inline path, a 96f tall, full-width box holds a row of bars and, when a limit
            // is set, a canvas for the limit line after that row in the same box.
            composer.X(818271075)
            val chartModifier = androidx.compose.foundation.layout.c_2.e(androidx.compose.foundation.layout.c_2.c(baseModifier, 1.0f), 96f)
            val boxPolicy = w.o_2.e(Z.b_2.a, false)
            val boxHash = composer.P
            val boxLocals = composer.m()
            val boxModifier = Z.a_2.c(composer, chartModifier)
            val nodeFactory = y0.i.b
            composer.b0()
            if (composer.O_3) {
                composer.l(nodeFactory)
            } else {
                composer.k0()
            }
            val setPolicy = y0.i.e
            N.d_2.S(composer, setPolicy, boxPolicy)
            val setLocals = y0.i.d
            N.d_2.S(composer, setLocals, boxLocals)
            val setHash = y0.i.f
            if (composer.O_3 || composer.M() != boxHash) {
                T4.d_2.o(boxHash, composer, boxHash, setHash)
            }
            val setModifier = y0.i.c
            N.d_2.S(composer, setModifier, boxModifier)

            val fillMaxSize: Modifier = androidx.compose.foundation.layout.c_2.c
            val barsRowPolicy = w.S_2.a(w.j_2.a, Z.b_2.p, composer, 0)
            val barsRowHash = composer.P
            val barsRowLocals = composer.m()
            val barsRowModifier = Z.a_2.c(composer, fillMaxSize)
            composer.b0()
            if (composer.O_3) {
                composer.l(nodeFactory)
            } else {
                composer.k0()
            }
            N.d_2.S(composer, setPolicy, barsRowPolicy)
            N.d_2.S(composer, setLocals, barsRowLocals)
            if (composer.O_3 || composer.M() != barsRowHash) {
                T4.d_2.o(barsRowHash, composer, barsRowHash, setHash)
            }
            N.d_2.S(composer, setModifier, barsRowModifier)
            composer.X(-848616503)
            periods.forEachIndexed { index, period ->
                // Bars before the visible window fade in with the expansion progress
                val weight = if (index >= barVisibilityStartIndex) 1.0f else progress
                // Bars with a weight under 0.001 emit nothing at all, not even a spacer or a click
                // target. For example, when collapsed with 30 periods, indices 0 to 22 are skipped
                // and only 7 bars remain.
                if (!(weight < 0.001f)) {
                    // The gap before the window's first bar, and before any earlier bar, scales
                    // with progress, so when collapsed the first visible bar gets no leading gap;
                    // index 0 never gets one.
                    val gapScale = if (index > barVisibilityStartIndex) 1.0f else progress
                    composer.X(-848607748)
                    if (index > 0 && gapScale >= 0.001f) {
                        w.c_2.b(composer, androidx.compose.foundation.layout.c_2.l(baseModifier, barGap * gapScale))
                    }
                    composer.q(false)
                    // A total equal to the limit already counts as over, which switches the fill
                    // to the accent color.
                    val overLimit = limitToShow > 0L && barDurations[index] >= limitToShow
                    val barModifier = androidx.compose.foundation.layout.c_2.b(w.U_2.a(weight), 1.0f)
                    composer.X(-636158713)
                    var cachedInteraction = composer.M()
                    // The interaction source is created once per bar slot and is never rebuilt,
                    // unlike the click and semantics blocks.
                    if (cachedInteraction === empty) {
                        cachedInteraction = q.J_2.h(composer)
                    }
                    val interactionSource = cachedInteraction as androidx.compose.foundation.interaction.MutableInteractionSource
                    composer.q(false)
                    val role = F0.g_2(4)
                    composer.X(-636156265)
                    val selected = selection
                    // The click action is rebuilt only when selection or this period changes.
                    val clickChanged = composer.f(selected) or composer.h(period)
                    var cachedClick = composer.M()
                    if (clickChanged || cachedClick === empty) {
                        cachedClick = OptionClickAction(period, selected, 0)
                        composer.h0(cachedClick)
                    }
                    val clickAction = cachedClick as Function0<*>
                    composer.q(false)
                    val clickable = androidx.compose.foundation.a_2.c(barModifier, interactionSource, null, false, role, clickAction, 12)
                    composer.X(-636154074)
                    // LabelSemantics receives the whole durations list plus the index, so it is
                    // rebuilt when any of the period, the list or the index changes.
                    val semanticsChanged = composer.h(period) or composer.h(barDurations) or composer.d(index)
                    var cachedSemantics = composer.M()
                    if (semanticsChanged || cachedSemantics === empty) {
                        cachedSemantics = LabelSemantics(period, barDurations, index, 0)
                        composer.h0(cachedSemantics)
                    }
                    val semanticsBlock = cachedSemantics as Function1<*, *>
                    composer.q(false)
                    val barSlot = F0.l_2.a(clickable, false, semanticsBlock)

                    val barBoxPolicy = w.o_2.e(Z.b_2.n, false)
                    val barBoxHash = composer.P
                    val barBoxLocals = composer.m()
                    val barBoxModifier = Z.a_2.c(composer, barSlot)
                    val barFactory = y0.i.b
                    composer.b0()
                    if (composer.O_3) {
                        composer.l(barFactory)
                    } else {
                        composer.k0()
                    }
                    N.d_2.S(composer, y0.i.e, barBoxPolicy)
                    N.d_2.S(composer, y0.i.d, barBoxLocals)
                    val barSetHash = y0.i.f
                    if (composer.O_3 || composer.M() != barBoxHash) {
                        T4.d_2.o(barBoxHash, composer, barBoxHash, barSetHash)
                    }
                    N.d_2.S(composer, y0.i.c, barBoxModifier)
                    composer.X(-280306623)
                    // Zero-duration bars keep their clickable slot but draw no fill.
                    if (barDurations[index] > 0L) {
                        // Fill height is the total divided by scale, clamped to 0..1. For example,
                        // 1800000 ms over a scale of 3600000 gives 0.5, while a scale of 0 gives
                        // Infinity, which is clamped to a full bar; the bar width is fixed at 28f.
                        val fill = androidx.compose.foundation.layout.c_2.b(
                            androidx.compose.foundation.layout.c_2.c(androidx.compose.foundation.layout.c_2.m(baseModifier, 28f), 1.0f),
                            (barDurations[index] / scale).coerceIn(0.0f, 1.0f)
                        )
                        composer.X(-280298922)
                        val animation = growth
                        val animationChanged = composer.f(animation)
                        var cachedLayer = composer.M()
                        // AlphaLayer wraps growth and is recreated only when growth changes.
                        if (animationChanged || cachedLayer === empty) {
                            cachedLayer = AlphaLayer(animation, 0)
                            composer.h0(cachedLayer)
                        }
                        val layerBlock = cachedLayer as Function1<*, *>
                        composer.q(false)
                        val layered = androidx.compose.ui.graphics.a_2.a(fill, layerBlock)
                        val corner = 6f
                        w.o_2.a(
                            androidx.compose.foundation.a_2.a(W5.f.i(layered, B.e_2.b(corner, corner)), if (overLimit) accent else barColor, g0.r_2.a_3),
                            composer,
                            0
                        )
                    }
                    composer.q(false)
                    composer.q(true)
                }
            }
            composer.q(false)
            composer.q(true)
            composer.X(-625403074)
            // The limit line receives the same scale as the bar fills and is rebuilt when the
            // limit, the scale or the colors change.
            if (limitToShow > 0L) {
                val canvasModifier = androidx.compose.foundation.layout.c_2.c
                composer.X(-625401617)
                val lineChanged = composer.e(limitToShow) or composer.c(scale) or composer.f(colors)
                var cachedLine = composer.M()
                if (lineChanged || cachedLine === empty) {
                    val line = LimitLineDrawer(limitToShow, scale, colors, 1)
                    composer.h0(line)
                    cachedLine = line
                }
                val drawBlock = cachedLine as Function1<*, *>
                composer.q(false)
                o4.u0_2.i(canvasModifier, drawBlock, composer, 6)
            }
            composer.q(false)
            composer.q(true)
            composer.q(false)
        }

        // The lower content shows only while the card is collapsed, the reverse of the progress
        // target.
        val visible = !(expandedState.value as Boolean)
        val enter: q.G_2
        // With reduceMotion, enter and exit use q.G_2.b and q.H.b. Otherwise a 180 fade-in and a
        // 150 fade-out are combined with r.J_2, using the same 1.0f and 400.0f arguments as
        // progress.
        if (reduceMotion) {
            enter = q.G_2.b
        } else {
            val fadeIn = q.B_2.c(r.e_2.k<Float>(180, 2, r.y_2.b), 2)
            val threshold = T0.j_2(o4.u0_2.u(1, 1))
            enter = fadeIn.a(q.B_2.b(r.J_2(1.0f, 400.0f, threshold), 14))
        }
        val exit: q.H
        if (reduceMotion) {
            exit = q.H.b
        } else {
            val fadeOut = q.B_2.d(r.e_2.k<Float>(150, 2, r.y_2.c), 2)
            val threshold = T0.j_2(o4.u0_2.u(1, 1))
            exit = fadeOut.a(q.B_2.f(r.J_2(1.0f, 400.0f, threshold), 14))
        }
        // The bits in 0xe of dirty carry the scope state from the first check, combined with the
        // constant 0x180000.
        androidx.compose.animation.a_2.b(
            scope, visible, null, enter, exit, null,
            V.f.b(
                -2036486705,
                StatsVisibilityContent(barWeight, this.periods, barVisibilityStartIndex, selection, selectedPeriod, this.colors, progress, barGap),
                composer
            ),
            composer,
            (dirty and 0xe) or 0x180000
        )
    }
}
