/*
 * Suspends until any needed load returns, then writes result once; with useCache false,
 * CloudAccount is never read.
 */
package app.ui3

import android.graphics.Bitmap
import app.account.sync.CloudAccount
import app.account.sync.LoadAvatarTask

class LoadBitmapCoroutine(
    val useCache: Boolean,
    val result: N.a0_2<Bitmap?>,
) : suspend (Y5.E_2) -> Unit {
    override suspend fun invoke(scope: Y5.E_2) {
        // Cached bitmap if present, otherwise loaded on the background dispatcher
        val bitmap: Bitmap? = if (useCache) {
            (CloudAccount.cachedAvatar
                ?: Y5.F_2.D(Y5.N_2.b, LoadAvatarTask(2, null) as suspend Y5.E_2.() -> Any?)) as Bitmap?
        } else {
            null
        }
        // Written on every call, so false useCache clears an earlier bitmap.
        result.value = bitmap
    }
}
