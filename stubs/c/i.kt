// Stands for androidx.activity.result.ActivityResultLauncher: the launcher it wraps; b0(input) is launch(input).
package c

import androidx.activity.result.ActivityResultLauncher

class i(val real: ActivityResultLauncher<Any?>) {
    fun b0(input: Any?) = real.launch(input)
}
