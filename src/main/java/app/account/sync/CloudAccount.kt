/*
 * Signs the user in to Firebase Auth with a Google ID token from Credential Manager, and keeps one
 * Firestore document per user holding the local store's JSON, its save time and an optional
 * earlier-day copy. After sign-in, syncAfterSignIn uploads, defers or imports and merges. Once the
 * store is marked synced, backupNow writes it, first letting keepDayCopy move an earlier day's
 * copy aside. Sign-out and account deletion clear the session, reset the "cloud_synced" and
 * "login_done" preferences, and bump BlockStore.changeSignal and its change listener. While
 * accountBusy is set during deletion, backupNow writes nothing, and every network wait is capped
 * by a timeout.
 */
package app.account.sync

import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.core.content.edit
import androidx.credentials.CredentialManager
import androidx.credentials.GetCredentialRequest
import app.prefs.BlockStore
import app.prefs.UsageTracker
import com.google.android.gms.tasks.Task
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GetSignInWithGoogleOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import core.SyncAction
import core.SyncState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import rules.RuleMatcher
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import java.util.UUID
import kotlin.coroutines.resume

/**
 * Google sign-in + cloud backup.
 *
 * Auth: Credential Manager.
 *
 * Backup: one JSON document per user in Firestore at users/{uid}.
 * Network calls are bounded by timeouts.
 */
object CloudAccount {

    /** True while a destructive account operation (currently deleteAccount) is running. */
    @Volatile
    var accountBusy = false

    /** Avatar of the signed-in user; dropped on sign-out. */
    @Volatile
    @JvmField
    var cachedAvatar: Bitmap? = null

    val auth: Lazy<FirebaseAuth> = lazy { FirebaseAuth.getInstance() }

    /** A main-thread Handler, made on first use (the settings post a task to it). */
    val lazyHandler: Lazy<Handler> = lazy { Handler(Looper.getMainLooper()) }

    val syncState = SyncState()

    val authStateListener = FirebaseAuth.AuthStateListener { }

    /**
     * The SupervisorJob keeps one failing child coroutine from cancelling the others in this
     * scope.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Lock that makes sendFeedback's check-and-replace of pendingFeedback a single step when calls
     * run at the same time.
     */
    val feedbackLock = Any()

    /** Last feedback write, keyed by its id, so a retry reuses a write still in flight. */
    var pendingFeedback: Pair<String, Task<Void>>? = null

    /** Day (year * 1000 + day of year) whose copy was last checked. */
    @Volatile
    var lastDayCopy = -1

    /** Waits for the task; its result, or null when it failed. */
    suspend fun <T> awaitResult(task: Task<T>): T? = suspendCancellableCoroutine { cont ->
        task.addOnCompleteListener { done -> cont.resume(if (done.isSuccessful) done.result else null) }
    }

    /** Waits for the task; whether it succeeded. */
    suspend fun awaitSuccess(task: Task<*>): Boolean = suspendCancellableCoroutine { cont ->
        task.addOnCompleteListener { done -> cont.resume(done.isSuccessful) }
    }

    // ==================== Identity ====================

    val userDocument: DocumentReference?
        get() {
            // Null when nobody is signed in, and callers treat that as having no cloud copy to
            // use.
            val uid = FirebaseAuth.getInstance().currentUser?.uid ?: return null
            return FirebaseFirestore.getInstance().collection("users").document(uid)
        }

    /**
     * runCatching turns any exception thrown while reading the current user into null.
     */
    val emailAddress: String?
        get() = runCatching { FirebaseAuth.getInstance().currentUser?.email }.getOrNull()

    /**
     * A blank display name becomes null, the same as a missing one.
     */
    val displayName: String?
        get() = runCatching { FirebaseAuth.getInstance().currentUser?.displayName }
            .getOrNull()?.takeIf { !it.isBlank() }

    /**
     * Any exception while reading the current user counts as signed out.
     */
    val isSignedIn: Boolean
        get() = runCatching { FirebaseAuth.getInstance().currentUser != null }.getOrDefault(false)

    // ==================== Feedback ====================

