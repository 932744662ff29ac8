package com.elbetia.app.service

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import kotlinx.coroutines.runBlocking
import app.prefs.BlockStore
import app.account.sync.CloudAccount
import app.account.sync.GuardUtils
import app.account.sync.BackupResult

object Health {

    // Guard health check: restarts a broken guard, refreshes it and queues a cloud backup.
    class Check(ctx: Context, params: WorkerParameters) : Worker(ctx, params) {
        override fun doWork(): Result {
            val ctx = applicationContext
            BlockStore.init(ctx)
            if (BlockStore.isOnboarded() && GuardUtils.needsHealing(ctx)) {
                GuardUtils.startGuard(ctx)
                // Gives the restarted guard 3 s to come up before it is checked again.
                Thread.sleep(3000)
                GuardUtils.needsHealing(ctx)
            }
            GuardUtils.refresh(ctx, true)
            if (!CloudAccount.isSignedIn || BlockStore.isBackupPaused) return Result.success()
            runCatching {
                val constraints = Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
                // KEEP leaves a backup that is already queued in place instead of adding one per
                // check; runCatching keeps an enqueue failure from failing the check.
                WorkManager.getInstance(ctx).beginUniqueWork(
                    "health_backup", ExistingWorkPolicy.KEEP,
                    OneTimeWorkRequestBuilder<Backup>().setConstraints(constraints).build()
                ).enqueue()
            }
            return Result.success()
        }
    }

    /** Guard verification retry: if the guard needs healing, starts it and re-checks after 3 s.
     *  A guard that is still broken is retried until the fifth attempt, then refreshed. */
    class GuardRetry(ctx: Context, params: WorkerParameters) : Worker(ctx, params) {
        override fun doWork(): Result {
            val ctx = applicationContext
            BlockStore.init(ctx)
            if (!BlockStore.isOnboarded()) return Result.success()
            // needsHealing returning false counts as healthy, with no restart.
            val healthy = if (!GuardUtils.needsHealing(ctx)) {
                true
            } else {
                GuardUtils.startGuard(ctx)
                Thread.sleep(3000)
                !GuardUtils.needsHealing(ctx)
            }
            if (healthy) return Result.success()
            // runAttemptCount starts at 0, so runs one to four retry; the fifth (count 4, 4 + 1 =
            // 5) refreshes instead and stops.
            return if (runAttemptCount + 1 < 5) Result.retry()
            else { GuardUtils.refresh(ctx, true); Result.success() }
        }
    }

    // Runs the cloud backup; retried unless it succeeded or was deferred.
    class Backup(ctx: Context, params: WorkerParameters) : Worker(ctx, params) {
        override fun doWork(): Result {
            BlockStore.init(applicationContext)
            if (CloudAccount.isSignedIn && !BlockStore.isBackupPaused) {
                // doWork runs on a WorkManager background thread, so blocking here does not hold
                // the main thread.
                val result = runBlocking { CloudAccount.backupNow() }
                // OK and DEFERRED both end the work; any other result is retried with WorkManager
                // backoff. Signed out or paused ends without a retry.
                if (result != BackupResult.OK && result != BackupResult.DEFERRED) return Result.retry()
                return Result.success()
            }
            return Result.success()
        }
    }
}
