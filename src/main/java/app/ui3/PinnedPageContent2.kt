/*
 * Builds one screen of a step-by-step flow as a single Compose-style lambda. It draws a header row
 * with a clickable icon tile, one progress segment per item and an action label, then a column
 * with subtitle, title and description, an optional text editor, the option rows, optional tip
 * cards and, on step 4, a note with one styled word. Texts are chosen by showPlaceholder first,
 * then editable, then string arrays indexed by selectedIndex. Every nested node repeats the same
 * call order on composer, and each b0 is closed by a later q(true) and each X by a q(false), so
 * changed branches must keep that pairing.
 */
package app.ui3

import app.theme.colors.iconBackground

class PinnedPageContent2(
    @JvmField val showPlaceholder: Boolean,
    @JvmField val editable: Boolean,
    @JvmField val selectedIndex: Int,
    @JvmField val selectedIndices: List<Int>,
    @JvmField val theme: app.theme.colors.AppColors,
    @JvmField val onClick: O5.a_2,
    @JvmField val onAction: O5.a_2,
    @JvmField val itemCount: Int,
    @JvmField val highlightIndex: Int,
    @JvmField val level: Int,
    @JvmField val showHint: Boolean,
    @JvmField val text: String,
    @JvmField val onTextChange: O5.c_2,
    @JvmField val enabled: Boolean,
    @JvmField val onCheckedChange: O5.a_2,
    @JvmField val options: Array<String>,
    @JvmField val onOptionSelected: O5.c_2,
    @JvmField val messageIds: D5.c_2,
) : O5.f {

    /**
     * o2 must be the N.p_2 composer and o3 a Number carrying the change flags, or the casts below
     * throw ClassCastException.
     */
    override fun a(o1: Any?, o2: Any?, o3: Any?): Any {
        val composer = o2 as N.p_2
        val changed = (o3 as Number).toInt()
        // The body runs unless changed masked with 0x11 equals 16 and D() returns true, in which
        // case only R() is called; for example changed = 17 gives 17 and always runs the body,
        // while changed = 16 gives 16 and defers to D().
        if ((changed and 0x11) != 16 || !composer.D()) {
            // Header row: icon tile, step progress and action label
            val centerVertically = Z.b_2.q
            // The 12 value is reused as the header spacing, the tile's shape argument, the action
            // label's second padding argument and the spacing inside tip cards and the note.
            val largeGap = 12f
            val headerArrangement = w.j_2.g(largeGap)
            val modifier = Z.l_2.a
            val headerPolicy = w.S_2.a(headerArrangement, centerVertically, composer, 54)
            val headerKeyHash = composer.P
            val headerLocals = composer.m()
            val headerModifier = Z.a_2.c(composer, modifier)
            val nodeFactory = y0.i.b
            // P and m are read and the modifier resolved before b0; then l(nodeFactory) runs when
            // O_3 is true and k0 otherwise, followed by policy, locals, key hash and modifier
            // through N.d_2.S in that order. The same sequence recurs for every node below.
            composer.b0()
            if (composer.O_3) {
                composer.l(nodeFactory)
            } else {
                composer.k0()
            }
            val setMeasurePolicy = y0.i.e
            N.d_2.S(composer, setMeasurePolicy, headerPolicy)
            val setLocals = y0.i.d
            N.d_2.S(composer, setLocals, headerLocals)
            val setKeyHash = y0.i.f
            // T4.d_2.o is called only when O_3 is true or M() differs from the hash read into
            // headerKeyHash, so an unchanged hash skips the call.
            if (composer.O_3 || composer.M() != headerKeyHash) {
                T4.d_2.o(headerKeyHash, composer, headerKeyHash, setKeyHash)
            }
            val setModifier = y0.i.c
            N.d_2.S(composer, setModifier, headerModifier)

            val tileSize = 44f
            // The 44 size comes from c_2.i, and B.e_2.a(largeGap) is handed to W5.f.i together
            // with it, so changing largeGap also changes the tile's shape argument.
            val tileClip = W5.f.i(androidx.compose.foundation.layout.c_2.i(modifier, tileSize), B.e_2.a(largeGap))
            val colors = theme
            val tileColor = colors.iconBackground
            val rectShape = g0.r_2.a_3
            // onClick reaches the tile only through clickableItem, which receives the tile
            // modifier already carrying tileColor and rectShape.
            val tileModifier = app.ui2.ComposeWidgetsKt.clickableItem(
                androidx.compose.foundation.a_2.a(tileClip, tileColor, rectShape), false, 0, null, onClick, composer, 0, 7
            )
            val tilePolicy = w.o_2.e(Z.b_2.e, false)
            val tileKeyHash = composer.P
            val tileLocals = composer.m()
            val tileContentModifier = Z.a_2.c(composer, tileModifier)
            composer.b0()
            if (composer.O_3) {
                composer.l(nodeFactory)
            } else {
                composer.k0()
            }
            N.d_2.S(composer, setMeasurePolicy, tilePolicy)
            N.d_2.S(composer, setLocals, tileLocals)
            if (composer.O_3 || composer.M() != tileKeyHash) {
                T4.d_2.o(tileKeyHash, composer, tileKeyHash, setKeyHash)
            }
            N.d_2.S(composer, setModifier, tileContentModifier)
            val tileIcon = g2.A_2.P(2131230856, 0, composer)
            val tileIconDescription = W5.f.M(2131755444, composer)
            val iconSize = 18f
            K.H.a(tileIcon, tileIconDescription, androidx.compose.foundation.layout.c_2.i(modifier, iconSize), colors.accent, composer, 384)
            // The icon is the tile's only child, and this q(true) closes the tile before the
            // progress row begins.
            composer.q(true)

            // One progress segment per item; segments past the highlighted one are faded
            val progressModifier = w.U_2.a(1.0f)
            val smallGap = 4f
            val progressArrangement = w.j_2.g(smallGap)
            val topAligned = Z.b_2.p
            val progressPolicy = w.S_2.a(progressArrangement, topAligned, composer, 6)
            val progressKeyHash = composer.P
            val progressLocals = composer.m()
            val progressContentModifier = Z.a_2.c(composer, progressModifier)
            composer.b0()
            if (composer.O_3) {
                composer.l(nodeFactory)
            } else {
                composer.k0()
            }
            N.d_2.S(composer, setMeasurePolicy, progressPolicy)
            N.d_2.S(composer, setLocals, progressLocals)
            if (composer.O_3 || composer.M() != progressKeyHash) {
                T4.d_2.o(progressKeyHash, composer, progressKeyHash, setKeyHash)
            }
            N.d_2.S(composer, setModifier, progressContentModifier)
            // itemCount fixes the segment count, so zero or a negative count draws no segments;
            // segmentCount is reused below as the second subtitle argument.
            composer.X(432199598)
            var segment = 0
            val segmentCount = itemCount
            val accentColor = colors.accent
            while (segment < segmentCount) {
                val segmentModifier = W5.f.i(
                    androidx.compose.foundation.layout.c_2.e(w.U_2.a(1.0f), smallGap), B.e_2.a(2f)
                )
                var segmentColor = accentColor
                // Segments up to highlightIndex + 1 keep the accent color; with highlightIndex = 2
                // and six items, segments 0 to 3 stay accent and 4 and 5 get g0.x_2.c(accent,
                // 0.12f).
                if (segment > highlightIndex + 1) {
                    segmentColor = g0.x_2.c(segmentColor, 0.12f)
                }
                w.o_2.a(androidx.compose.foundation.a_2.a(segmentModifier, segmentColor, rectShape), composer, 0)
                segment++
            }
            // The first call closes the group keyed for the loop, the second closes the progress
            // row itself.
            composer.q(false)
            composer.q(true)

            // The action label takes onAction through clickableItem, with tileSize as its first
            // size argument and NaN as its second, wrapped in a_2.h with smallGap and largeGap.
            val actionLabel = W5.f.M(2131755469, composer)
            val actionFontSize = p2.f.y(14)
            val semiBold = M0.k_2.e
            K.s1_2.b(
                actionLabel,
                androidx.compose.foundation.layout.a_2.h(
                    app.ui2.ComposeWidgetsKt.clickableItem(
                        androidx.compose.foundation.layout.c_2.f(modifier, tileSize, Float.NaN),
                        false, 0, null, onAction, composer, 6, 7
                    ),
                    smallGap, largeGap
                ),
                colors.text, actionFontSize, semiBold, 0L, null, null, 0L, 0, false, 0, 0,
                null, composer, 199680, 0, 131024
            )
            // Closes the header row; everything after sits in the column below it.
            composer.q(true)

            // Subtitle, title and description of the current step
            val contentModifier = app.ui2.ComposeWidgetsKt.fillWidth(composer, modifier)
            val mediumGap = 8f
            val columnArrangement = w.j_2.g(mediumGap)
            val startAlignment = Z.b_2.s
            val contentPolicy = w.t_2.a(columnArrangement, startAlignment, composer, 6)
            val contentKeyHash = composer.P
            val contentLocals = composer.m()
            val contentNodeModifier = Z.a_2.c(composer, contentModifier)
            val columnFactory = y0.i.b
            composer.b0()
            if (composer.O_3) {
                composer.l(columnFactory)
            } else {
                composer.k0()
            }
            val columnSetPolicy = y0.i.e
            N.d_2.S(composer, columnSetPolicy, contentPolicy)
            val columnSetLocals = y0.i.d
            N.d_2.S(composer, columnSetLocals, contentLocals)
            val columnSetKeyHash = y0.i.f
            if (composer.O_3 || composer.M() != contentKeyHash) {
                T4.d_2.o(contentKeyHash, composer, contentKeyHash, columnSetKeyHash)
            }
            val columnSetModifier = y0.i.c
            N.d_2.S(composer, columnSetModifier, contentNodeModifier)
            val editMode = editable
            val subtitle: String
            // In edit mode the subtitle is the single string 2131755462; otherwise it is formatted
            // with level and itemCount, so level 2 of 5 items passes [2, 5].
            if (editMode) {
                subtitle = q.J_2.e(composer, 1085223920, 2131755462, composer, false)
            } else {
                composer.X(1085225915)
                // The extra string 2131755447 is appended only when showHint is true; otherwise an
                // empty string is appended.
                subtitle = W5.f.N(2131755449, arrayOf<Any>(level, segmentCount), composer) +
                    (if (showHint) W5.f.M(2131755447, composer) else "")
                composer.q(false)
            }
            val subtitleFontSize = p2.f.y(13)
            K.s1_2.b(subtitle, null, colors.subText, subtitleFontSize, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 3072, 0, 131058)
            val step = selectedIndex
            val placeholderMode = showPlaceholder
            val title: String
            // showPlaceholder wins over editable, and only when both are false is the title read
            // from a string array indexed by selectedIndex.
            if (placeholderMode) {
                title = q.J_2.e(composer, 1085233133, 2131755467, composer, false)
            } else if (editMode) {
                composer.X(1085235408)
                composer.X(1085237019)
                // When W5.e_2.D0(text) gives an empty string, the fallback string 2131755465
                // becomes the name placed into the 2131755464 format; the inner X group wraps only
                // that choice.
                val trimmed = W5.e_2.D0(text).toString()
                val name = if (trimmed.length == 0) W5.f.M(2131755465, composer) else trimmed
                composer.q(false)
                title = W5.f.N(2131755464, arrayOf<Any>(name), composer)
                composer.q(false)
            } else {
                // Steps from 20 on use a second string array
                if (step >= 20) {
                    composer.X(1085240030)
                    title = W5.f.L(2130903062, composer)[step - 20]
                } else {
                    composer.X(1085241874)
                    title = W5.f.L(2130903054, composer)[step]
                }
                composer.q(false)
            }
            val titleFontSize = p2.f.y(26)
            val bold = M0.k_2.f
            val titleLineHeight = p2.f.y(31)
            K.s1_2.b(title, null, colors.accent, titleFontSize, bold, 0L, null, null, titleLineHeight, 0, false, 0, 0, null, composer, 199680, 6, 130002)
            val description: String
            // The description follows the same order as the title, with its own resource ids and
            // the same bounds on selectedIndex.
            if (placeholderMode) {
                description = q.J_2.e(composer, 1085248463, 2131755468, composer, false)
            } else if (editMode) {
                description = q.J_2.e(composer, 1085250735, 2131755463, composer, false)
            } else {
                if (step >= 20) {
                    composer.X(1085253344)
                    description = W5.f.L(2130903063, composer)[step - 20]
                } else {
                    composer.X(1085255252)
                    description = W5.f.L(2130903055, composer)[step]
                }
                composer.q(false)
            }
            val descriptionFontSize = p2.f.y(15)
            val descriptionLineHeight = p2.f.y(22)
            K.s1_2.b(description, null, colors.text, descriptionFontSize, null, 0L, null, null, descriptionLineHeight, 0, false, 0, 0, null, composer, 3072, 6, 130034)
            // Closes the text column, so the editor below is a sibling of the texts rather than a
            // child.
            composer.q(true)

            // Text input with save action
            composer.X(1032751388)
            // M() results are compared against this value; when M() returns it, or an input
            // changed, a new callback is built and stored with h0.
            val empty = N.l_2.a
            // The editor appears only while showPlaceholder is true, not in edit mode; the X group
            // around it opens and closes either way.
            if (placeholderMode) {
                val editorModifier = app.ui2.ComposeWidgetsKt.fillWidth(composer, modifier)
                val editorPolicy = w.t_2.a(w.j_2.g(mediumGap), startAlignment, composer, 6)
                val editorKeyHash = composer.P
                val editorLocals = composer.m()
                val editorNodeModifier = Z.a_2.c(composer, editorModifier)
                composer.b0()
                if (composer.O_3) {
                    composer.l(columnFactory)
                } else {
                    composer.k0()
                }
                N.d_2.S(composer, columnSetPolicy, editorPolicy)
                N.d_2.S(composer, columnSetLocals, editorLocals)
                if (composer.O_3 || composer.M() != editorKeyHash) {
                    T4.d_2.o(editorKeyHash, composer, editorKeyHash, columnSetKeyHash)
                }
                N.d_2.S(composer, columnSetModifier, editorNodeModifier)
                val editorHint = W5.f.M(2131755423, composer)
                val editorHintFontSize = p2.f.y(13)
                K.s1_2.b(editorHint, null, colors.subText, editorHintFontSize, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 3072, 0, 131058)
                val saveLabel = W5.f.M(2131755466, composer)
                composer.X(1085269252)
                val isEnabled = enabled
                val enabledChanged = composer.g(isEnabled)
                val onSave = onCheckedChange
                // Kotlin's or does not short-circuit, so f(onSave) is always called even when
                // g(isEnabled) already returned true, keeping the composer calls the same on every
                // pass.
                val invalid = enabledChanged or composer.f(onSave)
                var remembered = composer.M()
                if (invalid || remembered == empty) {
                    // The callback is rebuilt only when enabled or onCheckedChange changes, so the
                    // same ActionCallback is reused across passes with unchanged inputs.
                    remembered = app.limit.ActionCallback(3, onSave, isEnabled)
                    composer.h0(remembered)
                }
                // The cast requires ActionCallback to be a () -> Unit; any other type throws
                // ClassCastException here.
                val saveAction = remembered as () -> Unit
                composer.q(false)
                // text and onTextChange come straight from the constructor, so the field shows
                // only what the caller passes back in text.
                app.ui2.ComposeWidgetsKt.TextInputField(text, onTextChange, saveLabel, null, null, 0, saveAction, 0, 2, composer, 100663296, 184)
                composer.q(true)
            }
            // Closes the group opened before the placeholder check, whether or not the editor was
            // drawn.
            composer.q(false)

            // Options, each given as "title|subtitle"
            val optionsPolicy = w.t_2.a(w.j_2.g(mediumGap), startAlignment, composer, 6)
            val optionsKeyHash = composer.P
            val optionsLocals = composer.m()
            val optionsNodeModifier = Z.a_2.c(composer, modifier)
            composer.b0()
            if (composer.O_3) {
                composer.l(columnFactory)
            } else {
                composer.k0()
            }
            N.d_2.S(composer, columnSetPolicy, optionsPolicy)
            N.d_2.S(composer, columnSetLocals, optionsLocals)
            if (composer.O_3 || composer.M() != optionsKeyHash) {
                T4.d_2.o(optionsKeyHash, composer, optionsKeyHash, columnSetKeyHash)
            }
            N.d_2.S(composer, columnSetModifier, optionsNodeModifier)
            composer.X(1085276728)
            val optionList = options
            val length = optionList.size
            var position = 0
            // position and optionIndex both start at 0 and advance together, so optionIndex always
            // equals the position in options; the third option gets index 2.
            var optionIndex = 0
            val selected = selectedIndices
            while (position < length) {
                val option = optionList[position]
                val nextIndex = optionIndex + 1
                val optionModifier = app.ui2.ComposeWidgetsKt.fillWidth(composer, modifier)
                val boxPolicy = w.o_2.e(Z.b_2.a, false)
                val boxKeyHash = composer.P
                val boxLocals = composer.m()
                val boxNodeModifier = Z.a_2.c(composer, optionModifier)
                val boxFactory = y0.i.b
                composer.b0()
                if (composer.O_3) {
                    composer.l(boxFactory)
                } else {
                    composer.k0()
                }
                N.d_2.S(composer, y0.i.e, boxPolicy)
                N.d_2.S(composer, y0.i.d, boxLocals)
                val boxSetKeyHash = y0.i.f
                if (composer.O_3 || composer.M() != boxKeyHash) {
                    T4.d_2.o(boxKeyHash, composer, boxKeyHash, boxSetKeyHash)
                }
                N.d_2.S(composer, y0.i.c, boxNodeModifier)
                val optionTitle = W5.e_2.z0(option, '|')
                val optionSubtitle = W5.e_2.w0(option, '|', "")
                // With selectedIndices [0, 2] and four options, rows 0 and 2 are checked; a
                // repeated index still checks its row once, and indices beyond options have no
                // row.
                val checked = selected.contains(optionIndex)
                composer.X(1593864405)
                val onSelect = onOptionSelected
                // Both checks run because or does not short-circuit; d(optionIndex) makes a row
                // rebuild its IndexedAction when its index differs from the stored one.
                val invalid = composer.f(onSelect) or composer.d(optionIndex)
                var remembered = composer.M()
                if (invalid || remembered == empty) {
                    remembered = app.ui2.IndexedAction(optionIndex, 2, onSelect)
                    composer.h0(remembered)
                }
                val selectAction = remembered as O5.a_2
                composer.q(false)
                // showHint is passed to every row as well as used in the subtitle.
                OptionRowKt.OptionRow(optionTitle, optionSubtitle, checked, showHint, selectAction, composer, 0)
                composer.q(true)
                position++
                optionIndex = nextIndex
            }
            // The first call closes the loop's group, the second closes the options column.
            composer.q(false)
            composer.q(true)

            // Tip cards, each message given as "title|body"
            composer.X(1032773665)
            val cardColor = colors.glass
            // Tip cards are drawn only in edit mode; otherwise the surrounding X group is opened
            // and closed with nothing inside.
            if (editMode) {
                val tipsPolicy = w.t_2.a(w.j_2.g(app.ui2.SpacingDimens.getSpacing12(composer)), startAlignment, composer, 0)
                val tipsKeyHash = composer.P
                val tipsLocals = composer.m()
                val tipsNodeModifier = Z.a_2.c(composer, modifier)
                val tipsFactory = y0.i.b
                composer.b0()
                if (composer.O_3) {
                    composer.l(tipsFactory)
                } else {
                    composer.k0()
                }
                N.d_2.S(composer, y0.i.e, tipsPolicy)
                N.d_2.S(composer, y0.i.d, tipsLocals)
                val tipsSetKeyHash = y0.i.f
                if (composer.O_3 || composer.M() != tipsKeyHash) {
                    T4.d_2.o(tipsKeyHash, composer, tipsKeyHash, tipsSetKeyHash)
                }
                N.d_2.S(composer, y0.i.c, tipsNodeModifier)
                composer.X(1085285593)
                val iterator = messageIds.iterator()
                while (iterator.hasNext()) {
                    // Each element of messageIds must be a Number, or the cast throws
                    // ClassCastException; its Int value is used as the string resource id.
                    val message = W5.f.M((iterator.next() as Number).toInt(), composer)
                    // 16 serves as the B.e_2.a shape argument, the a_2.g argument and the icon
                    // size in each card, while the note uses its own 16 and the 18 iconSize.
                    val cardPadding = 16f
                    val cardShape = B.e_2.a(cardPadding)
                    val cardBackground = androidx.compose.foundation.a_2.a(
                        W5.f.i(androidx.compose.foundation.layout.c_2.c(app.ui2.ComposeWidgetsKt.fillWidth(composer, modifier), 1.0f), cardShape),
                        cardColor, rectShape
                    )
                    val cardModifier = androidx.compose.foundation.layout.a_2.g(
                        l5.u_2.s(1f, g0.x_2.c(accentColor, 0.08f), cardBackground, cardShape), cardPadding
                    )
                    val cardPolicy = w.S_2.a(w.j_2.g(largeGap), topAligned, composer, 6)
                    val cardKeyHash = composer.P
                    val cardLocals = composer.m()
                    val cardNodeModifier = Z.a_2.c(composer, cardModifier)
                    val cardFactory = y0.i.b
                    composer.b0()
                    if (composer.O_3) {
                        composer.l(cardFactory)
                    } else {
                        composer.k0()
                    }
                    val cardSetPolicy = y0.i.e
                    N.d_2.S(composer, cardSetPolicy, cardPolicy)
                    val cardSetLocals = y0.i.d
                    N.d_2.S(composer, cardSetLocals, cardLocals)
                    val cardSetKeyHash = y0.i.f
                    if (composer.O_3 || composer.M() != cardKeyHash) {
                        T4.d_2.o(cardKeyHash, composer, cardKeyHash, cardSetKeyHash)
                    }
                    val cardSetModifier = y0.i.c
                    N.d_2.S(composer, cardSetModifier, cardNodeModifier)
                    K.H.a(
                        g2.A_2.P(2131230861, 0, composer), null,
                        androidx.compose.foundation.layout.c_2.i(
                            androidx.compose.foundation.layout.a_2.k(modifier, 0.0f, 2f, 0.0f, 0.0f, 13), cardPadding
                        ),
                        colors.accent, composer, 432
                    )
                    val textPolicy = w.t_2.a(w.j_2.g(smallGap), startAlignment, composer, 6)
                    val textKeyHash = composer.P
                    val textLocals = composer.m()
                    val textNodeModifier = Z.a_2.c(composer, modifier)
                    composer.b0()
                    if (composer.O_3) {
                        composer.l(cardFactory)
                    } else {
                        composer.k0()
                    }
                    N.d_2.S(composer, cardSetPolicy, textPolicy)
                    N.d_2.S(composer, cardSetLocals, textLocals)
                    if (composer.O_3 || composer.M() != textKeyHash) {
                        T4.d_2.o(textKeyHash, composer, textKeyHash, cardSetKeyHash)
                    }
                    N.d_2.S(composer, cardSetModifier, textNodeModifier)
                    val tipTitle = W5.e_2.z0(message, '|')
                    val tipTitleFontSize = p2.f.y(15)
                    val tipTitleWeight = M0.k_2.e
                    K.s1_2.b(tipTitle, null, colors.accent, tipTitleFontSize, tipTitleWeight, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 199680, 0, 131026)
                    val tipBody = W5.e_2.w0(message, '|', "")
                    val tipBodyFontSize = p2.f.y(13)
                    val tipBodyLineHeight = p2.f.y(18)
                    K.s1_2.b(tipBody, null, colors.subText, tipBodyFontSize, null, 0L, null, null, tipBodyLineHeight, 0, false, 0, 0, null, composer, 3072, 6, 130034)
                    // The first call closes the text column, the second the card row, once per
                    // message.
                    composer.q(true)
                    composer.q(true)
                }
                // Closes the loop's group and then the tips column.
                composer.q(false)
                composer.q(true)
            }
            composer.q(false)

            // Note with a highlighted word, shown on step 4 when the last selected option is 2
            if (step == 4) {
                // The result of C5.m_2.A0(selected) is cast to Int?; a null result or any value
                // other than 2 skips the note.
                val lastSelected = C5.m_2.A0(selected) as Int?
                if (lastSelected != null && lastSelected == 2) {
                    // cardColor, the 0.08 accent and the 16 radius are reused so the note matches
                    // the tip cards.
                    val fullWidth = androidx.compose.foundation.layout.c_2.c(modifier, 1.0f)
                    val noteRadius = 16f
                    val noteBackground = androidx.compose.foundation.a_2.a(W5.f.i(fullWidth, B.e_2.a(noteRadius)), cardColor, rectShape)
                    val borderWidth = 1f
                    val noteModifier = androidx.compose.foundation.layout.a_2.g(
                        l5.u_2.s(borderWidth, g0.x_2.c(accentColor, 0.08f), noteBackground, B.e_2.a(noteRadius)), noteRadius
                    )
                    val notePolicy = w.S_2.a(w.j_2.g(largeGap), topAligned, composer, 6)
                    val noteKeyHash = composer.P
                    val noteLocals = composer.m()
                    val noteNodeModifier = Z.a_2.c(composer, noteModifier)
                    val noteFactory = y0.i.b
                    composer.b0()
                    if (composer.O_3) {
                        composer.l(noteFactory)
                    } else {
                        composer.k0()
                    }
                    N.d_2.S(composer, y0.i.e, notePolicy)
                    N.d_2.S(composer, y0.i.d, noteLocals)
                    val noteSetKeyHash = y0.i.f
                    if (composer.O_3 || composer.M() != noteKeyHash) {
                        T4.d_2.o(noteKeyHash, composer, noteKeyHash, noteSetKeyHash)
                    }
                    N.d_2.S(composer, y0.i.c, noteNodeModifier)
                    K.H.a(
                        g2.A_2.P(2131230883, 0, composer), null,
                        androidx.compose.foundation.layout.c_2.i(
                            androidx.compose.foundation.layout.a_2.k(modifier, 0.0f, borderWidth, 0.0f, 0.0f, 13), iconSize
                        ),
                        colors.accent, composer, 432
                    )
                    val formatArgs = arrayOfNulls<Any>(1)
                    val highlight = W5.f.M(2131755152, composer)
                    formatArgs[0] = highlight
                    // The note string is formatted with the highlight string as its only argument.
                    val note = W5.f.N(2131755450, formatArgs, composer)
                    // A negative i0 result is clamped to 0, so the styled span starts at the
                    // note's first character; with note "Use Focus now" and highlight "Focus", i0
                    // returns 4, giving "Use ", styled "Focus" and " now".
                    var highlightStart = W5.e_2.i0(note, highlight, 0, false, 6)
                    if (highlightStart < 0) {
                        highlightStart = 0
                    }
                    val builder = H0.c_2()
                    val before = note.substring(0, highlightStart)
                    builder.c(before)
                    val highlightWeight = M0.k_2.e
                    val highlightColor = colors.accent
                    // The index returned by f must be passed back to d after the styled text is
                    // appended.
                    val styleIndex = builder.f(
                        H0.A_2(highlightColor, 0L, highlightWeight, null, null, null, null, 0L, null, null, null, 0L, null, null, 65530)
                    )
                    // finally makes d(styleIndex) run even if c(highlight) throws, so f and d stay
                    // paired on the builder.
                    try {
                        builder.c(highlight)
                    } finally {
                        builder.d(styleIndex)
                    }
                    // after starts highlight.length characters past highlightStart, skipping
                    // exactly the span appended in the style.
                    val after = note.substring(highlight.length + highlightStart)
                    builder.c(after)
                    val annotated = builder.g()
                    val noteFontSize = p2.f.y(14)
                    val noteLineHeight = p2.f.y(20)
                    // The annotated string goes to K.s1_2.c rather than K.s1_2.b, which takes the
                    // plain strings used elsewhere.
                    K.s1_2.c(annotated, null, colors.text, noteFontSize, 0L, null, noteLineHeight, 0, false, 0, 0, null, null, null, composer, 3072, 261106)
                    composer.q(true)
                }
            }
        } else {
            // Only reached when the masked flags equal 16 and D() returns true; no child nodes are
            // built on this path.
            composer.R()
        }
        return B5.o_2.a
    }
}
