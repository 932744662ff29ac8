package app.prefs

/**
 * Categories of known apps by package. Messaging apps are category 3: they stay blockable by
 * schedule, but the daily-limit plan leaves them out (BlockStore.getPlanApps).
 */
object AppCategories {
    val messaging = setOf(
        "com.whatsapp", "com.whatsapp.w4b", "org.telegram.messenger", "com.facebook.orca",
        "com.google.android.apps.messaging", "org.thoughtcrime.securesms", "com.viber.voip"
    )

    fun categoryOf(pkg: String): Int = if (pkg in messaging) 3 else 0
}
