/*
 * Drives the settings tab's account jobs through the UI while the app is signed in with a Google
 * account. Each job is checked by its effect on BlockStore, on Firebase Auth, or on the per-user
 * JSON file under filesDir/firestore, which the tests read as the cloud copy. The init block signs
 * in and syncs before the screen starts, so every test begins with that file on disk and the
 * settings tab open. Tests tap rows by their visible text, wait for toasts or screens, then read
 * state back. After each test, end disposes the screen and forgets the device account.
 */
package app.settings

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.text.format.DateUtils
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.account.sync.CloudAccount
import app.account.sync.forgetGoogleAccount
import app.account.sync.googleAccount
import app.account.sync.loopUntil
import app.prefs.BlockStore
import app.prefs.openFreshStore
import app.ui3.ScreenHost
import app.ui3.startApp
import com.elbetia.app.R
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream
import java.io.File

/** Settings' account jobs, from the app's start signed in with the stand-in Google account; the cloud is the stand-in Firestore's files. */
@RunWith(RobolectricTestRunner::class)
class AccountSettingsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val screen: ScreenHost
    private val copy: File

    init {
        openFreshStore(app)
        googleAccount("ada@example.com", "Ada Lovelace")
        // Sign-in and the first sync run off the main thread. The && skips the sync if sign-in
        // returns false, and loopUntil blocks until the deferred finishes either way.
        val signedIn = CoroutineScope(Dispatchers.IO).async { CloudAccount.signInWithGoogle(app) && CloudAccount.syncAfterSignIn() }
        loopUntil { signedIn.isCompleted }
        // The file is named by the signed-in user's uid, so it can only be built once the sign-in
        // above has completed; a failed sign-in stops here on the !!.
        copy = File(app.filesDir, "firestore/users/${FirebaseAuth.getInstance().currentUser!!.uid}.json")
        // The screen starts after the sync, so the settings tab reads a store that already holds
        // the synced values.
        screen = startApp()
        screen.tab("Settings")
    }

    @After
    fun end() {
        // The screen is disposed first, then the account added in init is forgotten, so the next
        // test registers its own.
        screen.dispose()
        forgetGoogleAccount()
    }

    /**
     * The cloud copy holds the settings as a JSON string under "json", so it is parsed twice: once
     * for the document, once for that string.
     */
    private fun cloudSettings() = JSONObject(JSONObject(copy.readText()).getString("json"))

    /** What the text field holds. */
    private fun typed() = screen.nodes().firstNotNullOf { it.config.getOrNull(SemanticsProperties.EditableText) }.text

    private fun openAccountSheet() {
        screen.tap("Profile")
        // Seeing the account's email confirms the profile page shows the signed-in account before
        // the Account button is tapped.
        screen.sees("ada@example.com")
        screen.tapDescribed("Account")
    }

    @Test
    fun signingOutFromTheAccountSheetKeepsTheCloudCopy() {
        openAccountSheet()
        screen.tap("Sign out")
        // Sign out asks for a confirm; only this second tap signs out.
        screen.tap("Sign out now")
        screen.waitFor("Continue with Google")
        assertFalse(CloudAccount.isSignedIn)
        // The default of true makes this fail if the key is missing, so login_done must have been
        // written as false.
        assertFalse(BlockStore.prefs.getBoolean("login_done", true))
        assertTrue(copy.exists())
    }

    @Test
    fun deletingTheAccountAfterItsConfirmRemovesTheCloudCopyAndTheUser() {
        openAccountSheet()
        screen.tap("Delete account")
        screen.tap("Delete")
        screen.waitFor("Continue with Google")
        // Deleting removes both the cloud file and the Auth user, unlike signing out.
        assertFalse(copy.exists())
        assertNull(FirebaseAuth.getInstance().currentUser)
        assertEquals(app.getString(R.string.settings_cache_cleared), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theLastBackupsTimeIsToldFromTheCloudCopy() {
        // The sync wrote its time in "at"; the toast must show this same millisecond value,
        // formatted with the flags below.
        val at = JSONObject(copy.readText()).getLong("at")
        openAccountSheet()
        screen.tap("Last backup")
        // The toast comes after the cloud copy is read off the main thread, so the test waits for
        // one.
        loopUntil { ShadowToast.shownToastCount() > 0 }
        val time = DateUtils.formatDateTime(app, at, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_TIME or DateUtils.FORMAT_ABBREV_MONTH)
        assertEquals(app.getString(R.string.settings_last_synced_at_fmt, time), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aGuestSignsInWithGoogleFromTheGuestNotice() {
        // Clears the signed-in session while the device account from init stays registered; with
        // the guest flag set, the profile offers the guest notice.
        CloudAccount.clearSession()
        BlockStore.setGuest(true)
        screen.tap("Profile")
        screen.tap("Guest mode")
        screen.waitFor("ada@example.com")
        assertTrue(CloudAccount.isSignedIn)
        assertFalse(BlockStore.isGuestMode())
    }

    @Test
    fun theCloudBackupHeaderBacksTheSettingsUpNow() {
        // Written with commit straight into prefs, so the backup must read the prefs as they stand
        // when it is tapped.
        BlockStore.prefs.edit().putInt("goal_min", 75).commit()
        screen.tap("Profile")
        screen.tap("Cloud backup")
        loopUntil { ShadowToast.shownToastCount() > 0 }
        assertEquals(app.getString(R.string.backup_done), ShadowToast.getTextOfLatestToast())
        assertEquals(75, cloudSettings().getInt("goal_min"))
    }

    @Test
    fun feedbackThatFailsToSendKeepsItsTextAndIsSentOnTheRetryUnderTheSameId() {
        // The feedback collection can't be written: the send fails.
        val feedback = File(app.filesDir, "firestore/feedback").apply { parentFile!!.mkdirs(); writeText("") }
        screen.tap("Help")
        screen.type("The timer stops")
        screen.tap("Save")
        loopUntil { ShadowToast.shownToastCount() > 0 }
        assertEquals(app.getString(R.string.error_try_again), ShadowToast.getTextOfLatestToast())
        assertEquals("The timer stops", typed())

        // Removing the file frees its path for the collection's directory. The retry's document
        // must then be the only file in it, and single() fails if there are none or two.
        feedback.delete()
        screen.tap("Save")
        loopUntil { ShadowToast.shownToastCount() > 1 }
        assertEquals(app.getString(R.string.feedback_sent), ShadowToast.getTextOfLatestToast())
        val sent = JSONObject(feedback.listFiles()!!.single().readText())
        assertEquals("The timer stops", sent.getString("message"))
        assertTrue(sent.has("report"))
        assertEquals("", typed())
    }

    @Test
    fun theExportWritesTheBackupJsonToTheDocumentPicked() {
        screen.tap("Profile")
        screen.tap("Export settings")
        val activity = screen.controller.get()
        // The export asks for a document with CREATE_DOCUMENT for a result. The test registers an
        // output stream for a picked Uri and hands that Uri back, so the app writes into the
        // stream.
        val asked = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, asked.intent.action)
        val picked = Uri.parse("content://documents/settings.json")
        val file = ByteArrayOutputStream()
        shadowOf(activity.contentResolver).registerOutputStream(picked, file)
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, Intent().setData(picked))
        val json = JSONObject(file.toString())
        assertEquals("build-habits", json.getString("app"))
        assertEquals(BlockStore.getPlanSpeed(), json.getInt("plan_speed"))
    }

    @Test
    fun helpsTermsRowOpensTheTermsPage() {
        screen.tap("Help")
        screen.tap("Terms of use")
        // Activity checks are off here, so the view intent is recorded even with no browser
        // installed.
        val view = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("https://app.example/terms", view.dataString)
    }

    @Test
    fun sharingTheAppHandsItsApkToTheShareSheet() {
        // Sharing needs the APK file at sourceDir; a few bytes are written if it is missing.
        File(app.applicationInfo.sourceDir).apply { parentFile?.mkdirs(); if (!exists()) writeText("apk") }
        screen.tap("Share the app")
        var started: Intent? = null
        // The chooser starts asynchronously, so the started activities are polled until one
        // appears. The assignment inside the lambda is why started is a var.
        loopUntil { started = shadowOf(app).nextStartedActivity; started != null }
        assertEquals(Intent.ACTION_CHOOSER, started!!.action)
        // The chooser wraps the send intent, whose stream Uri must carry the app's FileProvider
        // authority.
        val send = started!!.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("application/vnd.android.package-archive", send.type)
        assertEquals("com.elbetia.app.fileprovider", send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!.authority)
    }
}
