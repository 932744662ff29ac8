/*
 * Reads the visible text at index in one node, logs a hash of it and feeds the result into the
 * ReelsService session. Missing text retries with one fewer retry and, at zero retries, resets the
 * session if key is still current. Found text enters the package and may show the block screen.
 */
package app.account.sync

import android.util.Log
import android.view.accessibility.AccessibilityNodeInfo
import app.prefs.BlockStore
import com.elbetia.app.service.ReelsService

class FbReelTask(
    val service: ReelsService,
    val node: AccessibilityNodeInfo,
    val index: Int,
    val retries: Int,
    val key: String
) : Runnable {
    override fun run() {
        if (!BlockStore.isReelsOn() || service.isLandscape) return
        val text = try { with(ReelsService) { node.firstVisibleText(index, true) } } catch (ignored: Exception) { null }
        val channelHash = if (text != null) W5.e_2.C0(Integer.toHexString(text.hashCode())) else "-"
        val desc = "fb reel $channelHash"
        // Only a line that differs from the previous one is logged, so repeated reads of the same
        // reel stay silent.
        if (desc != service.lastLogLine) {
            service.lastLogLine = desc
            Log.i("BHReels", desc)
            ReelsService.log(desc)
        }
        if (text == null && retries > 0) service.scheduleScanNode(key, node, index, retries - 1)
        if (text != null) {
            service.lastScrollNode = node
            service.onPackageEntered(key)
        } else if (retries == 0 && service.currentAppPackage == key) {
            service.resetSession()
        }
        if (text != null && ReelsService.isLimitReached()) service.showBlockScreen(key, 0L)
        // This also runs for null text, so the tracker sees misses too. A true result counts one
        // reel as "page".
        if (service.textTracker.update(text)) service.countReel(key, 1, "page")
    }
}