    suspend fun sendFeedback(message: String, report: String?, id: String): Boolean {
        // True only when the write succeeds within 20 seconds; an exception is logged and gives
        // false.
        return try {
            val data = mutableMapOf<String, Any>(
                "message" to message,
                "at" to System.currentTimeMillis(),
                "version" to "0.12.0",
                "phone" to "${Build.MANUFACTURER} ${Build.MODEL}",
            )
            // Only the first 20,000 characters of the report are sent.
            report?.let { data["report"] = it.take(20_000) }
            val task = synchronized(feedbackLock) {
                // A retry with the same id waits on the existing write unless that write has
                // already failed, in which case a new write is started. A write that already
                // succeeded is reused and reports success at once.
                val live = pendingFeedback?.takeIf { it.first == id }?.second
                if (live == null || (live.isComplete && !live.isSuccessful)) {
                    // Merge mode means a repeated write to the same id updates the fields rather
                    // than replacing the document.
                    FirebaseFirestore.getInstance()
                        .collection("feedback").document(id).set(data, SetOptions.merge())
                        .also { pendingFeedback = id to it }
                } else live
            }
            // A timeout yields null, which is not true, so it counts as failure. The write itself
            // may still finish and stays recorded in pendingFeedback.
            withTimeoutOrNull(20_000) { awaitSuccess(task) } == true
        } catch (e: Exception) {
            UsageTracker.error("Feedback", e)
            false
        }
    }

    // ==================== Sign in / out ====================

    suspend fun signInWithGoogle(context: Context): Boolean {
        return try {
            // A null token ends sign-in with false. Interactive failures throw instead and are
            // caught below.
            val idToken = getGoogleIdToken(context, false) ?: return false
            val authTask = FirebaseAuth.getInstance()
                .signInWithCredential(GoogleAuthProvider.getCredential(idToken, null))
            // awaitResult returns null both on failure and on timeout, so either case gives false.
            val result = withTimeoutOrNull(20_000) { awaitResult(authTask) }
            if (result == null) {
                // Signs out again if the timed-out sign-in still completes.
                authTask.addOnCompleteListener { if (it.isSuccessful) FirebaseAuth.getInstance().signOut() }
            }
            result != null
        } catch (e: Exception) {
            UsageTracker.error("Google sign-in", e)
            false
        }
    }

    /** Requests a Google ID token via Credential Manager. */
    suspend fun getGoogleIdToken(context: Context, quiet: Boolean): String? {
        // The client id is looked up by resource name at runtime. An id of 0 means the string is
        // absent, so null is returned without asking the user.
        val webClientId = context.resources
            .getIdentifier("default_web_client_id", "string", context.packageName)
            .takeIf { it != 0 }?.let(context::getString) ?: return null

        // Quiet requests only consider accounts already authorised for the app and allow
        // auto-select. Otherwise the explicit Sign in with Google flow is used.
        val option = if (quiet) {
            GetGoogleIdOption.Builder()
                .setServerClientId(webClientId)
                .setFilterByAuthorizedAccounts(true)
                .setAutoSelectEnabled(true)
                .setNonce(UUID.randomUUID().toString())
                .build()
        } else {
            GetSignInWithGoogleOption.Builder(webClientId)
                .setNonce(UUID.randomUUID().toString())
                .build()
        }
        return try {
            val result = CredentialManager.create(context)
                .getCredential(context, GetCredentialRequest(listOf(option)))
            GoogleIdTokenCredential.createFrom(result.credential.data).idToken
        } catch (e: Exception) {
            // Quiet failures return null so the caller can fall back to the interactive flow,
            // while interactive failures propagate.
            if (quiet) {
                Log.i("Account", "quiet Google token failed: ${e.javaClass.simpleName}")
                null
            } else throw e
        }
    }

