package Y4

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.elbetia.app.service.ReelsService

/** Receiver the reels service registers for SCREEN_OFF (mode 4): the screen going off ends the session. */
class DelayedTask(val service: ReelsService, val mode: Int) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        ReelsService.log("screen off")
        service.resetSession()
    }
}
