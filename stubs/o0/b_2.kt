// Stands for androidx.compose.ui.platform's PlatformHapticFeedback: the real haptics by delegation; a(type) performs
// HapticFeedbackType(type) (9 is TextHandleMove).
package o0

import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType

class b_2(val real: HapticFeedback) : a_2, HapticFeedback by real {
    fun a(type: Int) = real.performHapticFeedback(HapticFeedbackType(type))

    override fun equals(other: Any?) = other is b_2 && other.real == real
    override fun hashCode() = real.hashCode()
}