    /**
     * Reconciles the local state with the account's cloud copy: uploads when
     * there is none, defers while the focus timer runs, else merges it in.
     */
    suspend fun syncAfterSignIn(): Boolean {
        return try {
            // error() throws IllegalStateException, which the catch below logs before returning
            // false.
            val doc = userDocument ?: error("no user")
            val snap = withTimeoutOrNull(20_000) { FetchDataJob(doc).run() } ?: error("read failed or timed out")
            val json = snap.getString("json")

            // The checks run in order: a missing cloud copy is uploaded even while the focus timer
            // runs, and only an import is deferred.
            val decision = when {
                json == null -> SyncAction.UPLOAD
                BlockStore.isFocusActive() -> SyncAction.DEFER
                else -> SyncAction.IMPORT
            }
            when (decision) {
                SyncAction.UPLOAD -> {
                    // The flag is set before backupNow, because backupNow calls back into
                    // syncAfterSignIn whenever BlockStore.isCloudSynced() reports false.
                    BlockStore.prefs.edit { putBoolean("cloud_synced", true) }
                    BlockStore.changeSignal.intValue += 1
                    BlockStore.changeListener?.invoke()
                    backupNow() == BackupResult.OK
                }
                SyncAction.DEFER -> {
                    UsageTracker.info("Sync: import deferred (focus timer running)")
                    // Returns true even though nothing was imported and "cloud_synced" stays
                    // unset.
                    scheduleBackup()
                    true
                }
                SyncAction.IMPORT -> {
                    // The local lists are captured before importBackup replaces them, so they can
                    // be merged back in.
                    val oldItems = BlockStore.getTasks()
                    val oldRules = BlockStore.getSchedules()
                    // json cannot be null on this branch, since IMPORT is chosen only when it is
                    // non-null. A refused import returns false.
                    if (!BlockStore.importBackup(json.orEmpty())) false
                    else {
                        // A local task is re-added only if no imported task has the same id or the
                        // same trimmed, case-insensitive name. For example, a local "Reading " is
                        // dropped when "reading" was imported, while a local task with an
                        // unmatched id and name is kept.
                        BlockStore.saveTasks(BlockStore.getTasks().toMutableList().also { checked ->
                            checked += oldItems.filter { old ->
                                BlockStore.getTasks().none { existing ->
                                    existing.id == old.id ||
                                        existing.name.trim().equals(old.name.trim(), ignoreCase = true)
                                }
                            }
                        })
                        // Local schedules are re-added unless RuleMatcher.matches pairs them with
                        // an imported one.
                        BlockStore.saveSchedules(BlockStore.getSchedules().toMutableList().also { checked ->
                            checked += oldRules.filter { old ->
                                BlockStore.getSchedules().none { existing -> RuleMatcher.matches(existing, old) }
                            }
                        })
                        BlockStore.prefs.edit { putBoolean("cloud_synced", true) }
                        BlockStore.changeSignal.intValue += 1
                        BlockStore.changeListener?.invoke()
                        // The upload result is ignored, so a completed import reports success even
                        // if this backup fails.
                        runCatching { backupNow() }
                        true
                    }
                }
            }
        } catch (e: Exception) {
            UsageTracker.error("Sync after sign-in", e)
            false
        }
    }

    /** Signs out of Firebase and drops the cached avatar. */
    fun clearSession() {
        cachedAvatar = null
        runCatching { FirebaseAuth.getInstance().signOut() }
    }

    suspend fun signOutAndReset() {
        if (isSignedIn) {
            // A final backup is tried only while signed in, capped at 5 seconds. Its result is
            // ignored, so sign-out always goes ahead.
            withTimeoutOrNull(5_000) { BackupNowJob().run() }
        }
        clearSession()
        BlockStore.prefs.edit { putBoolean("cloud_synced", false) }
        BlockStore.prefs.edit { putBoolean("login_done", false) }
        BlockStore.changeSignal.intValue += 1
        BlockStore.changeListener?.invoke()
    }

