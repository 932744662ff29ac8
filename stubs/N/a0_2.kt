// Stands for androidx.compose.runtime.MutableState as compiled-form code types it; N.h0_2 wraps a real one.
package N

import androidx.compose.runtime.MutableState

interface a0_2<T> : MutableState<T>
