package app.compat

import android.app.AppOpsManager
import androidx.annotation.RequiresApi

/** App-ops checks that changed form across API levels. */
object AppOpsCompat {
    /** Mode of the usage-stats op for uid/pkg, read without throwing (API 29+ form). */
    @RequiresApi(29)
    fun checkUsageStatsOp(ops: AppOpsManager, uid: Int, pkg: String): Int =
        ops.unsafeCheckOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, uid, pkg)
}