    /** Re-authenticates, deletes the cloud copy and then the account itself. */
    suspend fun deleteAccount(context: Context): Boolean {
        try {
            // With no signed-in user there is nothing to delete, and this counts as success.
            val user = FirebaseAuth.getInstance().currentUser ?: return true
            // The finally block clears this flag on every exit, including the early returns.
            accountBusy = true
            // The quiet token is tried first, then the account picker. An exception from the
            // picker is caught and logged below.
            val token = getGoogleIdToken(context, true) ?: getGoogleIdToken(context, false)
            if (token == null) {
                UsageTracker.info("Delete account: no Google token (picker closed?)")
                return false
            }
            // Firebase requires a recent sign-in before deleting a user, so reauthentication comes
            // first.
            if (!awaitStep("reauth", user.reauthenticate(GoogleAuthProvider.getCredential(token, null)))) {
                return false
            }
            val doc = userDocument
            // The document is deleted while the user is still authenticated. If that step fails,
            // the account is left in place.
            val copyDeleted = if (doc == null) true else awaitStep("copy", doc.delete())
            if (!copyDeleted) return false
            if (!awaitStep("account", user.delete())) return false
            // The same local reset as signOutAndReset, but without the final backup.
            clearSession()
            BlockStore.prefs.edit { putBoolean("cloud_synced", false) }
            BlockStore.prefs.edit { putBoolean("login_done", false) }
            BlockStore.changeSignal.intValue += 1
            BlockStore.changeListener?.invoke()
            return true
        } catch (e: Exception) {
            UsageTracker.error("Delete account", e)
            return false
        } finally {
            accountBusy = false
        }
    }

    /** One step of the account deletion; false when it failed or timed out. */
    suspend fun awaitStep(step: String, task: Task<*>): Boolean {
        // Only a timeout is logged here; a plain failure returns false silently.
        val done = withTimeoutOrNull(20_000) { awaitSuccess(task) }
        if (done != null) return done
        UsageTracker.info("Delete account: $step timed out")
        return false
    }

    // ==================== Backup ====================

    /** Hands the backup to the background scheduler. */
    fun scheduleBackup() {
        // Any exception, such as FirebaseApp not being initialised, is swallowed. The delay passed
        // is the remaining focus time in milliseconds, or 0 when BlockStore has no application
        // context.
        runCatching {
            val context = FirebaseApp.getInstance().applicationContext
            val appContext = BlockStore.applicationContext
            BackupScheduler.schedule(context, if (appContext != null) BlockStore.getFocusLeftMs(appContext) else 0L)
        }
    }

    suspend fun backupNow(): BackupResult {
        try {
            // A document is used only when a user is signed in, no account operation is running
            // and backups are not paused. Otherwise the result is FAILED.
            var doc = userDocument
            if (doc != null && !accountBusy) {
                if (BlockStore.isBackupPaused) doc = null
            } else {
                doc = null
            }
            if (doc == null) return BackupResult.FAILED

            // Before the first sync, a backup defers while focus runs and otherwise performs the
            // full sync. It reports OK only if the flag ended up set; for example, the DEFER
            // branch returns true but leaves the flag unset, giving DEFERRED.
            if (!BlockStore.isCloudSynced()) {
                if (BlockStore.isFocusActive()) {
                    scheduleBackup()
                    return BackupResult.DEFERRED
                }
                if (!syncAfterSignIn()) return BackupResult.FAILED
                return if (BlockStore.isCloudSynced()) BackupResult.OK else BackupResult.DEFERRED
            }
            // The earlier-day copy is kept unless "restore_prev" is explicitly false.
            if (BlockStore.prefs.getBoolean("restore_prev", true)) {
                keepDayCopy(doc)
            }
            // BackupUploadJob builds the store's JSON and writes it with the time as {json, at}.
            val written = withTimeoutOrNull(15_000) { BackupUploadJob(doc).run() }
            // A null result means the 15-second timeout elapsed, and false means the job reported
            // failure.
            if (written != true) {
                UsageTracker.info("Backup: write " + (if (written == null) "timed out" else "failed"))
            }
            return if (written == true) BackupResult.OK else BackupResult.FAILED
        } catch (e: Exception) {
            UsageTracker.error("Backup", e)
            return BackupResult.FAILED
        }
    }

