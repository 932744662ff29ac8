/*
 * Lays out content for one row entry: an icon or tinted placeholder beside a title and status
 * line, a large headline, up to three metric tiles and, for kind "limit", a line listing apps. The
 * constructor captures the display inputs, and a(o1, o2, o3) emits the whole layout on each call,
 * reading the three state holders and BlockStore values afresh every time. Each group repeats one
 * setup order: read the key hash, locals and modifier, pick composer.l(factory) or composer.k0()
 * on composer.O_3, then apply measure policy, locals, key hash and modifier through the y0.i
 * setters. Each composer.X call is followed by its own composer.q(false) on the same path, and
 * each group opened with composer.b0() ends with composer.q(true), so edits must keep that
 * pairing.
 */
package app.limit

import app.metrics.MetricTile
import app.prefs.BlockStore
import app.prefs.formatReelCount
import app.prefs.formatTime
import app.reels.util.getFormattedStringRes
import app.reels.util.getStringRes
import app.reels.util.withShape
import app.ui2.SpacingDimens
import widget.formatDuration
import app.ui2.appIcon
import com.elbetia.app.service.ReelsService
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId

/**
 * leftState, usageState and blockedList are read through .value during each call rather than kept
 * as plain values, so every call shows what they hold at that moment. budget is read through
 * budget.d() in the same way.
 */
