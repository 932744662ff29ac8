package app.account.sync

import android.graphics.Rect
import app.feed.RetryRunnable
import com.elbetia.app.service.ReelsService

/** Repeating checks posted on the service's handler. [mode]: 0 = shade check, else = feed stall check. */
class ShadeWatcher(
    private val svc: ReelsService, private val mode: Int,
) : Runnable {
    /**
     * Mode 0 reposts itself only while a bubble exists, so removing the bubble ends the loop.
     */
    override fun run() {
        when (mode) {
            // hides the bubble while it is drawn above the open notification shade
            0 -> {
                val ring = svc.bubbleView
                if (ring != null) {
                    val hadBig = svc.hasBigSystemWindow()
                    // Counts polls in a row without the big system window. Any poll that sees it
                    // resets the count to 0.
                    svc.pollsWithoutShade = if (hadBig) 0 else svc.pollsWithoutShade + 1
                    // three polls in a row without the big system window turn the shade check back on
                    if (svc.bigWindowListed && svc.pollsWithoutShade >= 3) {
                        svc.bigWindowListed = false
                        ReelsService.log("shade check on: the big system window is gone")
                    }
                    val shadeOpen = !svc.bigWindowListed && hadBig
                    svc.shadeOpen = shadeOpen
                    // Once hidden, the bubble stays hidden while the shade is open and the windows
                    // are not scanned again.
                    val hide = if (!shadeOpen) false else if (svc.bubbleHidden) true else {
                        try {
                            val screenH = svc.resources.displayMetrics.heightPixels
                            val r = Rect()
                            val ws = svc.windows
                            val shadeLayer = ws.firstOrNull { it.id == svc.systemWindowId }?.layer
                            // a small window of this app (or the one found before) other than the reference window
                            val ownWindow = ws.firstOrNull {
                                if (it.id == svc.systemWindowId) {
                                    false
                                } else if (it.id == svc.shadeWindowId) {
                                    true
                                } else {
                                    it.getBoundsInScreen(r)
                                    // A small window is between 1 px and a quarter of the screen
                                    // height. On a 2400 px screen that means under 600.
                                    val small = 1 <= r.height() && r.height() < screenH / 4
                                    if (!small) {
                                        false
                                    } else {
                                        val own = ReelsService.windowPackage(it) == svc.packageName
                                        // Caching the id lets later polls match this window
                                        // without checking its bounds or package.
                                        if (own) svc.shadeWindowId = it.id
                                        own
                                    }
                                }
                            }
                            // Hidden only when both windows are found and ours is layered above
                            // the reference window.
                            shadeLayer != null && ownWindow != null && ownWindow.layer > shadeLayer
                        } catch (_: Exception) {
                            // Any failure reading the windows counts as not above.
                            false
                        }
                    }
                    if (hide != svc.bubbleHidden) {
                        svc.bubbleHidden = hide
                        ring.animate().cancel()
                        // Hides the bubble through alpha only; its window stays added.
                        ring.alpha = if (hide) 0f else 1f
                        ReelsService.log(if (hide) "bubble hidden: drawn above the shade on this phone" else "bubble back: shade closed")
                    }
                    // Polls every 1 s while the big window is listed and every 100 ms otherwise.
                    svc.handler.postDelayed(this, if (svc.bigWindowListed) 1000L else 100L)
                }
            }
            // every 2s while a feed app is open: starts a background check of the feed
            else -> {
                // With no feed app, the check returns before reposting, which stops the loop.
                val scrollPkg = svc.currentAppPackage ?: return
                svc.handler.postDelayed(this, 2000L)
                if (svc.shadeOpen) {
                    // no counting while the shade is open
                    svc.feedScroll.reasonCount = 0
                    svc.feedScroll.idleCount = 0
                } else if (!svc.scrolling) {
                    // Lets only one background check run at a time; StallCheck clears the flag.
                    svc.scrolling = true
                    // The reel count at start lets StallCheck drop a result that is out of date.
                    val stamp = svc.sessionEpoch
                    svc.executor.execute(RetryRunnable(this, svc, scrollPkg, stamp))
                }
            }
        }
    }
}
