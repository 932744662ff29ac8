package app.account.sync

import android.content.Context
import android.os.Looper
import app.prefs.BlockStore
import com.google.firebase.provider.FirebaseInitProvider
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowServiceManager

/**
 * The device as a Google sign-in finds it on a phone, with [email] ([name]) the account picked. No Android keystore
 * here, so the store opened on its plain fallback, which pauses backups: it is set on its encrypted form. Firebase's
 * start-up provider makes the default app. Robolectric's credential system service is a null proxy that never
 * answers; as on a phone without one, androidx.credentials then asks the provider that the manifest names.
 */
fun googleAccount(email: String, name: String) {
    BlockStore.plainFallbackState.value = false
    Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
    ShadowServiceManager.setServiceAvailability(Context.CREDENTIAL_SERVICE, false)
    System.setProperty("googleid.account", email)
    System.setProperty("googleid.name", name)
}

/** The account [googleAccount] picked is gone. */
fun forgetGoogleAccount() {
    System.clearProperty("googleid.account")
    System.clearProperty("googleid.name")
}

/** Runs the main looper, where Task listeners land, until [done] (20 s at most). */
fun loopUntil(done: () -> Boolean) {
    var waits = 0
    while (!done() && waits++ < 20_000) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(1)
    }
}
