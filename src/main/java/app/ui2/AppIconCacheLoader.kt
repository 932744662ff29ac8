/*
 * Fills a Compose state with a package's icon, taking it from the shared icon cache first and
 * loading it on the IO dispatcher only on a miss.
 */
package app.ui2

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.ImageBitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AppIconCacheLoader(
    private val packageName: String,
    private val context: Context,
) {

    suspend fun load(state: MutableState<ImageBitmap?>) {
        state.value = iconCache.get(packageName)
            ?: withContext(Dispatchers.IO) {
                AppIconLoader(context, packageName).load()
            }
    }
}
