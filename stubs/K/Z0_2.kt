// Stands for material3's SliderState as a slider's thumb and track get it for their scope: real is the library's
// (hosts hand the wrapped state on, so compiled-form code does not touch the experimental type itself).
@file:OptIn(ExperimentalMaterial3Api::class)

package K

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SliderState

data class Z0_2(val real: SliderState)