class ReelItemContent(
    val kind: String,
    val split: Boolean,
    val textColor: Long,
    val iconScale: r.d_2<Float, androidx.compose.animation.core.AnimationVector1D>,
    val pkg: String,
    val appLabel: String,
    val accentColor: Long,
    val isBreak: Boolean,
    val hasSchedule: Boolean,
    val scheduleLabel: String,
    val untilMs: Long,
    val isCompleted: Boolean,
    val isFailed: Boolean,
    val budget: N.f0_2,
    val headline: String,
    val leftState: N.a0_2<Any?>,
    val usageState: N.a0_2<Any?>,
    val blockedList: N.a0_2<Any?>
) : O5.f {
    override fun a(o1: Any?, o2: Any?, o3: Any?): Any? {
        val rowScope = o1 as w.w_2
        val composer = o2 as N.p_2
        val changed = (o3 as Number).toInt()
        if ((changed and 17) != 16 || !composer.D()) {
            val verticalAlignment = Z.b_2.q
            val emptyModifier = Z.l_2.a
            // Row spacing comes from SpacingDimens.getSpacing8(composer), while the text column
            // below uses a fixed 2 and the tile row a fixed 8.
            val rowSpacing = w.j_2.g(SpacingDimens.getSpacing8(composer))
            val rowMeasurePolicy = w.S_2.a(rowSpacing, verticalAlignment, composer, 48)
            val rowKeyHash = composer.P
            val rowLocals = composer.m()
            val rowModifier = Z.a_2.c(composer, emptyModifier)
            val factory = y0.i.b
            composer.b0()
            if (composer.O_3) {
                composer.l(factory)
            } else {
                composer.k0()
            }
            val setMeasurePolicy = y0.i.e
            N.d_2.S(composer, setMeasurePolicy, rowMeasurePolicy)
            val setLocals = y0.i.d
            N.d_2.S(composer, setLocals, rowLocals)
            val setKeyHash = y0.i.f
            // The key hash is written only when composer.O_3 is set or the stored value differs
            // from rowKeyHash. Every later group repeats this check with its own hash.
            if (composer.O_3 || !(composer.M() == rowKeyHash)) {
                T4.d_2.o(rowKeyHash, composer, rowKeyHash, setKeyHash)
            }
            val setModifier = y0.i.c
            N.d_2.S(composer, setModifier, rowModifier)
            composer.X(819351462)
            val iconChanged = composer.h(this.iconScale)
            var iconLayer = composer.M()
            // GraphicsLayerAction is rebuilt only when iconScale changed or the slot is still empty.
            // Otherwise the stored instance is reused across recompositions.
            if (iconChanged || iconLayer === N.l_2.a) {
                iconLayer = GraphicsLayerAction(this.iconScale.real, 0)
                composer.h0(iconLayer)
            }
            val iconScaleBlock = iconLayer as O5.c_2
            composer.q(false)
            // The scale block wraps the box that holds either the icon or the placeholder, so both
            // follow iconScale.real.
            val iconModifier = androidx.compose.ui.graphics.a_2.a(emptyModifier, iconScaleBlock)
            val iconMeasurePolicy = w.o_2.e(Z.b_2.a, false)
            val iconKeyHash = composer.P
            val iconLocals = composer.m()
            val iconMaterialized = Z.a_2.c(composer, iconModifier)
            composer.b0()
            if (composer.O_3) {
                composer.l(factory)
            } else {
                composer.k0()
            }
            N.d_2.S(composer, setMeasurePolicy, iconMeasurePolicy)
            N.d_2.S(composer, setLocals, iconLocals)
            if (composer.O_3 || !(composer.M() == iconKeyHash)) {
                T4.d_2.o(iconKeyHash, composer, iconKeyHash, setKeyHash)
            }
            N.d_2.S(composer, setModifier, iconMaterialized)
            // Without an app label, a 44-sized box tinted with accentColor at 0.1 alpha stands
            // in for the icon, so the row keeps the same width.
            if (this.pkg.length > 0) {
                composer.X(2055684635)
                // Size 44 here matches the placeholder's 44.
                appIcon(this.pkg, this.appLabel, 44, composer, 384)
                composer.q(false)
            } else {
                composer.X(2055686422)
                val placeholder = withShape(androidx.compose.foundation.layout.c_2.i(emptyModifier, 44f), B.e_2.a(14))
                w.o_2.a(androidx.compose.foundation.a_2.a(placeholder, g0.x_2.c(this.accentColor, 0.1f), g0.r_2.a_3), composer, 0)
                composer.q(false)
            }
            composer.q(true)
            val textSpacing = w.j_2.g(2f)
            val alignStart = Z.b_2.s
            val textMeasurePolicy = w.t_2.a(textSpacing, alignStart, composer, 6)
            val textKeyHash = composer.P
            val textLocals = composer.m()
            val textModifier = Z.a_2.c(composer, emptyModifier)
            composer.b0()
            if (composer.O_3) {
                composer.l(factory)
            } else {
                composer.k0()
            }
            N.d_2.S(composer, setMeasurePolicy, textMeasurePolicy)
            N.d_2.S(composer, setLocals, textLocals)
            if (composer.O_3 || !(composer.M() == textKeyHash)) {
                T4.d_2.o(textKeyHash, composer, textKeyHash, setKeyHash)
            }
            N.d_2.S(composer, setModifier, textModifier)
            // Title priority: first the remaining count from "rb_len" (BlockStore.getRbMin() when
            // unset), then the app label when it is non-empty, then a fixed string.
            val title = if (this.isBreak) {
                composer.X(2055694737)
                // rb_len is read from preferences on every call, and BlockStore.getRbMin() is used
                // only when the key is absent. isBreak wins over a non-empty appLabel.
                val breakMinutes = BlockStore.prefs.getInt("rb_len", BlockStore.getRbMin())
                val stringRes = getFormattedStringRes(2131755116, arrayOf<Any?>(breakMinutes), composer)
                composer.q(false)
                stringRes
            } else if (this.appLabel.length > 0) {
                composer.X(2055698028)
                val stringRes2 = getFormattedStringRes(2131755098, arrayOf<Any?>(this.appLabel), composer)
                composer.q(false)
                stringRes2
            } else {
                q.J_2.o(composer, 2055700640, 2131755102, composer, false)
            }
            val titleSize = p2.f.y(16)
            K.s1_2.b(title, null, this.accentColor, titleSize, M0.k_2.m, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 199680, 0, 131026)
            // sessionEnd is computed from BlockStore.eventTimeMillis(1) in the device's current
            // zone on every call, even when neither the completed nor the failed branch needs
            // sessionEndText.
            val sessionEnd = LocalDateTime.ofInstant(Instant.ofEpochMilli(BlockStore.eventTimeMillis(1)), ZoneId.systemDefault())
            val sessionEndText = formatTime(sessionEnd)
            // Status line priority is schedule, then break, then completed, then failed. Only
            // when none of these apply does a positive budget choose between the two fallback
            // strings.
            val statusLine = if (this.hasSchedule) {
                composer.X(2055716065)
                // Schedule and break lines show untilMs as local time, while the completed and
                // failed lines use sessionEndText instead.
                val scheduleArgs = arrayOf<Any?>(this.scheduleLabel, formatTime(LocalDateTime.ofInstant(Instant.ofEpochMilli(this.untilMs), ZoneId.systemDefault())))
                val stringRes3 = getFormattedStringRes(2131755105, scheduleArgs, composer)
                composer.q(false)
                stringRes3
            } else if (this.isBreak) {
                composer.X(2055724440)
                // The break line shows today's reel count from BlockStore.getReelsCountToday()
                // together with untilMs.
                val reelsArgs = arrayOf<Any?>(BlockStore.getReelsCountToday(), formatTime(LocalDateTime.ofInstant(Instant.ofEpochMilli(this.untilMs), ZoneId.systemDefault())))
                val stringRes4 = getFormattedStringRes(2131755115, reelsArgs, composer)
                composer.q(false)
                stringRes4
            } else if (this.isCompleted) {
                composer.X(2055732363)
                val stringRes5 = getFormattedStringRes(2131755089, arrayOf<Any?>(sessionEndText), composer)
                composer.q(false)
                stringRes5
            } else if (this.isFailed) {
                composer.X(2055734923)
                val stringRes6 = getFormattedStringRes(2131755084, arrayOf<Any?>(sessionEndText), composer)
                composer.q(false)
                stringRes6
            } else {
                // Example: with all four flags false, a budget.d() of 1 picks 2131755082, and 0 or
                // any negative value picks 2131755091.
                if (this.budget.d() > 0L) {
                    q.J_2.o(composer, 2055737664, 2131755082, composer, false)
                } else {
                    q.J_2.o(composer, 2055739778, 2131755091, composer, false)
                }
            }
            // The status line uses textColor at size 13 with line height 18, while the title above
            // uses accentColor at size 16.
            K.s1_2.b(statusLine, null, this.textColor, p2.f.y(13), null, 0L, null, null, p2.f.y(18), 0, false, 0, 0, null, composer, 3072, 6, 130034)
            composer.q(true)
            composer.q(true)
            val headlineSpacing = w.j_2.g(SpacingDimens.getSpacing8(composer))
            val headlineMeasurePolicy = w.t_2.a(headlineSpacing, alignStart, composer, 0)
            var headlineKeyHash = composer.P
            var headlineLocals = composer.m()
            var headlineModifier = Z.a_2.c(composer, emptyModifier)
            composer.b0()
            if (composer.O_3) {
                composer.l(factory)
            } else {
                composer.k0()
            }
            N.d_2.S(composer, setMeasurePolicy, headlineMeasurePolicy)
            N.d_2.S(composer, setLocals, headlineLocals)
            if (composer.O_3 || !(composer.M() == headlineKeyHash)) {
                T4.d_2.o(headlineKeyHash, composer, headlineKeyHash, setKeyHash)
            }
            N.d_2.S(composer, setModifier, headlineModifier)
            val headlineSize = p2.f.y(34)
            val headlineWeight = M0.k_2.n
            val headlineLineHeight = p2.f.y(37)
            val headlineLetterSpacing = p2.f.x(-0.68)
            K.s1_2.b(this.headline, androidx.compose.foundation.layout.c_2.f(emptyModifier, 150f, Float.NaN), this.accentColor, headlineSize, headlineWeight, headlineLetterSpacing, null, null, headlineLineHeight, 0, false, 0, 0, null, composer, 199728, 6, 129872)
            composer.q(true)
            val reelsToday = BlockStore.getReelsCountToday()
            val reelsOn = BlockStore.isReelsOn()
            // With reels on but a count of 0, the reels tile stays hidden; a positive count with
            // reels off hides it too.
            val showReels = reelsOn && reelsToday > 0
            // left is read once here for the tile, while allThree below reads leftState.value
            // again. showBudget is false for every kind other than "timer", whatever the budget.
            val left = this.leftState.value as Long?
            val showBudget = if (this.kind == "timer") this.budget.d() > 0L else false
            // Tiles are highlighted only when all three metrics are shown
            val allThree = listOf(showBudget, (this.leftState.value as Long?) != null, showReels).count { it } == 3
            composer.X(-921568828)
            // The tile row is built only when at least one tile is shown. With none, nothing is
            // added between the headline and the app list.
            if (showBudget || left != null || showReels) {
                val tileSpacing = w.j_2.g(8f)
                val tileMeasurePolicy = w.S_2.a(tileSpacing, Z.b_2.p, composer, 6)
                val tileKeyHash = composer.P
                val tileLocals = composer.m()
                val tileModifier = Z.a_2.c(composer, emptyModifier)
                composer.b0()
                if (composer.O_3) {
                    composer.l(factory)
                } else {
                    composer.k0()
                }
                N.d_2.S(composer, setMeasurePolicy, tileMeasurePolicy)
                N.d_2.S(composer, setLocals, tileLocals)
                if (composer.O_3 || !(composer.M() == tileKeyHash)) {
                    T4.d_2.o(tileKeyHash, composer, tileKeyHash, setKeyHash)
                }
                N.d_2.S(composer, setModifier, tileModifier)
                composer.X(819443124)
                if (showBudget) {
                    // Example: 5,400,000 is at or above 3,600,000 and goes through formatDuration,
                    // while 1,800,000 goes through p2.f.p.
                    val budgetText = if (this.budget.d() >= 3600000L) formatDuration(this.budget.d()) else p2.f.p(this.budget.d())
                    MetricTile(budgetText, getStringRes(2131755081, composer), this.textColor, this.accentColor, allThree, composer, 6)
                }
                composer.q(false)
                composer.X(819450601)
                if (left != null) {
                    val leftText = formatDuration(left)
                    // The " / " suffix with the usage value is added only when split, that value
                    // is above zero and no budget tile is shown. Otherwise it is empty.
                    val usageSuffix = if (this.split && (this.usageState.value as Number).toLong() > 0L && !showBudget) {
                        "${T4.d_2.t(" / ", formatDuration((this.usageState.value as Number).toLong()))}"
                    } else {
                        ""
                    }
                    val leftValue = T4.d_2.f(leftText, usageSuffix)
                    MetricTile(leftValue, getStringRes(2131755093, composer), this.textColor, this.accentColor, allThree, composer, 6)
                }
                composer.q(false)
                composer.X(819458678)
                if (showReels) {
                    val reelsValue = getFormattedStringRes(2131755087, arrayOf<Any?>(reelsToday), composer)
                    // The value and the label come from different counters: reelsToday comes from
                    // BlockStore, and the label comes from ReelsService.getReelsCounter() through
                    // formatReelCount.
                    val reelsLabel = getFormattedStringRes(2131755088, arrayOf<Any?>(formatReelCount(ReelsService.getReelsCounter())), composer)
                    MetricTile(reelsValue, reelsLabel, this.textColor, this.accentColor, allThree, composer, 6)
                }
                composer.q(false)
                composer.X(819465079)
                // A single tile gets a trailing spacer
                val shownTiles = listOf(showBudget, left != null, showReels)
                // Example: when only the reels tile is shown the count is 1, so w.c_2.b is called
                // with w.U_2.a(1.0f); with two or three tiles nothing extra is added.
                if (shownTiles.count { it } == 1) {
                    w.c_2.b(composer, w.U_2.a(1.0f))
                }
                composer.q(false)
                composer.q(true)
            }
            composer.q(false)
            // Shown only for kind "limit" while split and with a non-empty list. The names are
            // joined with ", ".
            if (this.kind == "limit" && this.split && !(this.blockedList.value as Collection<*>).isEmpty()) {
                // blockedList.value is expected to be a List. The emptiness check needs only a
                // Collection, but the join casts to List.
                val stillOpen = (this.blockedList.value as List<*>).joinToString(", ")
                val stringRes7 = getFormattedStringRes(2131755086, arrayOf<Any?>(stillOpen), composer)
                // This line uses textColor at size 14 with line height 20, and it comes after the
                // tile row when that row is present.
                K.s1_2.b(stringRes7, null, this.textColor, p2.f.y(14), null, 0L, null, null, p2.f.y(20), 0, false, 0, 0, null, composer, 3072, 6, 130034)
            }
        } else {
            composer.R()
        }
        return Unit
    }
}
