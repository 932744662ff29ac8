/*
 * Draws a segmented control: a thumb one cell wide animates to the selected cell, and a row holds
 * one clickable cell per label. Cell width is the available width divided by the label count. It
 * sets the thumb's animation target and width. Each cell remembers its semantics block,
 * interaction source and click action in the composer, and rebuilds them only when their inputs
 * change. enabled is passed to every cell's click modifier, and a click hands the index, current
 * selection, haptics and onSelect to ValueChangeAction.
 */
package app.ui2

import K.s1_2
import androidx.compose.ui.Modifier
import app.semantics.SemanticsBlock
import app.theme.colors.AppColors

class SegmentBarContent(
  val segments: List<String>,
  val selectedIndex: Int,
  val colors: AppColors,
  val enabled: Boolean,
  val haptics: o0.a_2,
  val onSelect: (Int) -> Unit,
  val fontSize: Float) : O5.f {
  override fun a(scopeObject: Any?, composerObject: Any?, changedObject: Any?): Any {
    val scope = scopeObject as w.s_2
    val composer = composerObject as N.p_2
    val changed = (changedObject as Number).toInt()
    // When bits 1 and 2 of changed are clear, they are filled with 4 or 2 depending on
    // composer.f(scope).
    val dirty = if ((changed and 6) == 0) changed or (if (composer.f(scope)) 4 else 2) else changed
    // The body is bypassed through composer.R() when the masked dirty bits equal 18 and
    // composer.D() holds.
    if ((dirty and 0x13) == 18 && composer.D()) {
      composer.R()
    } else {
      val maxWidth = scope.a()
      val size = segments.size
      // The divisor is at least 1, so an empty list does not divide by zero; a width of 300 with 3
      // segments gives 100 per cell.
      val width = maxWidth / (if (size < 1) 1 else size)
      // labels longer than 9 characters use the compact text size and no padding
      val hasLongLabel = segments.any { it.length > 9 }
      // The target is the selected cell's left edge, so index 2 with a width of 100 animates
      // toward 200.
      val thumbOffset = r.h_2.a(
        selectedIndex * width,
        r.e_2.j(0.8f, 500.0f, null, 4),
        "segThumb",
        composer,
        432,
        8
      ).value as T0.e_2
      val thumbModifier = W5.f.i(
        androidx.compose.foundation.layout.c_2.b(
          androidx.compose.foundation.layout.c_2.l(
            androidx.compose.foundation.layout.a_2.e(thumbOffset.a),
            width
          ), 1.0f),
        B.e_2.a(8)
      )
      w.o_2.a(
        androidx.compose.foundation.a_2.a(thumbModifier, colors.segment, g0.r_2.a_3),
        composer, 0
      )
      val rowModifier: Modifier = androidx.compose.foundation.layout.c_2.c
      val rowPolicy = w.S_2.a(w.j_2.a, Z.b_2.p, composer, 0)
      val rowHash = composer.P
      val rowLocals = composer.m()
      val rowMaterialized = Z.a_2.c(composer, rowModifier)
      val rowConstructor = y0.i.b
      // The row and each cell follow the same order: begin the node, set the policy, locals and
      // modifier, and write the hash only on the O_3 path or when the stored hash differs.
      composer.b0()
      if (composer.O_3) {
        composer.l(rowConstructor)
      } else {
        composer.k0()
      }
      N.d_2.S(composer, y0.i.e, rowPolicy)
      N.d_2.S(composer, y0.i.d, rowLocals)
      val setRowHash = y0.i.f
      if (composer.O_3 || composer.M() != rowHash) {
        T4.d_2.o(rowHash, composer, rowHash, setRowHash)
      }
      N.d_2.S(composer, y0.i.c, rowMaterialized)
      composer.X(-1157980791)
      segments.forEachIndexed { index, label ->
        val isSelected = index == selectedIndex
        val cellModifier = androidx.compose.foundation.layout.c_2.b(w.U_2.a(1.0f), 1.0f)

        composer.X(-1532078129)
        // The semantics block is stored once and rebuilt only when isSelected changes.
        val selectedChanged = composer.g(isSelected)
        var semantics = composer.M()
        val empty = N.l_2.a
        if (selectedChanged || semantics == empty) {
          semantics = SemanticsBlock(5, isSelected)
          composer.h0(semantics)
        }
        composer.q(false)
        @Suppress("UNCHECKED_CAST")
        val semanticsModifier = F0.l_2.a(cellModifier, false, semantics as (Any?) -> Unit)

        composer.X(-1532076163)
        // The interaction source is created the first time and reused on later passes.
        var interactionSource = composer.M()
        if (interactionSource == empty) {
          interactionSource = q.J_2.h(composer)
        }
        val source = interactionSource as androidx.compose.foundation.interaction.MutableInteractionSource
        composer.q(false)

        val role = F0.g_2(4)
        composer.X(-1532072952)
        // The click action is rebuilt when index, selectedIndex, haptics or onSelect changes, so
        // it never calls a stale callback.
        val clickChanged = composer.d(index) or composer.d(selectedIndex) or composer.h(haptics) or composer.f(onSelect)
        var clickAction = composer.M()
        if (clickChanged || clickAction == empty) {
          clickAction = ValueChangeAction(index, selectedIndex, haptics, onSelect, 1)
          composer.h0(clickAction)
        }
        composer.q(false)
        @Suppress("UNCHECKED_CAST")
        val clickModifier = androidx.compose.foundation.a_2.c(
          semanticsModifier, source, null, enabled, role, clickAction as () -> Unit, 8
        )

        val boxPolicy = w.o_2.e(Z.b_2.e, false)
        val boxHash = composer.P
        val boxLocals = composer.m()
        val boxMaterialized = Z.a_2.c(composer, clickModifier)
        val boxConstructor = y0.i.b
        composer.b0()
        if (composer.O_3) {
          composer.l(boxConstructor)
        } else {
          composer.k0()
        }
        N.d_2.S(composer, y0.i.e, boxPolicy)
        N.d_2.S(composer, y0.i.d, boxLocals)
        val setBoxHash = y0.i.f
        if (composer.O_3 || composer.M() != boxHash) {
          T4.d_2.o(boxHash, composer, boxHash, setBoxHash)
        }
        N.d_2.S(composer, y0.i.c, boxMaterialized)

        // Unselected labels use subText; the selected label uses bg on dark colors and text
        // otherwise.
        val textColor = if (!isSelected) {
          colors.subText
        } else if (colors.dark) {
          colors.bg
        } else {
          colors.text
        }
        // With fontSize 42 and labels such as "Day" and "Week", no label exceeds 9 characters, so
        // the size is 14.
        val textSize = p2.f.y(if (hasLongLabel) 12 else if (fontSize > 40) 14 else 13)
        s1_2.b(
          label,
          androidx.compose.foundation.layout.a_2.i(Z.l_2.a, if (hasLongLabel) 0f else 4f, 0.0f, 2),
          textColor,
          textSize,
          M0.k_2.e,
          0L,
          null,
          null,
          0L,
          2,
          false,
          1,
          0,
          null,
          composer,
          196608,
          3120,
          120784
        )
        composer.q(true)
      }
      // This closes the X(-1157980791) group and then the row node. Every X call pairs with
      // q(false) and every b0 with q(true), so any new branch must keep these pairs balanced.
      composer.q(false)
      composer.q(true)
    }
    return Unit
  }
}
