/*
 * Performs one of three scan steps chosen by mode, reading screen state through ReelsService and
 * writing back its counters, timestamps and session flags. Mode 0 collects text panels from the
 * player and derives a channel or ad key. A changed key counts a reel; otherwise another break
 * check is scheduled with backoff. Mode 1 keeps or ends the session depending on whether the
 * viewer is still visible, and the other mode enters the pending package once a viewer appears.
 * The modes share service fields such as currentAppPackage and lastScrollNode, which FbReelTask
 * also reads and writes.
 */
package app.account.sync

import android.os.SystemClock
import android.util.Log
import app.prefs.BlockStore
import app.prefs.ReelsConfig
import com.elbetia.app.service.ReelsService

// mode 0 reads the YouTube Shorts player, mode 1 checks the viewer is still on screen,
// any other mode looks for a viewer in the pending package.
class ReelsTask(val service: ReelsService, val mode: Int) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                val svc = service
                // This is reset before the early return, so even a skipped read clears the
                // throttle's nextAt.
                svc.throttle.nextAt = 0L
                val expected = svc.breakCheckPackage
                if (!BlockStore.isReelsOn() || svc.isLandscape) return
                // lastShowMs marks the start of this read. It times the collection below and
                // anchors the retry gaps computed at the end.
                svc.lastShowMs = SystemClock.uptimeMillis()
                var texts: List<List<String>>? = null
                // A failing collection is treated like a missing player: texts stays null.
                try { texts = svc.collectTexts(expected) } catch (ignored: Exception) { }
                val collectMs = SystemClock.uptimeMillis() - svc.lastShowMs
                if (collectMs >= 100) ReelsService.log("slow yt read ${collectMs}ms nodes=${svc.visitedCount}")
                // Any successful read, even an empty one, clears the miss counter used by the
                // two-miss reset below.
                if (texts != null) svc.missCount = 0
                if (texts != null && texts.isNotEmpty()) svc.panelsSeen = true

                val playerPanels = texts
                val feedNames = svc.textsBuffer
                val feedFallback = svc.pageTexts
                var channelMatch: String? = null
                if (playerPanels != null) {
                    val joined = C5.m_2.Y0(playerPanels.mapNotNull { panel ->
                        val tokens = panel.mapNotNull { W5.e_2.D0(it).toString().takeIf { t -> t.isNotEmpty() } }
                        // Most frequent handle across the panel's texts
                        val counts = tokens.flatMap { token -> ReelsConfig.HANDLE_REGEX.findAll(token).map { m -> m.value }.toSet() }
                            .groupingBy { it }.eachCount()
                        // Each token contributes a handle at most once because of toSet, and on a
                        // tie maxByOrNull keeps the first entry. For example, tokens "@a", "@a
                        // song" and "Funny cat" give channel "@a", label "Funny cat" and the key
                        // "@a|Funny cat". Panels that lack either part are dropped.
                        val channel = counts.entries.maxByOrNull { it.value.toInt() }?.key
                        val label = channel?.let { c -> tokens.firstOrNull { !it.contains(c) && it !in ReelsConfig.SUBSCRIBE_TEXTS } }
                        if (label != null) "$channel|$label" else null
                    }).firstOrNull()
                    if (joined != null) {
                        channelMatch = joined
                    } else if (playerPanels.isEmpty() && !svc.panelsSeen) {
                        // The trailing '|' gives a bare handle the same channel|label shape, with
                        // an empty label.
                        channelMatch = C5.m_2.Y0(feedNames.map { W5.e_2.D0(it).toString() }.filter { it.matches(ReelsConfig.HANDLE_REGEX) }).firstOrNull()
                            ?.let { "$it|" }
                        // Ad key: the non-ad page texts, deduplicated, are joined with '|' after
                        // an "ad|" prefix.
                        if (channelMatch == null && feedNames.isEmpty() && feedFallback.any { it in ReelsConfig.AD_TEXTS }) {
                            channelMatch = "ad|" + C5.m_2.N0(feedFallback.filter { it !in ReelsConfig.AD_TEXTS }.map { W5.e_2.x0(it, " of ", it) }.distinct()).joinToString("|")
                        }
                    }
                }

                // Only a hash of the key is logged, with '-' when no key was found.
                val channelHash = if (channelMatch != null) W5.e_2.C0(Integer.toHexString(channelMatch.hashCode())) else "-"
                val panelCount = playerPanels?.size ?: 0
                val playerShown = if (playerPanels != null) 1 else 0
                val atCount = (playerPanels ?: emptyList()).sumOf { row -> row.count { W5.e_2.c0(it, '@') } }
                val nameCount = feedNames.size
                val nodeCount = svc.visitedCount
                val msg = buildString {
                    append("yt short ").append(channelHash)
                    append(" panels=").append(panelCount)
                    append(" player=").append(playerShown)
                    append(" at=").append(atCount)
                    append(" names=").append(nameCount)
                    append(" nodes=").append(nodeCount)
                    append(" ad=").append(feedFallback.size)
                    // A trailing s marks that the page texts include exactly "Sponsored".
                    if (feedFallback.contains("Sponsored")) append("s")
                }
                if (msg != svc.lastLogLine) {
                    svc.lastLogLine = msg
                    Log.i("BHReels", msg)
                    ReelsService.log(msg)
                }

                var adCue: String? = null
                // This second key source applies only when the player is present and no ad text is
                // on the page. The greatest distinct "like this video" text that holds a digit is
                // paired with the greatest " of " text as meta|label|pair.
                if (playerPanels != null && !feedFallback.any { it in ReelsConfig.AD_TEXTS }) {
                    val topAdLabel = feedFallback
                        .filter { "like this video" in it }
                        .distinct()
                        .maxOrNull()
                    if (topAdLabel != null && topAdLabel.any { it.isDigit() }) {
                        val pairs = feedFallback
                            .filter { " of " in it }
                            .map { W5.e_2.x0(it, " of ", it) }
                            .distinct()
                        adCue = pairs.maxOrNull()?.let { "meta|$topAdLabel|$it" }
                    }
                }

                // channelMatch takes precedence for the block check, but both keys go into the
                // change tracker below.
                val found = channelMatch ?: adCue
                if (found != null && ReelsService.isLimitReached()) svc.showBlockScreen(expected, 0L)
                // Any non-null read, even one without a key, marks the expected package as
                // entered.
                if (playerPanels != null) svc.onPackageEntered(expected)

                val spec = arrayOf(channelMatch, adCue)
                val changed = svc.changeTracker.update(spec)
                // After a reported change, the next 3000 ms use the shorter 350 ms settle time in
                // the last branch.
                if (changed) svc.throttleUntilMs = SystemClock.uptimeMillis() + 3000

                // Exactly one follow-up runs. A new key counts a reel. A missing player with the
                // shade open waits 1000 ms. A second miss in a row ends the session. A read with
                // no key, or with a repeated key, retries with backoff.
                if (changed) {
                    svc.countReel(expected, 1, "short")
                } else if (playerPanels == null && svc.shadeOpen) {
                    svc.scheduleBreakCheck(expected, svc.throttle.isDue(SystemClock.uptimeMillis(), 1000L))
                } else if (playerPanels == null) {
                    // The second null read in a row resets the change tracker and ends the session
                    // if this package is still current.
                    if (++svc.missCount >= 2) {
                        svc.changeTracker.reset()
                        if (svc.currentAppPackage == expected) svc.resetSession()
                    } else {
                        svc.scheduleBreakCheck(expected, svc.throttle.isDue(SystemClock.uptimeMillis(), 150L))
                    }
                } else if (channelMatch == null && adCue == null) {
                    val now = SystemClock.uptimeMillis()
                    // gap is what remains of 350 ms since the read started, and it is never
                    // negative.
                    val gap = maxOf(0L, svc.lastShowMs + 350 - now)
                    val left = svc.throttle.retriesLeft
                    var due = false
                    if (left > 0) {
                        svc.throttle.retriesLeft = left - 1
                        // Backoff grows as retriesLeft drops: 500 shl (4 - left) gives 500 ms at
                        // left 4, 1000 at 3, 2000 at 2 and 4000 at 1. At 0 the check is scheduled
                        // with due false.
                        due = svc.throttle.isDue(now, maxOf(gap, 500L shl (4 - left)))
                    }
                    svc.scheduleBreakCheck(expected, due)
                } else {
                    val now = SystemClock.uptimeMillis()
                    // For example, a read that started 200 ms ago, outside the 3000 ms window,
                    // gives max(300, 800) = 800 ms.
                    val settle = if (now < svc.throttleUntilMs) 350L else 1000L
                    val gap = maxOf(300L, svc.lastShowMs + settle - now)
                    val left = svc.throttle.retriesLeft
                    var due = false
                    if (left > 0) {
                        svc.throttle.retriesLeft = left - 1
                        due = svc.throttle.isDue(now, maxOf(gap, 500L shl (4 - left)))
                    }
                    svc.scheduleBreakCheck(expected, due)
                }
            }
            1 -> {
                val svc = service
                // Cleared on entry. Within this method it is set again only for the 150 ms
                // recheck.
                svc.scanScheduled = false
                svc.lastScanMs = SystemClock.uptimeMillis()
                val cur = svc.currentAppPackage ?: return
                // With the shade open, the check is deferred through scheduleScan instead of
                // judged.
                if (svc.shadeOpen) { svc.scheduleScan(); return }
                val shown = try {
                    // For this package, the saved scroll node must refresh and be visible, and a
                    // null node yields null. Any exception counts as shown.
                    if (cur == "com.facebook.katana") svc.lastScrollNode?.let { it.refresh() && it.isVisibleToUser }
                    else svc.isTargetVisible(cur, true)
                } catch (ignored: Exception) { true }
                // shown is true, false or null. True clears the counters. False rechecks once
                // after 150 ms and ends the session on the second false. Null retries every 500 ms
                // up to 6 times, and the 7th null ends the session.
                if (shown == true) {
                    svc.scanCount = 0
                    svc.scanQueued = false
                } else if (shown == false) {
                    if (!svc.scanQueued) {
                        svc.scanQueued = true
                        svc.scanScheduled = true
                        svc.handler.postDelayed(svc.scanRunnable, 150L)
                    } else {
                        ReelsService.log("reels left (no Reels pager on screen)")
                        svc.resetSession()
                    }
                } else {
                    svc.scanQueued = false
                    if (++svc.scanCount <= 6) svc.handler.postDelayed(svc.scanRunnable, 500L)
                    else { ReelsService.log("reels left (no $cur window)"); svc.resetSession() }
                }
            }
            else -> {
                val svc = service
                // The timestamp and flag are updated before any early return.
                svc.lastPendingPostMs = SystemClock.uptimeMillis()
                svc.pendingPosted = false
                val cur = svc.pendingFeedPackage
                // Nothing is done if the pending package is already current, reels blocking is off
                // or the screen is landscape.
                if (svc.currentAppPackage == cur || !BlockStore.isReelsOn() || svc.isLandscape) return
                val visible = try {
                    // For this package, a scrollable list counts as the viewer, and the node is
                    // kept for mode 1's visibility check.
                    if (cur == "com.facebook.katana") {
                        val node = svc.findScrollableList()
                        if (node != null) svc.lastScrollNode = node
                        node != null
                    } else svc.isTargetVisible(cur, false) == true
                } catch (ignored: Exception) { false }
                val ms = SystemClock.uptimeMillis() - svc.lastPendingPostMs
                if (ms >= 100) ReelsService.log("slow reels look $cur ${ms}ms")
                if (visible) {
                    ReelsService.log("reels on screen ($cur viewer found)")
                    svc.onPackageEntered(cur)
                }
            }
        }
    }
}
