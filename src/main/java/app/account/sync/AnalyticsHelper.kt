package app.account.sync

import android.content.Context
import android.os.Bundle
import app.prefs.BlockStore
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessaging

object AnalyticsHelper {
    /**
     * True unless accessing BlockStore throws.
     */
    fun isEnabled(): Boolean = runCatching { BlockStore; true }.getOrDefault(false)

    val defaultEventParams = mapOf("health_hours" to 6L)

    /** Sets Crashlytics / Analytics / FCM collection to [isEnabled] when Firebase is set up. */
    fun syncConsent(ctx: Context) {
        if (!isFirebaseReady(ctx)) return
        // Each SDK call is wrapped separately so a failure in one still lets the other two be
        // updated.
        runCatching { FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(isEnabled()) }
        runCatching { FirebaseAnalytics.getInstance(ctx).setAnalyticsCollectionEnabled(isEnabled()) }
        runCatching { FirebaseMessaging.getInstance().isAutoInitEnabled = isEnabled() }
    }

    /** Log a custom Analytics event — only when [isEnabled] AND Firebase is set up. */
    fun logEvent(ctx: Context, name: String, vararg params: Pair<String, Any>) {
        if (!isEnabled()) return
        if (!isFirebaseReady(ctx)) return
        runCatching {
            val bundle = Bundle()
            for ((key, value) in params) {
                // Every Number is stored as a Long, so fractions are truncated (2.7 becomes 2);
                // anything else is stored as its toString().
                when (value) {
                    is Number -> bundle.putLong(key, value.toLong())
                    else -> bundle.putString(key, value.toString())
                }
            }
            FirebaseAnalytics.getInstance(ctx).logEvent(name, bundle)
        }
    }

    /** True when at least one Firebase app is initialized. */
    fun isFirebaseReady(ctx: Context): Boolean = try {
        FirebaseApp.getApps(ctx).isNotEmpty()
    } catch (e: Throwable) {
        false
    }
}
