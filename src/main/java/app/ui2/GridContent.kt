/*
 * Lays out a grid of itemsPerColumn rows by itemsPerRow cells and paints a selection rectangle
 * behind them. Five remembered objects hold the rectangle's left, right, top and bottom edges and
 * its pulse scale. They are created once from the first selected index and then shared by the
 * CellAnimation and the DotsBehindDrawer built here. Each remembered block (animation, drawer,
 * semantics, click action) is rebuilt only when an input checked beside it changes. Cells at or
 * past totalItems become empty spacers, and real cells get semantics, a click modifier and
 * contentSlot content.
 */
package app.ui2

class GridContent(
    private val gapDp: Float,
    private val itemsPerRow: Int,
    private val density: T0.b_2,
    private val selectedItemIndex: Int,
    private val totalItems: Int,
    private val isFirstLaunch: Boolean,
    private val borderColor: g0.x_2?,
    private val colors: app.theme.colors.AppColors,
    private val showCells: Boolean,
    private val cellHeightDp: Float,
    private val itemsPerColumn: Int,
    private val isCellEnabled: (Int) -> Boolean,
    private val cellLabel: (Int) -> String,
    private val feedback: o0.a_2,
    private val onCellClick: (Int) -> Unit,
    private val contentSlot: V.a_2
) : O5.f {
    override fun a(scopeObject: Any?, composerObject: Any?, changedObject: Any?): Any? {
        val scope = scopeObject as w.s_2
        val composer = composerObject as N.p_2
        val changed = (changedObject as Number).toInt()
        // dirty keeps changed as it is when any bit under mask 6 is set. Otherwise it adds 4 when
        // composer.f(scope) is true and 2 when it is false.
        val dirty = if ((changed and 6) == 0) changed or (if (composer.f(scope)) 4 else 2) else changed
        // Only composer.R() runs when dirty masked with 0x13 equals 18 and composer.D() is true.
        if ((dirty and 0x13) == 18 && composer.D()) {
            composer.R()
        } else {
            // Worked example: scope.a() of 340, 3 per row and gapDp 8 give (340 - 2 * 8) / 3 =
            // 108. The Px values below come from passing the dp sizes through density.w.
            val cellWidth = (scope.a() - (itemsPerRow - 1) * gapDp) / itemsPerRow
            val cellWidthPx = density.w(cellWidth).toFloat()
            val cellHeightPx = density.w(cellHeightDp).toFloat()
            val gapPx = density.w(gapDp).toFloat()
            val selected = g2.A_2.x(selectedItemIndex, 0, totalItems - 1)

            // Remembered edges of the selection rectangle and its pulse scale
            composer.X(758241006)
            // Each edge is created only when its slot holds the N.l_2.a marker, so its starting
            // value comes from the selection at first composition. After that, selection changes
            // move it through CellAnimation. With selected 4, 3 per row, cellWidthPx 100 and gapPx
            // 8, left starts at 108 and right at 208.
            var leftValue = composer.M()
            val empty = N.l_2.a
            if (leftValue === empty) {
                // selected % itemsPerRow throws ArithmeticException when itemsPerRow is 0.
                leftValue = r.e_2.a((cellWidthPx + gapPx) * (selected % itemsPerRow))
                composer.h0(leftValue)
            }
            val left = leftValue as r.d_2<Float, *>
            var rightValue = q.J_2.d(758242707, composer, false)
            if (rightValue === empty) {
                rightValue = r.e_2.a((cellWidthPx + gapPx) * (selected % itemsPerRow) + cellWidthPx)
                composer.h0(rightValue)
            }
            val right = rightValue as r.d_2<Float, *>
            var topValue = q.J_2.d(758244557, composer, false)
            if (topValue === empty) {
                // Rows step by cellHeightPx + gapPx. With cellHeightPx 60 and gapPx 8, selected 4
                // at 3 per row gives a top of 68 and a bottom of 128, the same targets
                // CellAnimation computes.
                topValue = r.e_2.a((cellHeightPx + gapPx) * (selected / itemsPerRow))
                composer.h0(topValue)
            }
            val top = topValue as r.d_2<Float, *>
            var bottomValue = q.J_2.d(758246226, composer, false)
            if (bottomValue === empty) {
                bottomValue = r.e_2.a((cellHeightPx + gapPx) * (selected / itemsPerRow) + cellHeightPx)
                composer.h0(bottomValue)
            }
            val bottom = bottomValue as r.d_2<Float, *>
            var pulseValue = q.J_2.d(758248101, composer, false)
            if (pulseValue === empty) {
                // The pulse scale starts at 1.0, the value PulseAnimation passes last.
                pulseValue = r.e_2.a(1.0f)
                composer.h0(pulseValue)
            }
            val pulse = pulseValue as r.d_2<Float, *>
            composer.q(false)

            composer.X(758250898)
            // Identity checks on the five remembered objects sit beside the layout values. A
            // replaced edge object, or any change to size, gap, row length, selection or
            // isFirstLaunch, yields a fresh CellAnimation.
            val layoutChanged = composer.c(cellWidthPx) or composer.c(gapPx) or composer.d(itemsPerRow) or composer.d(selected) or composer.c(cellHeightPx)
            val animationChanged = composer.g(isFirstLaunch) or layoutChanged or composer.h(left) or composer.h(right) or composer.h(top) or composer.h(bottom) or composer.h(pulse)
            var animation = composer.M()
            if (animationChanged || animation === empty) {
                // isFirstLaunch goes on to CellAnimation. When it
                // is true, the edges are set to their targets and no pulse runs.
                animation = CellAnimation(selected, isFirstLaunch, left, right, cellWidthPx, top, bottom, cellHeightPx, gapPx, itemsPerRow, pulse)
                composer.h0(animation)
            }
            composer.q(false)
            // N.d_2.g receives the same stored instance until one of the checks above fires.
            N.d_2.g(selected, cellWidthPx, animation as CellAnimation, composer)

            // The radius is half the cell height, so a cellHeightDp of 40 gives corners of 20 dp,
            // converted through density.w.
            val cornerRadius = density.w(cellHeightDp / 2).toFloat()
            // A null borderColor falls back to colors.bubble for the selection.
            val selectionColor = if (borderColor != null) borderColor.a else colors.bubble
            val trackColor = colors.shadow
            val modifier = Z.l_2.a
            val fillModifier = androidx.compose.foundation.layout.b_2.a.b()
            composer.X(758289189)
            val highlightColor = colors.track
            // Every value handed to DotsBehindDrawer is checked here or below. A change in
            // any of them builds a new drawer.
            val drawChanged = composer.g(showCells) or composer.d(totalItems) or composer.e(highlightColor) or composer.c(cellWidthPx) or composer.c(gapPx) or composer.d(itemsPerRow) or composer.c(cellHeightPx) or composer.c(cornerRadius) or composer.h(left) or composer.h(top) or composer.h(right) or composer.h(bottom) or composer.h(pulse) or composer.e(trackColor) or composer.e(selectionColor)
            val outlineColor = colors.borderTop
            val drawInvalid = drawChanged or composer.e(outlineColor)
            var drawBlock = composer.M()
            if (drawInvalid || drawBlock === empty) {
                // The drawer receives the edge and pulse objects themselves, not numbers read from
                // them.
                drawBlock = DotsBehindDrawer(showCells, totalItems, highlightColor, cellWidthPx, cellHeightPx, cornerRadius, left, top, right, bottom, pulse, gapPx, itemsPerRow, trackColor, selectionColor, outlineColor)
                composer.h0(drawBlock)
            }
            composer.q(false)
            // The drawing layer is emitted before the column of cells in the same parent.
            w.o_2.a(androidx.compose.ui.draw.a_2.a(fillModifier, drawBlock as O5.c_2), composer, 0)

            // The column of rows is spaced by gapDp. It is built with the same sequence as every
            // node below: open, set policy, locals, hash and modifier, then close.
            val columnPolicy = w.t_2.a(w.j_2.g(gapDp), Z.b_2.s, composer, 0)
            val columnHash = composer.P
            val columnLocals = composer.m()
            val columnModifier = Z.a_2.c(composer, modifier)
            val columnFactory = y0.i.b
            composer.b0()
            if (composer.O_3) {
                composer.l(columnFactory)
            } else {
                composer.k0()
            }
            N.d_2.S(composer, y0.i.e, columnPolicy)
            N.d_2.S(composer, y0.i.d, columnLocals)
            val setColumnHash = y0.i.f
            if (composer.O_3 || composer.M() != columnHash) {
                T4.d_2.o(columnHash, composer, columnHash, setColumnHash)
            }
            N.d_2.S(composer, y0.i.c, columnModifier)
            composer.X(-44121708)
            // Row r covers indexes from r * itemsPerRow to r * itemsPerRow + itemsPerRow - 1. With
            // 3 per row, row 1 holds 3, 4 and 5.
            for (row in 0 until itemsPerColumn) {
                val rowPolicy = w.S_2.a(w.j_2.g(gapDp), Z.b_2.p, composer, 0)
                val rowHash = composer.P
                val rowLocals = composer.m()
                val rowModifier = Z.a_2.c(composer, modifier)
                val rowFactory = y0.i.b
                composer.b0()
                if (composer.O_3) {
                    composer.l(rowFactory)
                } else {
                    composer.k0()
                }
                N.d_2.S(composer, y0.i.e, rowPolicy)
                N.d_2.S(composer, y0.i.d, rowLocals)
                val setRowHash = y0.i.f
                if (composer.O_3 || composer.M() != rowHash) {
                    T4.d_2.o(rowHash, composer, rowHash, setRowHash)
                }
                N.d_2.S(composer, y0.i.c, rowModifier)
                composer.X(860019866)
                for (column in 0 until itemsPerRow) {
                    composer.X(890839941)
                    val visibleCellIndex = (row * itemsPerRow) + column
                    composer.X(860022194)
                    // With totalItems 7, 3 per row and 3 rows, indexes 7 and 8 become spacers of
                    // cellWidth. This branch closes both open groups right away. The other branch
                    // closes one at once and the other after the box.
                    if (visibleCellIndex >= totalItems) {
                        // Empty placeholder keeps the last row aligned
                        w.c_2.b(composer, androidx.compose.foundation.layout.c_2.l(modifier, cellWidth))
                        composer.q(false)
                        composer.q(false)
                    } else {
                        composer.q(false)
                        // isCellEnabled's result goes to the click modifier together with the role
                        // and the click action.
                        val hasModifiers = isCellEnabled(visibleCellIndex)
                        val label = cellLabel(visibleCellIndex)
                        val cellModifier = W5.f.i(androidx.compose.foundation.layout.c_2.e(androidx.compose.foundation.layout.c_2.l(modifier, cellWidth), cellHeightDp), UiDefaults.cellShape)
                        composer.X(860037533)
                        // SelectedSemantics receives both this index and selected, so moving the
                        // selection rebuilds it in every cell.
                        val semanticsChanged = composer.d(visibleCellIndex) or composer.d(selected) or composer.f(label)
                        var semanticsBlock = composer.M()
                        if (semanticsChanged || semanticsBlock === empty) {
                            semanticsBlock = SelectedSemantics(visibleCellIndex, selected, label)
                            composer.h0(semanticsBlock)
                        }
                        composer.q(false)
                        val semanticsModifier = F0.l_2.a(cellModifier, false, semanticsBlock as O5.c_2)
                        composer.X(860044591)
                        // q.J_2.h is called only when the slot is empty. No input of this cell
                        // triggers a new source.
                        var source = composer.M()
                        if (source === empty) {
                            source = q.J_2.h(composer)
                        }
                        val interactionSource = source as androidx.compose.foundation.interaction.MutableInteractionSource
                        composer.q(false)
                        val role = F0.g_2(4)
                        composer.X(860047661)
                        // The click action also depends on selected, so every cell gets a new
                        // ValueChangeAction when the selection moves.
                        val clickChanged = composer.d(visibleCellIndex) or composer.d(selected) or composer.h(feedback) or composer.f(onCellClick)
                        var clickAction = composer.M()
                        if (clickChanged || clickAction === empty) {
                            clickAction = ValueChangeAction(visibleCellIndex, selected, feedback, onCellClick, 0)
                            composer.h0(clickAction)
                        }
                        composer.q(false)
                        val clickModifier = androidx.compose.foundation.a_2.c(semanticsModifier, interactionSource, null, hasModifiers, role, clickAction as O5.a_2, 8)

                        val boxPolicy = w.o_2.e(Z.b_2.e, false)
                        val boxHash = composer.P
                        val boxLocals = composer.m()
                        val boxModifier = Z.a_2.c(composer, clickModifier)
                        val boxFactory = y0.i.b
                        composer.b0()
                        if (composer.O_3) {
                            composer.l(boxFactory)
                        } else {
                            composer.k0()
                        }
                        N.d_2.S(composer, y0.i.e, boxPolicy)
                        N.d_2.S(composer, y0.i.d, boxLocals)
                        val setBoxHash = y0.i.f
                        if (composer.O_3 || composer.M() != boxHash) {
                            T4.d_2.o(boxHash, composer, boxHash, setBoxHash)
                        }
                        N.d_2.S(composer, y0.i.c, boxModifier)
                        // The slot receives the cell index and whether that index equals selected.
                        contentSlot.g(visibleCellIndex, visibleCellIndex == selected, composer, 6)
                        composer.q(true)
                        composer.q(false)
                    }
                }
                // Closes the row's cell group and then the row node, the same pair used to close
                // the column below.
                composer.q(false)
                composer.q(true)
            }
            composer.q(false)
            composer.q(true)
        }
        return Unit
    }
}
