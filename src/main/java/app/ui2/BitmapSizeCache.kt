/*
 * An LRU cache of image bitmaps keyed by string, whose size budget counts each entry as width
 * times height times 4 bytes.
 */
package app.ui2

import android.graphics.Bitmap
import android.util.LruCache
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asAndroidBitmap

class BitmapSizeCache(maxSize: Int) : LruCache<String, ImageBitmap>(maxSize) {
  override fun sizeOf(key: String, value: ImageBitmap): Int {
    val bitmap: Bitmap = value.asAndroidBitmap()
    return bitmap.height * bitmap.width * 4
  }
}
