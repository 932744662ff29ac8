// Stands for material3's TextKt: b is Text(text, modifier, color, fontSize, fontWeight, letterSpacing, textDecoration,
// textAlign, lineHeight, overflow, softWrap, maxLines, minLines, style) in packed form; default bits follow Text's own
// parameter list (fontStyle, fontFamily and onTextLayout, always default, are not passed).
package K

import N.colorOf
import N.p_2
import N.textUnitOf
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit

object s1_2 {
    @JvmStatic
    fun b(text: String, modifier: Modifier?, color: Long, fontSize: Long, fontWeight: FontWeight?, letterSpacing: Long,
          textDecoration: TextDecoration?, textAlign: Any?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int,
          minLines: Int, style: TextStyle?, composer: Composer, changed: Int, changed1: Int, default: Int) {
        // This b takes no fontStyle, fontFamily or onTextLayout, which the library's Text accepts,
        // so bits 4, 6 and 15 go unread and all three are always null.
        fun d(bit: Int) = default and (1 shl bit) != 0
        p_2.call(composer) {
            Text(
                text,
                if (d(1) || modifier == null) Modifier else modifier,
                if (d(2)) Color.Unspecified else colorOf(color),
                if (d(3)) TextUnit.Unspecified else textUnitOf(fontSize),
                null,
                if (d(5)) null else fontWeight,
                null,
                if (d(7)) TextUnit.Unspecified else textUnitOf(letterSpacing),
                if (d(8)) null else textDecoration,
                if (d(9)) null else textAlign as TextAlign?,
                if (d(10)) TextUnit.Unspecified else textUnitOf(lineHeight),
                if (d(11)) TextOverflow.Clip else overflowOf(overflow),
                if (d(12)) true else softWrap,
                if (d(13)) Int.MAX_VALUE else maxLines,
                if (d(14)) 1 else minLines,
                null,
                if (d(16) || style == null) LocalTextStyle.current else style
            )
        }
    }

    /**
     * Text(AnnotatedString, modifier, color, fontSize, letterSpacing, textDecoration, lineHeight, overflow, softWrap,
     * maxLines, minLines, inlineContent, onTextLayout, style); default bits follow Text's own list as in b.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun c(text: AnnotatedString, modifier: Modifier?, color: Long, fontSize: Long, letterSpacing: Long,
          textDecoration: TextDecoration?, lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int,
          inlineContent: Map<String, InlineTextContent>?, onTextLayout: Function1<*, *>?, style: TextStyle?, composer: Composer,
          changed: Int, default: Int) {
        // Here fontStyle, fontWeight, fontFamily and textAlign are always null, though the
        // library's Text accepts all four, so bits 4, 5, 6 and 9 go unread.
        fun d(bit: Int) = default and (1 shl bit) != 0
        p_2.call(composer) {
            Text(
                text,
                if (d(1) || modifier == null) Modifier else modifier,
                if (d(2)) Color.Unspecified else colorOf(color),
                if (d(3)) TextUnit.Unspecified else textUnitOf(fontSize),
                null, null, null,
                if (d(7)) TextUnit.Unspecified else textUnitOf(letterSpacing),
                if (d(8)) null else textDecoration,
                null,
                if (d(10)) TextUnit.Unspecified else textUnitOf(lineHeight),
                if (d(11)) TextOverflow.Clip else overflowOf(overflow),
                if (d(12)) true else softWrap,
                if (d(13)) Int.MAX_VALUE else maxLines,
                if (d(14)) 1 else minLines,
                if (d(15) || inlineContent == null) emptyMap() else inlineContent,
                if (d(16) || onTextLayout == null) ({}) else onTextLayout as (TextLayoutResult) -> Unit,
                if (d(17) || style == null) LocalTextStyle.current else style
            )
        }
    }

    /**
     * Only 2 and 3 map to a named overflow; any other value becomes Clip here, while the library's
     * Text keeps the overflow it is given.
     */
    private fun overflowOf(value: Int) = when (value) {
        2 -> TextOverflow.Ellipsis
        3 -> TextOverflow.Visible
        else -> TextOverflow.Clip
    }
}
