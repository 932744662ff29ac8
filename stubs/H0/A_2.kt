// Stands for the SpanStyle constructor with defaults (its $default form): colours and text units packed, value classes
// boxed; a set mask bit leaves that argument at its default.
package H0

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.intl.LocaleList
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextGeometricTransform
import androidx.compose.ui.unit.TextUnit

fun A_2(color: Long, fontSize: Long, fontWeight: FontWeight?, fontStyle: Any?, fontSynthesis: Any?, fontFamily: FontFamily?,
        fontFeatureSettings: String?, letterSpacing: Long, baselineShift: Any?, textGeometricTransform: TextGeometricTransform?,
        localeList: LocaleList?, background: Long, textDecoration: TextDecoration?, shadow: Shadow?, mask: Int): SpanStyle {
    fun d(bit: Int) = mask and (1 shl bit) != 0
    return SpanStyle(
        if (d(0)) Color.Unspecified else N.colorOf(color),
        if (d(1)) TextUnit.Unspecified else N.textUnitOf(fontSize),
        if (d(2)) null else fontWeight,
        if (d(3)) null else fontStyle as FontStyle?,
        if (d(4)) null else fontSynthesis as FontSynthesis?,
        if (d(5)) null else fontFamily,
        if (d(6)) null else fontFeatureSettings,
        if (d(7)) TextUnit.Unspecified else N.textUnitOf(letterSpacing),
        if (d(8)) null else baselineShift as BaselineShift?,
        if (d(9)) null else textGeometricTransform,
        if (d(10)) null else localeList,
        if (d(11)) Color.Unspecified else N.colorOf(background),
        if (d(12)) null else textDecoration,
        if (d(13)) null else shadow,
    )
}
