/*
 * Gets an app's icon from the package manager, converts it to a Compose bitmap, stores it in the
 * shared icon cache and returns it.
 */
package app.ui2

import android.content.Context
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.core.graphics.drawable.toBitmap

class AppIconLoader(
    private val context: Context,
    private val packageName: String,
) {

    suspend fun load(): ImageBitmap? {
        return try {
            val icon = context.getPackageManager().getApplicationIcon(packageName)
            val bitmap = icon.toBitmap()
            bitmap.asImageBitmap().also { iconCache.put(packageName, it) }
        } catch (_: Exception) {
            null
        }
    }
}
