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
 * Row content for one reel item: app icon, title and status line, headline, an optional row of up
 * to three metric tiles and, for limits, the blocked-list line.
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
        val composable = o2 as N.p_2
        val index = (o3 as Number).toInt()
        // The body is skipped through R() only when the flags masked by 17 equal 16 and the
        // composer allows skipping. Any other flag value recomposes everything.
        if ((index and 17) != 16 || !composable.D()) {
            val verticalAlignment = Z.b_2.q
            val fillMax = Z.l_2.a
            val gapPadding = w.j_2.g(SpacingDimens.getSpacing8(composable))
            val arrangement = w.S_2.a(gapPadding, verticalAlignment, composable, 48)
            val anchor = composable.P
            val headlineModel = composable.m()
            val textModel = Z.a_2.c(composable, fillMax)
            val set = y0.i.b
            // On insert a new node is made from the factory. Otherwise the existing node is
            // reused. The same sequence repeats for each nested row below.
            composable.b0()
            if (composable.O_3) {
                composable.l(set)
            } else {
                composable.k0()
            }
            val contentModifier = y0.i.e
            N.d_2.S(composable, contentModifier, arrangement)
            val enrichDomainArticles = y0.i.d
            N.d_2.S(composable, enrichDomainArticles, headlineModel)
            val headerModifier = y0.i.f
            // The hash is rewritten only on insert or when the stored value differs, so an
            // unchanged item does no extra write.
            if (composable.O_3 || !(composable.M() == anchor)) {
                T4.d_2.o(anchor, composable, anchor, headerModifier)
            }
            val contentModel = y0.i.c
            N.d_2.S(composable, contentModel, textModel)
            // Every X(key) must be closed by q(false) on the same path, or the group structure
            // falls out of step. Each branch uses its own key so their slots never mix.
            composable.X(819351462)
            val prettyModel = composable.h(this.iconScale)
            var prettyCube = composable.M()
            // GraphicsLayerAction is rebuilt only when iconScale changed or the slot is still empty.
            // Otherwise the stored instance is reused across recompositions.
            if (prettyModel || prettyCube === N.l_2.a) {
                prettyCube = GraphicsLayerAction(this.iconScale.real, 0)
                composable.h0(prettyCube)
            }
            val prettyDims = prettyCube as O5.c_2
            composable.q(false)
            val prettyText = androidx.compose.ui.graphics.a_2.a(fillMax, prettyDims)
            val drawPrettyCube = w.o_2.e(Z.b_2.a, false)
            val drawPrettyText = composable.P
            val drawPrettyBox = composable.m()
            val composer = Z.a_2.c(composable, prettyText)
            composable.b0()
            if (composable.O_3) {
                composable.l(set)
            } else {
                composable.k0()
            }
            N.d_2.S(composable, contentModifier, drawPrettyCube)
            N.d_2.S(composable, enrichDomainArticles, drawPrettyBox)
            if (composable.O_3 || !(composable.M() == drawPrettyText)) {
                T4.d_2.o(drawPrettyText, composable, drawPrettyText, headerModifier)
            }
            N.d_2.S(composable, contentModel, composer)
            // Without an app label, a 44-sized box tinted with accentColor at 0.1 alpha stands
            // in for the icon, so the row keeps the same width.
            if (this.pkg.length > 0) {
                composable.X(2055684635)
                appIcon(this.pkg, this.appLabel, 44, composable, 384)
                composable.q(false)
            } else {
                composable.X(2055686422)
                val info = withShape(androidx.compose.foundation.layout.c_2.i(fillMax, 44f), B.e_2.a(14))
                w.o_2.a(androidx.compose.foundation.a_2.a(info, g0.x_2.c(this.accentColor, 0.1f), g0.r_2.a_3), composable, 0)
                composable.q(false)
            }
            composable.q(true)
            val clip = w.j_2.g(2f)
            val sizeDp = Z.b_2.s
            val requiredHeight = w.t_2.a(clip, sizeDp, composable, 6)
            val value = composable.P
            val set2 = composable.m()
            val borderList = Z.a_2.c(composable, fillMax)
            composable.b0()
            if (composable.O_3) {
                composable.l(set)
            } else {
                composable.k0()
            }
            N.d_2.S(composable, contentModifier, requiredHeight)
            N.d_2.S(composable, enrichDomainArticles, set2)
            if (composable.O_3 || !(composable.M() == value)) {
                T4.d_2.o(value, composable, value, headerModifier)
            }
            N.d_2.S(composable, contentModel, borderList)
            // Title priority: first the remaining count from "rb_len" (BlockStore.getRbMin() when
            // unset), then the app label when it is non-empty, then a fixed string.
            val localPrefs = if (this.isBreak) {
                composable.X(2055694737)
                val preferences = BlockStore.prefs
                val blockedListSize = preferences.getInt("rb_len", BlockStore.getRbMin())
                val stringRes = getFormattedStringRes(2131755116, arrayOf<Any?>(blockedListSize), composable)
                composable.q(false)
                stringRes
            } else if (this.appLabel.length > 0) {
                composable.X(2055698028)
                val stringRes2 = getFormattedStringRes(2131755098, arrayOf<Any?>(this.appLabel), composable)
                composable.q(false)
                stringRes2
            } else {
                q.J_2.o(composable, 2055700640, 2131755102, composable, false)
            }
            val screenWidth = p2.f.y(16)
            K.s1_2.b(localPrefs, null, this.accentColor, screenWidth, M0.k_2.m, 0L, null, null, 0L, 0, false, 0, 0, null, composable, 199680, 0, 131026)
            // Event time 1 is converted in the device's default zone. Only the completed and
            // failed messages use it.
            val hasLocalGuideAdminOrMod = LocalDateTime.ofInstant(Instant.ofEpochMilli(BlockStore.eventTimeMillis(1)), ZoneId.systemDefault())
            val formattedWorkTime = formatTime(hasLocalGuideAdminOrMod)
            // Status line priority is schedule, then break, then completed, then failed. Only
            // when none of these apply does a positive budget choose between the two fallback
            // strings.
            val formattedEpisodeText = if (this.hasSchedule) {
                composable.X(2055716065)
                val scheduleList = arrayOf<Any?>(this.scheduleLabel, formatTime(LocalDateTime.ofInstant(Instant.ofEpochMilli(this.untilMs), ZoneId.systemDefault())))
                val stringRes3 = getFormattedStringRes(2131755105, scheduleList, composable)
                composable.q(false)
                stringRes3
            } else if (this.isBreak) {
                composable.X(2055724440)
                val unlocksList = arrayOf<Any?>(BlockStore.getReelsCountToday(), formatTime(LocalDateTime.ofInstant(Instant.ofEpochMilli(this.untilMs), ZoneId.systemDefault())))
                val stringRes4 = getFormattedStringRes(2131755115, unlocksList, composable)
                composable.q(false)
                stringRes4
            } else if (this.isCompleted) {
                composable.X(2055732363)
                val stringRes5 = getFormattedStringRes(2131755089, arrayOf<Any?>(formattedWorkTime), composable)
                composable.q(false)
                stringRes5
            } else if (this.isFailed) {
                composable.X(2055734923)
                val stringRes6 = getFormattedStringRes(2131755084, arrayOf<Any?>(formattedWorkTime), composable)
                composable.q(false)
                stringRes6
            } else {
                if (this.budget.d() > 0L) {
                    q.J_2.o(composable, 2055737664, 2131755082, composable, false)
                } else {
                    q.J_2.o(composable, 2055739778, 2131755091, composable, false)
                }
            }
            K.s1_2.b(formattedEpisodeText, null, this.textColor, p2.f.y(13), null, 0L, null, null, p2.f.y(18), 0, false, 0, 0, null, composable, 3072, 6, 130034)
            composable.q(true)
            composable.q(true)
            val layoutAlternatives = w.j_2.g(SpacingDimens.getSpacing8(composable))
            val intHeader = sizeDp
            val dotRow = w.t_2.a(layoutAlternatives, intHeader, composable, 0)
            var dots = composable.P
            var dotString = composable.m()
            var dirName = Z.a_2.c(composable, fillMax)
            composable.b0()
            if (composable.O_3) {
                composable.l(set)
            } else {
                composable.k0()
            }
            N.d_2.S(composable, contentModifier, dotRow)
            N.d_2.S(composable, enrichDomainArticles, dotString)
            if (composable.O_3 || !(composable.M() == dots)) {
                T4.d_2.o(dots, composable, dots, headerModifier)
            }
            N.d_2.S(composable, contentModel, dirName)
            val timeTextSize = p2.f.y(34)
            val dateRow1 = M0.k_2.n
            val wordSingular = p2.f.y(37)
            val wordAppRes = p2.f.x(-0.68)
            K.s1_2.b(this.headline, androidx.compose.foundation.layout.c_2.f(fillMax, 150f, Float.NaN), this.accentColor, timeTextSize, dateRow1, wordAppRes, null, null, wordSingular, 0, false, 0, 0, null, composable, 199728, 6, 129872)
            composable.q(true)
            val instanceRowScope = BlockStore.getReelsCountToday()
            val wordOther = BlockStore.isReelsOn()
            // The reel-count tile needs reels switched on and at least one reel today.
            val weekStartDay = wordOther && instanceRowScope > 0
            // A null timer value hides the timer tile. The budget tile needs kind "timer" and a
            // budget above zero.
            val daysFromMonday = this.leftState.value as Long?
            val atCount = if (this.kind == "timer") this.budget.d() > 0L else false
            // Tiles are highlighted only when all three metrics are shown
            val isDailyCountRow = listOf(atCount, (this.leftState.value as Long?) != null, weekStartDay).count { it } == 3
            composable.X(-921568828)
            // The tile row is emitted only if at least one of the three metrics applies. The group
            // opened just above is closed after this block either way.
            if (atCount || daysFromMonday != null || weekStartDay) {
                val yearMonthSelector = w.j_2.g(8f)
                val monthDateWidth = this.textColor
                val tileBackground = this.accentColor
                val monthlyDateText = this.split
                val monthDailySelector = this.budget
                val monthlyDateWidth = this.usageState
                val weekFullday = w.S_2.a(yearMonthSelector, Z.b_2.p, composable, 6)
                val textVars = composable.P
                val textListModel = composable.m()
                val textDayDaysModel = Z.a_2.c(composable, fillMax)
                val textDayMonthsModel = y0.i.b
                composable.b0()
                if (composable.O_3) {
                    composable.l(textDayMonthsModel)
                } else {
                    composable.k0()
                }
                N.d_2.S(composable, contentModifier, weekFullday)
                N.d_2.S(composable, enrichDomainArticles, textListModel)
                if (composable.O_3 || !(composable.M() == textVars)) {
                    T4.d_2.o(textVars, composable, textVars, headerModifier)
                }
                N.d_2.S(composable, contentModel, textDayDaysModel)
                composable.X(819443124)
                if (atCount) {
                    // Budgets of one hour (3,600,000 ms) or more are formatted with p2.f.q, and
                    // shorter ones with p2.f.p. For example, 5,400,000 ms uses q and 1,800,000 ms
                    // uses p.
                    val statIcon = if (monthDailySelector.d() >= 3600000L) formatDuration(monthDailySelector.d()) else p2.f.p(monthDailySelector.d())
                    MetricTile(statIcon, getStringRes(2131755081, composable), monthDateWidth, tileBackground, isDailyCountRow, composable, 6)
                }
                composable.q(false)
                composable.X(819450601)
                if (daysFromMonday != null) {
                    val longTime = formatDuration(daysFromMonday)
                    // The " / " suffix with the usage value is added only when split, that value
                    // is above zero and no budget tile is shown. Otherwise it is empty.
                    val addTimeText = if (monthlyDateText && (monthlyDateWidth.value as Number).toLong() > 0L && !atCount) {
                        "${T4.d_2.t(" / ", formatDuration((monthlyDateWidth.value as Number).toLong()))}"
                    } else {
                        ""
                    }
                    val currentTimeFormatted = T4.d_2.f(longTime, addTimeText)
                    MetricTile(currentTimeFormatted, getStringRes(2131755093, composable), monthDateWidth, tileBackground, isDailyCountRow, composable, 6)
                }
                composable.q(false)
                composable.X(819458678)
                if (weekStartDay) {
                    val unlockPlural = getFormattedStringRes(2131755087, arrayOf<Any?>(instanceRowScope), composable)
                    val monthDailyColumn = getFormattedStringRes(2131755088, arrayOf<Any?>(formatReelCount(ReelsService.getReelsCounter())), composable)
                    MetricTile(unlockPlural, monthDailyColumn, monthDateWidth, tileBackground, isDailyCountRow, composable, 6)
                }
                composable.q(false)
                composable.X(819465079)
                // A single tile gets a trailing spacer
                val weeklySelector = listOf(atCount, daysFromMonday != null, weekStartDay)
                if (weeklySelector.count { it } == 1) {
                    w.c_2.b(composable, w.U_2.a(1.0f))
                }
                composable.q(false)
                composable.q(true)
            }
            composable.q(false)
            // Shown only for kind "limit" while split and with a non-empty list. The names are
            // joined with ", ".
            if (this.kind == "limit" && this.split && !(this.blockedList.value as Collection<*>).isEmpty()) {
                val monthColumn = (this.blockedList.value as List<*>).joinToString(", ")
                val stringRes7 = getFormattedStringRes(2131755086, arrayOf<Any?>(monthColumn), composable)
                K.s1_2.b(stringRes7, null, this.textColor, p2.f.y(14), null, 0L, null, null, p2.f.y(20), 0, false, 0, 0, null, composable, 3072, 6, 130034)
            }
        } else {
            composable.R()
        }
        return Unit
    }
}
