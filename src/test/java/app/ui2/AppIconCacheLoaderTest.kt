/*
 * Checks that the icon loader fills the given state with a bitmap of the installed app's icon. A
 * second loader for the same package must hand back the identical ImageBitmap, and a package the
 * package manager doesn't know must leave the state null.
 */
package app.ui2

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.ImageBitmap
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppIconCacheLoaderTest {
    @Test
    fun loadsAnIconOnceAndGivesNullForAnUnknownPackage() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val icon = BitmapDrawable(context.resources, Bitmap.createBitmap(12, 12, Bitmap.Config.ARGB_8888))
        shadowOf(context.packageManager).setApplicationIcon("com.example.chat", icon)

        val first = mutableStateOf<ImageBitmap?>(null)
        AppIconCacheLoader("com.example.chat", context).load(first)
        assertEquals(12, first.value!!.width)
        val second = mutableStateOf<ImageBitmap?>(null)
        AppIconCacheLoader("com.example.chat", context).load(second)
        // assertSame compares identity, so two separately built bitmaps with equal pixels would
        // fail here: the second load must hand back the very object the first one stored.
        assertSame(first.value, second.value)

        val unknown = mutableStateOf<ImageBitmap?>(null)
        AppIconCacheLoader("no.such.app", context).load(unknown)
        assertNull(unknown.value)
    }
}
