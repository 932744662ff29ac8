// Stands for androidx.compose.ui.hapticfeedback.HapticFeedback.
package o0

import androidx.compose.ui.hapticfeedback.HapticFeedback

interface a_2 : HapticFeedback
