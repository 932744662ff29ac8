package M4

import app.prefs.UsageTracker

/** Writes a counted reel to the app's log file; run on ReelsService.logExecutor, off the event thread. */
class LogWriter(val pkg: String, val total: Int, val source: String) : Runnable {
    override fun run() = UsageTracker.info("reel $total $pkg ($source)")
}
