package app.limit

import app.prefs.BlockStore
import com.elbetia.app.PauseActivity

/**
 * The pause screen's way on (kind 0): the paused app ([pkg], its package) is let through without another pause
 * for [GRANT_MS] (the guard reads pause_grant_<pkg>), and the screen closes onto it.
 */
class PauseAction(val kind: Int, val pkg: String, val activity: PauseActivity) : O5.a_2 {
    override fun invoke(): Any? {
        BlockStore.prefs.edit().putLong("pause_grant_$pkg", System.currentTimeMillis() + GRANT_MS).apply()
        activity.finish()
        return Unit
    }

    companion object {
        const val GRANT_MS = 60_000L
    }
}
