package guard

import android.content.Context
import android.util.Log
import androidx.work.BackoffPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.elbetia.app.service.Health
import java.util.concurrent.TimeUnit

/** The guard's restart request and its trace lines. */
object GuardControl {
    const val RETRY_WORK = "guard_retry"

    /** Queues Health.GuardRetry, which starts the guard again and retries with backoff until it runs. */
    fun scheduleRestart(ctx: Context) {
        WorkManager.getInstance(ctx).enqueueUniqueWork(
            RETRY_WORK, ExistingWorkPolicy.KEEP,
            OneTimeWorkRequestBuilder<Health.GuardRetry>()
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 30, TimeUnit.SECONDS).build()
        )
    }

    /** Fine-grained guard decisions (front changes, skipped blocks), for logcat only. */
    fun trace(msg: String) {
        Log.d("BHGuard", msg)
    }
}
