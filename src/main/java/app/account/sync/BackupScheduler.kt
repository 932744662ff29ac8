package app.account.sync

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.elbetia.app.service.Health
import java.util.concurrent.TimeUnit

/** Queues the background backup (Health's Backup worker) for when the network is up. */
object BackupScheduler {
    /** [focusLeftMs] puts the backup off until the focus window has ended; 0 runs it as soon as it can. */
    fun schedule(ctx: Context, focusLeftMs: Long) {
        val constraints = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
        // Same unique name as the health check's backup; REPLACE moves a queued one to the new time.
        WorkManager.getInstance(ctx).enqueueUniqueWork(
            "health_backup", ExistingWorkPolicy.REPLACE,
            OneTimeWorkRequestBuilder<Health.Backup>().setConstraints(constraints)
                .setInitialDelay(focusLeftMs, TimeUnit.MILLISECONDS).build()
        )
    }
}
