/*
 * Runs CloudAccount's sign-in, backup, restore, sign-out, delete and feedback paths under
 * Robolectric. Every test starts from a fresh store with a picked Google account and forgets the
 * account afterwards. Cloud documents are read back as JSON files under
 * filesDir/firestore/<collection>/<id>.json. Suspend calls go through drive, which keeps pumping
 * the main looper where Task listeners land.
 */
package app.account.sync

import android.graphics.Bitmap
import androidx.compose.runtime.mutableStateOf
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import app.prefs.BlockStore
import app.prefs.UsageTracker
import app.prefs.openFreshStore
import app.ui3.RemoteRequestFlow
import com.elbetia.app.R
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.concurrent.Executors
import kotlin.coroutines.CoroutineContext

/**
 * The coroutines opt-in is for Deferred.getCompleted, which drive uses.
 */
@RunWith(RobolectricTestRunner::class)
@OptIn(ExperimentalCoroutinesApi::class)
class CloudAccountTest {
    private val app = RuntimeEnvironment.getApplication()
    private val users = File(app.filesDir, "firestore/users")

    @Before
    fun openStore() {
        // The store is reset before the account is set up, so no test sees an earlier test's
        // settings.
        openFreshStore(app)
        googleAccount("ada@example.com", "Ada Lovelace")
    }

    @After
    fun closeStore() = forgetGoogleAccount()

    /** Runs [block] (off the main thread unless told) to its end. */
    private fun <T> drive(context: CoroutineContext = Dispatchers.IO, block: suspend () -> T): T {
        // With Dispatchers.Main the block only runs because loopUntil idles the main looper.
        val job = CoroutineScope(context).async { block() }
        loopUntil { job.isCompleted }
        // getCompleted rethrows the block's failure, and it throws too if the 20 s wait ran out
        // first.
        return job.getCompleted()
    }

    /**
     * The copy is named by the user's uid, so it can only be read while signed in.
     */
    private fun cloudCopy() = File(users, FirebaseAuth.getInstance().currentUser!!.uid + ".json")

    @Test
    fun signsInBacksUpTheStoreAndRestoresIt() {
        // commit is synchronous, so the values are in the store before the upload reads it.
        BlockStore.prefs.edit().putInt("goal_min", 90).putString("user_name", "Ada").commit()
        assertTrue(drive { CloudAccount.signInWithGoogle(app) })
        assertTrue(CloudAccount.isSignedIn)
        assertEquals("Ada Lovelace", CloudAccount.displayName)
        // No cloud copy yet: the reconcile after sign-in uploads the store's backup JSON.
        assertTrue(drive { CloudAccount.syncAfterSignIn() })
        val doc = JSONObject(cloudCopy().readText())
        // The backup travels as a string inside the document and must be parsed a second time.
        val json = JSONObject(doc.getString("json"))
        assertEquals("build-habits", json.getString("app"))
        assertEquals(90, json.getInt("goal_min"))
        // goal_min sits at the top level, but user_name is nested under "more".
        assertEquals("Ada", json.getJSONObject("more").getString("user_name"))
        // The stored last-sync time equals the document's "at" field.
        assertEquals(doc.getLong("at"), drive { CloudAccount.getLastSyncMs() })

        // Local data cleared: the restore brings the settings back and tells when they were saved.
        BlockStore.prefs.edit().clear().commit()
        assertEquals(doc.getLong("at"), drive { CloudAccount.restoreFromCloud() })
        assertEquals(90, BlockStore.prefs.getInt("goal_min", 0))
        assertEquals("Ada", BlockStore.prefs.getString("user_name", null))
    }

    @Test
    fun signOutKeepsTheCopyAndDeleteRemovesIt() {
        // && skips the sync if sign-in fails, so the assertion fails instead.
        assertTrue(drive { CloudAccount.signInWithGoogle(app) && CloudAccount.syncAfterSignIn() })
        BlockStore.prefs.edit().putBoolean("login_done", true).commit()
        CloudAccount.cachedAvatar = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
        val copy = cloudCopy()
        // Sign-out clears login_done, the avatar and the synced flag, but it leaves the cloud file
        // in place.
        drive { CloudAccount.signOutAndReset() }
        assertFalse(CloudAccount.isSignedIn)
        assertNull(CloudAccount.cachedAvatar)
        assertFalse(BlockStore.prefs.getBoolean("login_done", true))
        assertFalse(BlockStore.isCloudSynced())
        assertTrue(copy.exists())

        // The account was picked before, so the quiet token re-authenticates; copy and account go.
        assertTrue(drive { CloudAccount.signInWithGoogle(app) })
        // Deleting the account removes the user's document and signs out.
        assertTrue(drive { CloudAccount.deleteAccount(app) })
        assertFalse(copy.exists())
        assertFalse(CloudAccount.isSignedIn)
    }

    @Test
    fun feedbackFormSendsToTheFeedbackCollection() {
        // The form's fields: message, report and the send's id; the toast needs the main thread.
        val message = mutableStateOf(" It works ")
        // Run on Main because the flow shows a toast.
        drive(Dispatchers.Main) {
            RemoteRequestFlow(app, message, mutableStateOf<String?>("log"), mutableStateOf("f1"), mutableStateOf(true)).run()
        }
        // The feedback document's id is the "f1" passed into the flow.
        val sent = JSONObject(File(app.filesDir, "firestore/feedback/f1.json").readText())
        // The message is stored trimmed of its surrounding spaces.
        assertEquals("It works", sent.getString("message"))
        assertEquals("log", sent.getString("report"))
        // After a send the form's message field is emptied.
        assertEquals("", message.value)
        assertEquals(app.getString(R.string.feedback_sent), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun backupWorkerBacksUpOnlyWhenSignedIn() {
        // A real single-thread executor runs the worker off the test thread, so loopUntil can poll
        // its state.
        WorkManagerTestInitHelper.initializeTestWorkManager(app,
            Configuration.Builder().setExecutor(Executors.newSingleThreadExecutor()).build(),
            WorkManagerTestInitHelper.ExecutorsMode.PRESERVE_EXECUTORS)
        val work = WorkManager.getInstance(app)
        fun scheduledBackup(): WorkInfo.State {
            CloudAccount.scheduleBackup()
            // single() asserts that the unique work "health_backup" has exactly one entry.
            val id = work.getWorkInfosForUniqueWork("health_backup").get().single().id
            // Marks the constraints as met so the worker can start at once.
            WorkManagerTestInitHelper.getTestDriver(app)!!.setAllConstraintsMet(id)
            loopUntil { work.getWorkInfoById(id).get()!!.state.isFinished }
            return work.getWorkInfoById(id).get()!!.state
        }
        // Signed out, the worker still succeeds but uploads nothing.
        assertEquals(WorkInfo.State.SUCCEEDED, scheduledBackup())
        // users.list() is null while the folder does not exist, hence isNullOrEmpty.
        assertTrue(users.list().isNullOrEmpty())

        assertTrue(drive { CloudAccount.signInWithGoogle(app) })
        assertEquals(WorkInfo.State.SUCCEEDED, scheduledBackup())
        // Once signed in, the same worker writes the user's copy holding the store's backup.
        assertEquals("build-habits", JSONObject(JSONObject(cloudCopy().readText()).getString("json")).getString("app"))
    }
}
