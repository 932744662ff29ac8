package app.focus

import android.app.Activity
import com.elbetia.app.BlockActivity

/** Posted on an activity's window. Kind 27 (AudioFocusListener, after a loss): the block screen takes the audio focus back. */
class FocusRunnable(val activity: Activity, val kind: Int) : Runnable {
    override fun run() {
        if (!activity.isFinishing) (activity as BlockActivity).requestAudioFocus()
    }
}
