// Stands for androidx.compose.ui.text.AnnotatedString.Builder (final there, so held here): c append, f pushStyle,
// d pop(index), g toAnnotatedString.
package H0

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle

class c_2 {
    val real = AnnotatedString.Builder()

    fun c(text: String) = real.append(text)
    fun f(style: SpanStyle): Int = real.pushStyle(style)
    fun d(index: Int) = real.pop(index)
    fun g(): AnnotatedString = real.toAnnotatedString()
}