    /** Once a day, keeps the copy saved on an earlier day as "prev" before it is overwritten. */
    suspend fun keepDayCopy(doc: DocumentReference) {
        val now = System.currentTimeMillis()
        val todayCalendar = Calendar.getInstance(TimeZone.getDefault())
        todayCalendar.timeInMillis = now
        // Day key: day 45 of year Y gives Y*1000+45. Keys rise across a year boundary, since day
        // 365 of Y is below day 1 of Y+1.
        val today = todayCalendar.get(Calendar.YEAR) * 1000 + todayCalendar.get(Calendar.DAY_OF_YEAR)
        // Runs at most once per day while the process lives, because lastDayCopy is kept only in
        // memory.
        if (lastDayCopy == today) return

        // A failed or timed-out read returns without marking the day, so the next backup tries
        // again.
        val snap = withTimeoutOrNull(20_000) { FetchDataJob(doc).run() } ?: return
        val json = snap.getString("json")
        val at = snap.getLong("at")
        if (json != null) {
            val zone = TimeZone.getDefault()
            if (at != null) {
                val savedCalendar = Calendar.getInstance(zone)
                savedCalendar.timeInMillis = at
                val savedDay = savedCalendar.get(Calendar.YEAR) * 1000 + savedCalendar.get(Calendar.DAY_OF_YEAR)
                val nowCalendar = Calendar.getInstance(zone)
                nowCalendar.timeInMillis = now
                val nowDay = nowCalendar.get(Calendar.YEAR) * 1000 + nowCalendar.get(Calendar.DAY_OF_YEAR)
                // Only a copy saved on an earlier day than today is moved to "prev"; a copy saved
                // earlier today is left alone.
                if (savedDay < nowDay) {
                    val kept = withTimeoutOrNull(15_000) {
                        PrevCopySaveJob(doc, json, at).run()
                    }
                    val outcome = if (kept == true) "kept" else "not kept"
                    UsageTracker.info("Backup: day copy $outcome")
                    Log.i("Account", "day copy $outcome")
                    // The day is marked done whether or not the copy was kept, so a failed save is
                    // not retried that day.
                    lastDayCopy = today
                    return
                }
            }
        }
        // Reached when there is no cloud copy, no timestamp, or a copy saved today; the day is
        // marked done in each case.
        lastDayCopy = today
    }

    /** When the cloud copy was last written: 0 when there is none, null when it cannot be read. */
    suspend fun getLastSyncMs(): Long? {
        val doc = userDocument ?: return null
        val snap = withTimeoutOrNull(20_000) { FetchDataJob(doc).run() } ?: return null
        // A document without "at", or one that does not exist, reports 0.
        return snap.getLong("at") ?: 0L
    }

    /** Imports the cloud copy; returns when it was saved, or null when nothing was imported. */
    suspend fun restoreFromCloud(): Long? {
        try {
            val doc = userDocument
            val snap = if (doc == null) null else withTimeoutOrNull(20_000) { FetchDataJob(doc).run() }
            // With "restore_prev" on and a "prev" copy present, that copy and its "prevAt" time
            // are restored instead of the latest.
            val previous = if (BlockStore.prefs.getBoolean("restore_prev", true) && snap != null) {
                snap.getString("prev")
            } else null
            val json = previous ?: snap?.getString("json")
            val savedAt = if (previous != null) snap?.getLong("prevAt") else snap?.getLong("at")
            // Short-circuits, so importBackup is not called when there is no JSON.
            val imported = json != null && BlockStore.importBackup(json)
            val outcome = when {
                snap == null -> "read failed or timed out"
                json == null -> "no saved copy on this account"
                // The refusal reason is inferred for the log only; importBackup itself returns
                // just a Boolean.
                !imported && BlockStore.isFocusActive() -> "refused, focus timer running"
                !imported -> "refused, not a Sophrona copy"
                else -> {
                    val kind = if (previous != null) "day-before" else "latest"
                    "ok, " + kind + " copy saved " + savedAt?.let { Date(it) }
                }
            }
            UsageTracker.info("Restore: $outcome")
            Log.i("Account", "restore: $outcome")
            // An imported copy without a timestamp returns 0, keeping null only for "nothing
            // imported".
            return if (imported) savedAt ?: 0L else null
        } catch (e: Exception) {
            UsageTracker.error("Restore", e)
            return null
        }
    }
}
