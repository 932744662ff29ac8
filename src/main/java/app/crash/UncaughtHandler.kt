package app.crash

import app.prefs.UsageTracker

/**
 * Default handler installed by BlockStore.init (kind 1): writes the crash to the activity log,
 * which also reports it to Crashlytics, then hands it to the previous handler.
 */
class UncaughtHandler(val previous: Thread.UncaughtExceptionHandler?, val kind: Int) : Thread.UncaughtExceptionHandler {
    override fun uncaughtException(t: Thread, e: Throwable) {
        runCatching { UsageTracker.error("Crash on ${t.name}", e) }
        previous?.uncaughtException(t, e)
    }
}
