package app.prefs

import android.content.Context

/**
 * Opens the store as a new process finds it. BlockStore and the log are objects that outlive a test in this JVM,
 * while Robolectric gives each test a new app: without this, a test would see the store of the first one.
 */
fun openFreshStore(app: Context) {
    BlockStore::class.java.getDeclaredField("prefs").apply { isAccessible = true }.set(null, null)
    BlockStore.clockLoaded = false
    BlockStore.cachedSchedulesJson = null
    UsageTracker.logFile = null
    BlockStore.init(app)
}
