package B1

import android.view.WindowManager
import androidx.annotation.RequiresApi

/** API 28 window-layout call. */
@RequiresApi(28)
object LayoutCompat {
    /** Lets the window reach into the display cutout along the short edges. */
    fun setCutoutMode(params: WindowManager.LayoutParams) {
        params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
    }
}
