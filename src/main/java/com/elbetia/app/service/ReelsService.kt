/*
 * Counts the short videos a user moves past in the configured apps, stores the counts per day and
 * per app in BlockStore, and opens BlockActivity when the daily limit is reached or a reels break
 * is due. Each accessibility event goes through onAccessibilityEvent. Window and content changes
 * decide whether a target app is showing its reel view, which leads to onPackageEntered, or has
 * left it, which leads to resetSession. They also queue delayed scans on the main-looper handler.
 * Scroll events go through several per-app rules and end in countReel. The session fields
 * (currentAppPackage, sessionStartMs, sessionEpoch and the scan flags) are shared by all these
 * paths and are changed together by those two transitions. A floating counter bubble is added
 * through WindowManager and redrawn by showBubble each time a package is entered or a reel is
 * counted.
 */
package com.elbetia.app.service

import B1.LayoutCompat
import C.Counters
import M4.LogWriter
import W5.f
import Y4.DelayedTask
import android.accessibilityservice.AccessibilityService
import android.accessibilityservice.AccessibilityServiceInfo
import android.app.KeyguardManager
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.graphics.PixelFormat
import android.graphics.Rect
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.provider.Settings
import android.util.Log
import android.view.Gravity
import android.view.WindowInsets
import android.view.WindowManager
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import android.view.accessibility.AccessibilityWindowInfo
import androidx.core.content.ContextCompat
import com.elbetia.app.BlockActivity
import org.json.JSONObject
import q.HashUtil
import app.prefs.BlockStore
import app.prefs.ChangeTracker
import app.prefs.DurationText
import app.prefs.MultiSetter
import app.prefs.NodeCompat
import app.prefs.ReelsBackoff
import app.prefs.ReelsConfig
import app.prefs.ScrollState
import app.prefs.SettingWriter
import app.prefs.SwipeDetector
import app.prefs.UsageTracker
import app.account.sync.BubbleTouchListener
import app.account.sync.CloseButtonView
import app.account.sync.CounterRingView
import app.account.sync.FbReelTask
import app.account.sync.GuardUtils
import app.account.sync.ReelsTask
import app.account.sync.ShadeWatcher
import app.account.sync.ToggleClickListener
import app.refresh.AppRefresh
import java.util.TreeSet
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.math.abs

class ReelsService : AccessibilityService() {

    /**
     * Tracks the list being scrolled in the generic feed path. key names the list as
     * package/class/window, anchor is the last single-item index, and highest is the largest index
     * counted so far. -1 means nothing has been seen yet.
     */
    @JvmField val scrollState = ScrollState().also {
        it.key = ""
        it.anchor = -1
        it.highest = -1
    }
    /**
     * Package of the latest window-state event. A different value there discards scrollState and
     * both trackers.
     */
    @JvmField var currentPackage = ""
    /**
     * Fed through onScroll with half the screen height in the pager, SNAPCHAT and player-pager
     * branches. Its down field gives the direction passed to feedScroll.accept.
     */
    @JvmField val flingDetector = SwipeDetector().also {
        it.lastTime = -4611686018427387904L
        it.down = true
    }
    /**
     * Forward and backward counters for swipes. They are zeroed whenever the app changes or the
     * session resets, and accept(direction) must return true before a swipe is counted.
     */
    @JvmField val feedScroll = Counters()
    /**
     * In the YT_APPS content-change path, a ready tracker bypasses both the 250 ms rate limit and
     * the reel-view id filter.
     */
    @JvmField val changeTracker = ChangeTracker()
    @JvmField val handler = Handler(Looper.getMainLooper())
    /**
     * Backoff for the break check. scheduleReelCheck sets retriesLeft and asks isDue, and
     * scheduleBreakCheck posts at its nextAt uptime.
     */
    @JvmField val throttle = ReelsBackoff()
    /**
     * Set just before breakRunnable is posted.
     */
    @JvmField var breakCheckPackage = ""
    /**
     * Used only for the FACEBOOK list. It is reset when the list's class/window key changes, and
     * update(text) returning true is what counts an item.
     */
    @JvmField val textTracker = ChangeTracker()
    /**
     * Class name and window id of the FACEBOOK list seen last, used to tell when a different list
     * has appeared.
     */
    @JvmField var lastWindowKey = ""
    /**
     * textsBuffer and pageTexts are cleared at the start of every collectTexts call, so a reader
     * must copy them before the next scan.
     */
    @JvmField val textsBuffer = ArrayList<String>()
    @JvmField val pageTexts = ArrayList<String>()
    @JvmField var lastLogLine = ""
    /**
     * Id of the window that hasBigSystemWindow last matched to SYSTEM_UI, cached so later calls
     * can skip the package lookup for that window.
     */
    @JvmField var systemWindowId = -1
    /**
     * Registered for ACTION_SCREEN_OFF in onServiceConnected and unregistered in onDestroy.
     */
    @JvmField val screenOffReceiver = DelayedTask(this, 4)
    @JvmField val breakRunnable = ReelsTask(this, 0)
    /**
     * fromIndex of the previous FACEBOOK list scroll. A different value marks the list as moved.
     */
    @JvmField var lastFromIndex = -1
    @JvmField val pageScroll = Counters()
    @JvmField val executor: ExecutorService = Executors.newSingleThreadExecutor()
    @JvmField val feedCheckLoop = ShadeWatcher(this, 1)
    @JvmField val scanRunnable = ReelsTask(this, 1)
    @JvmField val pendingRunnable = ReelsTask(this, 2)

    /** Package of the watched feed, read by the scan after a short wait. */
    @JvmField var pendingFeedPackage = INSTAGRAM
    /**
     * Reset to -1 each time a new bubble is added.
     */
    @JvmField var shadeWindowId = -1
    @JvmField val bubbleRecheck = ShadeWatcher(this, 0)

    /**
     * FACEBOOK list node from which a title was last read. resetSession clears it.
     */
    @JvmField var lastScrollNode: AccessibilityNodeInfo? = null
    @JvmField var lastCountedRow = 0
    /**
     * Number of nodes taken by the last collectTexts walk.
     */
    @JvmField var visitedCount = 0
    @JvmField var scrolling = false
    /**
     * Lets the missing overlay permission be logged once, until the permission comes back.
     */
    @JvmField var permissionWarned = false
    @JvmField var missCount = 0
    @JvmField var panelsSeen = false
    @JvmField var sessionStartMs = 0L
    /**
     * While true, showBubble hides the bubble instead of drawing it. It is cleared on every app
     * change and session reset.
     */
    @JvmField var bubbleDismissed = false
    @JvmField var shadeOpen = false
    @JvmField var bubbleHidden = false
    @JvmField var bigWindowListed = false
    @JvmField var overlayView: CloseButtonView? = null
    /**
     * Pixels the open bubble was shifted to stay on screen, kept so closing it restores the
     * original spot; see positionBubble.
     */
    @JvmField var bubbleXOffset = 0
    @JvmField var lastPendingPostMs = 0L
    /**
     * True from the moment pendingRunnable is posted. While it is set, schedulePageCheck only
     * updates pendingFeedPackage.
     */
    @JvmField var pendingPosted = false
    @JvmField var throttleUntilMs = 0L
    /**
     * Package set last applied to the service info. It is volatile because it may be read off the
     * main thread.
     */
    @Volatile @JvmField var packageFilter: TreeSet<String>? = null
    /**
     * Incremented on every app change and every session reset.
     */
    @JvmField var sessionEpoch = 0L
    @JvmField var bubbleView: CounterRingView? = null
    @JvmField var currentAppPackage: String? = null
    /**
     * Mirrors whether ALL_VIEWS is currently set in the service flags.
     */
    @JvmField var allViewsOn = false
    /**
     * Uptime of the last block screen, used by showBlockScreen's 1500 ms guard.
     */
    @JvmField var lastBlockMs = 0L
    @JvmField var scanCount = 0
    @JvmField var lastSwipeMs = 0L
    /**
     * scanQueued and scanScheduled together decide whether scheduleScan may restart the pending
     * scan.
     */
    @JvmField var scanQueued = false
    @JvmField var scanScheduled = false
    @JvmField var lastScanMs = 0L
    @JvmField var pollsWithoutShade = 0
    /**
     * swipeDownward and swipeAccumDy follow a reverse drag that starts with a fresh anchored
     * swipe.
     */
    @JvmField var swipeDownward = false
    @JvmField var swipeAccumDy = 0
    @JvmField var lastChangeLogMs = 0L
    @JvmField var lastChangeMs = 0L
    @JvmField var lastShowMs = 0L
    /**
     * The single pending FbReelTask. It is replaced on every scheduleScanNode call and cancelled
     * in onPackageLeft.
     */
    @JvmField var pendingScan: FbReelTask? = null

    /** Status bar height in px, including any notch inset so the ring clears it. */
    fun statusBarHeight(): Int = try {
        // On R and later, the insets are read ignoring visibility, so the result is the same
        // whether the status bar is shown or hidden. The status-bar and cutout types are combined
        // into one query.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            getSystemService(WindowManager::class.java).currentWindowMetrics.windowInsets
                .getInsetsIgnoringVisibility(
                    WindowInsets.Type.statusBars() or WindowInsets.Type.displayCutout()
                ).top
        } else {
            // Older releases fall back to the framework dimension. A missing id makes
            // getDimensionPixelSize throw, and the catch then returns 0.
            val res = resources
            val id = res.getIdentifier("status_bar_height", "dimen", "android")
            res.getDimensionPixelSize(id)
        }
    } catch (e: Exception) { 0 }

    /** Limit the events this service hears to the watched Reels apps. */
    fun updateServiceFilter() {
        // TreeSet equality compares contents, so an unchanged package set skips setServiceInfo
        // entirely.
        val desired = TreeSet<String>()
        ReelsConfig.REEL.toCollection(desired)
        if (desired == packageFilter) return
        // Returns before caching when serviceInfo is null or setServiceInfo throws, so
        // packageFilter keeps its old value and the next call tries again.
        val cfg = serviceInfo ?: return
        cfg.packageNames = desired.toTypedArray()
        runCatching { setServiceInfo(cfg) }.onFailure { return }
        packageFilter = desired
        log("hears " + desired.joinToString(","))
    }

    fun isNodeFullScreen(node: AccessibilityNodeInfo?): Boolean {
        return try {
            // With a 2400 px display, a node must be at least 1920 px tall. A null node leaves the
            // Rect empty, whose height of 0 gives false.
            val displayHeight = resources.displayMetrics.heightPixels
            val nodeRect = Rect()
            if (node != null) {
                node.getBoundsInScreen(nodeRect)
            }
            nodeRect.height() >= (displayHeight * 0.8f) // 80% height threshold
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Walks the active window of [pkg] breadth-first, collecting usernames and page markers.
     * Returns the caption groups when a reel view is present, else null.
     */
    fun collectTexts(pkg: String): ArrayList<ArrayList<String>>? {
        // Each queue entry carries the caption list of its nearest metapanel ancestor, or null. A
        // node whose id ends in ":id/metapanel" starts a new list, and every text or description
        // below it is added to that list.
        val captions = ArrayList<ArrayList<String>>()
        val queue = ArrayDeque<Pair<AccessibilityNodeInfo, ArrayList<String>?>>()
        // A root from another package leaves the queue empty. The buffers are still cleared, and
        // the method returns null.
        val root = rootInActiveWindow?.takeIf { it.packageName?.toString() == pkg }
        root?.let { queue.addLast(it to null) }

        textsBuffer.clear()
        pageTexts.clear()

        var processed = 0
        var detected = false

        while (queue.isNotEmpty()) {
            // At most 800 nodes are taken. Because processed is incremented even on the breaking
            // check, visitedCount ends at 801 when the cap is hit.
            if (processed++ >= 800) break
            val (node, owner) = queue.removeFirst()
            if (!node.isVisibleToUser) {
                f.E(node)
                continue
            }

            val id = node.viewIdResourceName
            if (ReelsConfig.isReelView(id)) detected = true

            // A metapanel nested inside another one starts its own list, and the outer list gets
            // nothing from that subtree.
            val current = if (id != null && id.endsWith(":id/metapanel")) {
                ArrayList<String>().also { captions.add(it) }
            } else owner

            for (content in listOfNotNull(node.text, node.contentDescription)) {
                val text = content.toString()
                // A text is added to the caption list before the handle check, so handles also
                // appear in captions.
                current?.add(text)
                val trimmed = text.trim()
                // "@name" is kept whole. "Go to channel X" gives X only if X matches HANDLE_REGEX.
                // Handles go to textsBuffer and skip the page-text test.
                val name = when {
                    trimmed.startsWith("@") -> trimmed
                    trimmed.startsWith("Go to channel ") ->
                        trimmed.removePrefix("Go to channel ").trim()
                            .takeIf { ReelsConfig.HANDLE_REGEX.matches(it) }
                    else -> null
                }
                if (name != null) {
                    textsBuffer.add(name)
                    continue
                }
                // The duration test needs both " of " and a text ending in second(s) or minute(s).
                // For example, "12 seconds of 1 minute" passes, while a bare "0:07 of 0:33" does
                // not.
                if (text in ReelsConfig.AD_TEXTS
                    || text.contains("like this video")
                    // 0:07 of 0:33
                    || (text.contains(" of ") && (text.endsWith("seconds") || text.endsWith("second")
                        || text.endsWith("minute") || text.endsWith("minutes")))
                ) {
                    pageTexts.add(text)
                }
            }

            for (i in 0 until node.childCount) node.getChild(i)?.let { queue.addLast(it to current) }
            f.E(node)
        }

        // Nodes still queued when the cap stops the walk are passed to f.E as well, the same as
        // nodes that were visited.
        queue.forEach { f.E(it.first) }
        visitedCount = processed

        // Returns the caption groups, possibly empty, only when some visited node had a reel view
        // id. Otherwise it returns null.
        return if (detected) captions else null
    }

    /** All-views mode lets this service see Snapchat. Present only for that app. */
    fun setAllViews(on: Boolean) {
        // Other flag bits are kept: the mask is ORed in or cleared with its inverse. A failed
        // setServiceInfo leaves allViewsOn unchanged, so the next call retries.
        if (on == allViewsOn) return
        val cfg = serviceInfo ?: return
        cfg.flags = if (on) cfg.flags or ALL_VIEWS else cfg.flags and ALL_VIEWS.inv()
        runCatching { setServiceInfo(cfg) }.onFailure { return }
        allViewsOn = on
        log("all views " + if (on) "on" else "off")
    }

    fun showBlockScreen(pkg: String, epoch: Long) {
        // Does nothing when BlockStore.isOwnerFree is true.
        if (BlockStore.isOwnerFree) return
        val now = SystemClock.uptimeMillis()
        // Example: with a screen shown at 10000 ms, a call at 11200 ms is dropped, and one at
        // 11600 ms shows a new screen.
        if (now - lastBlockMs < 1500) return // an event burst must not stack screens
        lastBlockMs = now
        Log.i(
            "BHReels",
            if (epoch > 0) "break $pkg"
            else "limit ${BlockStore.getReelsCountToday()}/${BlockStore.getReelLimit()} $pkg"
        )
        UsageTracker.info("block shown: ${if (epoch > 0) "reels break" else "reel limit"} $pkg")
        val intent = Intent(this, BlockActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NO_USER_ACTION)
            .putExtra("pkg", pkg)
            .putExtra("reason", if (epoch > 0) "break" else "reels")
            .putExtra("until", epoch)
        startActivity(intent)
    }

    /** Queues the page scan after a short delay. */
    fun scheduleScan() {
        // Returns only when the scan is both scheduled and marked queued. Otherwise each call
        // cancels the pending run and starts 150 ms from now, so a burst of calls keeps pushing
        // the scan later.
        if (scanScheduled && scanQueued) return
        handler.removeCallbacks(scanRunnable)
        scanCount = 0
        scanQueued = false
        scanScheduled = true
        handler.postDelayed(scanRunnable, 150L)
    }

    /**
     * Adds count reels for pkg to today's total and history, then refreshes the bubble and
     * widgets, may buzz at milestones, and may start or re-show a block screen.
     */
    fun countReel(pkg: String, count: Int, source: String) {
        val today = BlockStore.getReelsCountToday()
        // The read-modify-write happens under BlockStore.dataLock, so two counts arriving together
        // both land in the total.
        val total = synchronized(BlockStore.dataLock) {
            val next = BlockStore.getReelsCountToday() + count
            val history = BlockStore.getReelsHistory()
            val dayKey = BlockStore.dayString(0)
            // History maps each day key to an object of package to count. For example, two counts
            // in pkg turn {"pkg":3} into {"pkg":5}.
            val day = history.optJSONObject(dayKey) ?: JSONObject()
            day.put(pkg, day.optInt(pkg) + count)
            history.put(dayKey, day)
            // Day keys are compared as strings, so this drops days older than 35 days only if
            // dayString's format sorts in date order.
            val cutoff = BlockStore.dayString(-35)
            history.keys().asSequence().toList().filter { key -> key < cutoff }
                .forEach { history.remove(it) }
            BlockStore.edit(MultiSetter(dayKey, next, 0, history), false)
            next
        }
        Log.i("BHReels", "reel $total $pkg $source +$count")
        // The log entry is written on logExecutor, off the calling thread.
        logExecutor.execute(LogWriter(pkg, total, source))
        // Refreshes the session and the bubble so the new total shows at once.
        onPackageEntered(pkg)
        AppRefresh.refreshWidgets(this)
        if (BlockStore.isReelBuzzOn()) {
            // Checks every value passed by this count, not just the final one. From 48 with 3
            // added, the range 49..51 contains 50, so it buzzes. From 24 with 1 added, it reaches
            // 25 and buzzes.
            val mark = ((today + 1)..total).any { it == 25 || (it >= 50 && it % 50 == 0) }
            if (mark) {
                Log.i("BHReels", "buzz $total")
                try {
                    val vib = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        getSystemService(VibratorManager::class.java)?.defaultVibrator
                    } else {
                        @Suppress("DEPRECATION")
                        getSystemService(Vibrator::class.java)
                    }
                    // The waveform starts with 0 ms off, then 120 ms on, 120 ms off and 120 ms on,
                    // which gives two pulses. A repeat index of -1 means it plays once.
                    vib?.vibrate(VibrationEffect.createWaveform(longArrayOf(0L, 120L, 120L, 120L), -1))
                } catch (e: Exception) {
                }
            }
        }
        // Once the limit is reached, the break logic is skipped completely.
        if (isLimitReached()) {
            showBlockScreen(pkg, 0)
        } else {
            val breakOn = BlockStore.isRbOn()
            val base = BlockStore.getRbBase()
            val after = BlockStore.getRbAfter()
            val until = BlockStore.getRbUntil()
            val now = BlockStore.nowMillis()
            val mins = BlockStore.getRbMin()
            // A running break keeps its end; a full run of reels starts a new one.
            val plan: Pair<Int, Long>? = when {
                // During a running break the base moves to the current total and the end stays the
                // same, so the break screen is shown again.
                now < until -> total to until
                // Reels since the base are compared with rb_after. A total below the base, as on a
                // new day, counts from zero. Example: base 30, after 20, total 50 gives 20, which
                // starts a break lasting rb_min minutes.
                breakOn && after > 0 && (if (total < base) total else total - base) >= after ->
                    total to (mins * 60000L + now)
                else -> null
            }
            if (plan != null) {
                val (newBase, newUntil) = plan
                val editor = BlockStore.prefs.edit().putString("rb_day", BlockStore.dayString(0))
                    .putInt("rb_base", newBase)
                    .putLong("rb_until", newUntil)
                // rb_len is written only when the end changes, which is when a new break starts.
                if (newUntil != BlockStore.getRbUntil()) editor.putInt("rb_len", BlockStore.getRbMin())
                editor.apply()
                // The end is read back from the store after apply, not taken from newUntil.
                showBlockScreen(pkg, BlockStore.getRbUntil())
            }
        }
    }

    /** Package of the default input method, taken from its flat component name, or null. */
    fun currentInputMethod(): String? =
        Settings.Secure.getString(contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD)?.substringBefore('/')

    /**
     * Clears the scroll and text state the same way a window change to a new package does, cancels
     * the pending FACEBOOK scan, records pkg as current, and then ends the session.
     */
    fun onPackageLeft(pkg: String) {
        log("left for $pkg")
        val state = scrollState
        state.key = ""
        state.anchor = -1
        state.highest = -1
        state.lastTime = 0L
        changeTracker.reset()
        textTracker.reset()
        lastFromIndex = -1
        feedScroll.forward = 0
        feedScroll.backward = 0
        pendingScan?.let { handler.removeCallbacks(it) }
        pendingScan = null
        currentPackage = pkg
        resetSession()
    }

    /** A targeted package is in the foreground. Resets the per-app state if the app changed. */
    fun onPackageEntered(pkg: String) {
        // currentAppPackage is assigned inside showBubble at the end of this method, so this block
        // runs once per app change.
        if (currentAppPackage != pkg) {
            // A scan queued for the old app must not land on the new one.
            handler.removeCallbacks(scanRunnable)
            scanScheduled = false
            scanCount = 0
            scanQueued = false
            // Adds the time so far to the total before the epoch changes. accumulateUsage moves
            // sessionStartMs forward, so those seconds are not added twice.
            accumulateUsage(this)
            bubbleDismissed = false
            feedScroll.forward = 0
            feedScroll.backward = 0
            sessionEpoch += 1L
            pageScroll.forward = 0
            pageScroll.backward = 0
            handler.removeCallbacks(feedCheckLoop)
            // feedCheckLoop restarts 2 s after each app change.
            handler.postDelayed(feedCheckLoop, 2000L)
            val until = BlockStore.getRbUntil()
            // Entering an app while a break is running shows the break screen straight away.
            if (BlockStore.nowMillis() < until) showBlockScreen(pkg, until)
        }

        // ALL_VIEWS is on only while SNAPCHAT is the entered app.
        setAllViews(pkg == SNAPCHAT)

        if (sessionStartMs == 0L) sessionStartMs = SystemClock.elapsedRealtime()

        showBubble(pkg)
    }

    /**
     * Ends the Reels session. Time is flushed before sessionStartMs is cleared, and widgets
     * refresh only if a session was running. Clearing currentAppPackage makes the next matching
     * event enter the app again.
     */
    fun resetSession() {
        if (sessionStartMs != 0L) {
            accumulateUsage(this)
            AppRefresh.refreshWidgets(this)
        }
        sessionStartMs = 0L
        bubbleDismissed = false
        feedScroll.forward = 0
        feedScroll.backward = 0
        currentAppPackage = null
        lastScrollNode = null
        handler.removeCallbacks(scanRunnable)
        scanScheduled = false
        scanCount = 0
        scanQueued = false
        sessionEpoch += 1L
        handler.removeCallbacks(feedCheckLoop)

        hideBubble()
        setAllViews(false)
    }

    /** The vertical Facebook list that fills the screen. Null when nothing matches. */
    fun findScrollableList(): AccessibilityNodeInfo? {
        // Only the FACEBOOK active window is searched.
        val window = rootInActiveWindow?.takeIf { it.packageName?.toString() == FACEBOOK }
            ?: return null
        val fill = resources.displayMetrics.heightPixels * 0.8f
        val found = Rect()
        val queue = ArrayDeque<AccessibilityNodeInfo>().apply { addLast(window) }
        var checked = 0
        // Breadth-first search that moves only into visible children at least 80% of the display
        // height. It gives up with null once 120 nodes have been checked.
        while (queue.isNotEmpty()) {
            if (checked++ >= 120) return null
            val item = queue.removeFirst()
            val list = if (item.isScrollable) item.collectionInfo else null
            // A match is scrollable, reports more than one row and at most one column, and has a
            // child that fills it as checked by firstVisibleText with title.
            if (list != null && list.rowCount > 1 && list.columnCount <= 1
                && item.firstVisibleText(0, title = true) != null
            ) return item
            for (i in 0 until item.childCount) {
                val child = item.getChild(i) ?: continue
                child.getBoundsInScreen(found)
                if (child.isVisibleToUser && found.height() >= fill) queue.addLast(child)
            }
        }
        return null
    }

    fun buildBubbleParams(): WindowManager.LayoutParams {
        // The overlay is not focusable and not touch-modal, so key input and touches outside it
        // reach the app below. The layout flags let it be placed anywhere on screen.
        val params = WindowManager.LayoutParams(
            WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            PixelFormat.TRANSLUCENT
        )
        val density = resources.displayMetrics.density
        val prefs = BlockStore.prefs
        // A stored bub_x of 0 or more means the user dropped the bubble there. Both coordinates
        // are stored in dp and converted to px here.
        if (prefs.getInt("bub_x", -1) >= 0) {
            // Place the pill where it was dropped.
            val fromLeft = (prefs.getInt("bub_x", -1) * density).toInt()
            val y = (BlockStore.getBubbleY() * density).toInt()
            // The side is 68 dp scaled by rb size percent. At density 3 and size 100 it is 204 px.
            val side = (68 * resources.displayMetrics.density * BlockStore.getRbSize() / 100f).toInt()
            params.gravity = Gravity.TOP or Gravity.LEFT
            // x is kept within [0, width - side], and y stays between the status bar and
            // usableHeight(side).
            params.x = fromLeft.coerceIn(0, (resources.displayMetrics.widthPixels - side).coerceAtLeast(0))
            val top = statusBarHeight()
            params.y = y.coerceIn(top, usableHeight(side).coerceAtLeast(top))
        } else {
            val left = prefs.getBoolean("bub_left", false)
            val y = if (BlockStore.getBubbleY() >= 0) (BlockStore.getBubbleY() * density).toInt() else -1
            val scale = resources.displayMetrics.density
            val side = (68 * scale * BlockStore.getRbSize() / 100f).toInt()
            params.gravity = Gravity.TOP or (if (left) Gravity.LEFT else Gravity.RIGHT)
            params.x = (12 * scale).toInt()
            // The default spot is 12 dp from the chosen edge. y is the saved value or the vertical
            // centre, kept between max(40 dp, status bar) and height - side - 96 dp. Example: with
            // height 2400, side 204 and density 3, the bottom is 1908 and the centre is 1098.
            val top = maxOf((40 * scale).toInt(), statusBarHeight())
            val bottom = resources.displayMetrics.heightPixels - side - (96 * scale).toInt()
            params.y = if (y < 0) ((resources.displayMetrics.heightPixels - side) / 2).coerceIn(top, maxOf(top, bottom))
                else y.coerceIn(top, maxOf(top, bottom))
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) LayoutCompat.setCutoutMode(params)
        return params
    }

    /**
     * Keeps the bubble on screen when it opens or closes, and moves it only when something
     * changed.
     */
    fun positionBubble(wm: WindowManager, view: CounterRingView) {
        val params = view.layoutParams as? WindowManager.LayoutParams ?: return
        val width = resources.displayMetrics.widthPixels
        var dirty = false
        // Keep the bubble in left-anchored coordinates.
        if ((params.gravity and Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.RIGHT) {
            // Converts a right-anchored x into a left-anchored x. Example: with width 1080, view
            // 204 and right margin 36, x becomes 840.
            params.x = width - view.width - params.x
            params.gravity = Gravity.TOP or Gravity.LEFT
            dirty = true
        }
        // Work on the un-nudged x; the clamp offset is kept in bubbleXOffset.
        val wide = view.computeWidth()
        // Example: width 1080, stored x 900 with offset 0, open width 600 and ringSize 180 on the
        // right side. Then 900 - 420 = 480, clamped to [0, 480], so x is 480 and the offset is
        // 420. On closing, the target is 480 + 420 = 900 again, and the offset returns to 0.
        val target = params.x + bubbleXOffset
        val x = if (!view.open) target
            else (if (view.leftSide) target else target - (wide - view.ringSize))
                .coerceIn(0, (width - wide).coerceAtLeast(0))
        bubbleXOffset = target - x
        if (x != params.x) { params.x = x; dirty = true }
        // A failed layout update is ignored.
        if (dirty) runCatching { wm.updateViewLayout(view, params) }
    }

    fun removeScrollOverlay() {
        val overlay = overlayView
        // The reference is cleared even when removeView throws.
        if (overlay != null) {
            runCatching {
                applicationContext.getSystemService(WindowManager::class.java)?.removeView(overlay)
            }
        }
        overlayView = null
    }

    fun hideBubble() {
        // The recheck is cancelled first, so it never runs against a removed view.
        handler.removeCallbacks(bubbleRecheck)
        removeScrollOverlay()
        if (bubbleView != null) Log.i("BHReels", "bubble off")
        val view = bubbleView
        if (view != null) {
            runCatching {
                applicationContext.getSystemService(WindowManager::class.java)?.removeView(view)
            }
        }
        bubbleView = null
        shadeOpen = false
        bubbleHidden = false
    }

    /** Counting pauses in landscape. */
    val isLandscape: Boolean
        get() = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    /**
     * The labelled run block lets every early exit still reach the timing check at the end.
     */
    override fun onAccessibilityEvent(event: AccessibilityEvent) {
        val startMs = SystemClock.uptimeMillis()
        val packageName = event.packageName
        run handled@{
            val pkg = packageName?.toString() ?: return@handled
            // While counting is off or the screen is landscape, every event resets the session.
            if (!BlockStore.isReelsOn() || isLandscape) {
                resetSession()
                return@handled
            }
            val state = scrollState
            when (event.eventType) {
                AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED -> {
                    // A different screen is open. Discard the scroll and text state of the old one.
                    if (pkg != currentPackage) {
                        state.key = ""
                        state.anchor = -1
                        state.highest = -1
                        state.lastTime = 0L
                        changeTracker.reset()
                        textTracker.reset()
                    }
                    currentPackage = pkg
                    log("open $pkg ${event.className}")
                    // YT_APPS get a break check on every window change.
                    if (pkg in ReelsConfig.YT_APPS) scheduleReelCheck(pkg)
                    // Pager and player apps enter on any window of theirs. Any other package that
                    // is not the entered app ends the session. The entered reel app rescans.
                    if (pkg in ReelsConfig.pagerApps || pkg in ReelsConfig.playerApps) {
                        onPackageEntered(pkg)
                    } else if (pkg != currentAppPackage) {
                        resetSession()
                    } else if (ReelsConfig.isReel(pkg)) {
                        scheduleScan()
                    }
                    // A reel app that has not been entered yet gets a page check to find its reel
                    // view.
                    if (ReelsConfig.isReel(pkg) && currentAppPackage != pkg) pkg.schedulePageCheck()
                }

                AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED -> {
                    if (ReelsConfig.isReel(pkg)) {
                        // Reel apps that are not yet entered get a debounced page check. SNAPCHAT
                        // rescans on every change. Other reel apps post one scan, at least 150 ms
                        // from now and 350 ms after the last scan.
                        if (currentAppPackage != pkg) {
                            pkg.schedulePageCheck()
                        } else if (pkg == SNAPCHAT) {
                            scheduleScan()
                        } else if (!scanScheduled) {
                            scanScheduled = true
                            // Example: with the last scan at 1000 and now at 1100, the scan runs
                            // at max(1250, 1350) = 1350.
                            val at = maxOf(SystemClock.uptimeMillis() + 150L, lastScanMs + 350L)
                            handler.postAtTime(scanRunnable, at)
                        }
                    } else if (pkg in ReelsConfig.YT_APPS) {
                        val now = SystemClock.uptimeMillis()
                        val ready = changeTracker.ready
                        // Without a ready tracker, YT_APPS changes are handled at most once per
                        // 250 ms, and only a reel-view source schedules the check.
                        if (ready || now - lastChangeMs >= 250L) {
                            lastChangeMs = now
                            val viewId: String? = if (!ready) {
                                val source = try {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) NodeCompat.eventSource(event) else event.source
                                } catch (e: Exception) {
                                    null
                                }
                                if (source != null) {
                                    try {
                                        source.viewIdResourceName
                                    } catch (e: Exception) {
                                        null
                                    }
                                } else null
                            } else null
                            if (Log.isLoggable("BHReelsDbg", Log.DEBUG)) {
                                Log.d(
                                    "BHReelsDbg",
                                    "change $pkg ${event.className} $viewId types=${event.contentChangeTypes}"
                                )
                            }
                            if (now - lastChangeLogMs >= 250L) {
                                lastChangeLogMs = now
                                log("change $pkg ${event.className} $viewId types=${event.contentChangeTypes}")
                            }
                            if (changeTracker.ready || ReelsConfig.isReelView(viewId)) scheduleReelCheck(pkg)
                        }
                    }
                }

                AccessibilityEvent.TYPE_VIEW_SCROLLED -> {
                    // Scrolls are handled only for packages in REEL.
                    if (pkg !in ReelsConfig.REEL) return@handled
                    val node: AccessibilityNodeInfo? = try {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) NodeCompat.eventSource(event) else event.source
                    } catch (e: Exception) {
                        null
                    }
                    val viewId: String? = if (node != null) {
                        try {
                            node.viewIdResourceName
                        } catch (e: Exception) {
                            null
                        }
                    } else null
                    // A full scroll reports no item index and comes from a node at least 80% of
                    // the screen tall.
                    val full = event.fromIndex < 0 && isNodeFullScreen(node)
                    val vertical = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) event.scrollDeltaY else 0
                    log(
                        "scroll $pkg ${event.className} $viewId ${event.fromIndex}-${event.toIndex}/${event.itemCount} " +
                            "dy=$vertical tall=$full"
                    )
                    val horizontal = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) event.scrollDeltaX else 0

                    // INSTAGRAM must match its reel view id exactly. Other apps match if any
                    // REEL_VIEW_IDS token appears in the id, ignoring case.
                    val hasVideoAnchor = if (viewId != null) {
                        if (pkg == INSTAGRAM) {
                            viewId == ReelsConfig.getReelViewId(pkg)
                        } else {
                            ReelsConfig.REEL_VIEW_IDS.any { token -> viewId.contains(token, ignoreCase = true) }
                        }
                    } else false

                    // A scroll of the reel view or the pager's viewpager enters the app. For the
                    // already-entered app that has a reel view id, it rescans. A mainly vertical
                    // scroll of a smaller view in other apps leaves the feed.
                    if (hasVideoAnchor || (pkg in ReelsConfig.pagerApps && viewId == "$pkg:id/viewpager")) {
                        onPackageEntered(pkg)
                    } else if (pkg == currentAppPackage && ReelsConfig.getReelViewId(pkg) != null) {
                        scheduleScan()
                    } else if (vertical != 0 && pkg == currentAppPackage &&
                        pkg !in ReelsConfig.YT_APPS && pkg !in ReelsConfig.pagerApps &&
                        pkg !in ReelsConfig.playerApps &&
                        abs(vertical) > abs(horizontal) && !isNodeFullScreen(node)
                    ) {
                        // A vertical scroll outside the player leaves the feed.
                        if (pkg == FACEBOOK) scheduleScan()
                        else resetSession()
                    }

                    // INSTAGRAM scrolls are counted only when they come from its reel view.
                    if (pkg == INSTAGRAM && !hasVideoAnchor) return@handled

                    if (pkg in ReelsConfig.YT_APPS && ReelsConfig.isReelView(viewId)) {
                        scheduleReelCheck(pkg)
                    } else if (pkg == FACEBOOK && event.fromIndex >= 0 && abs(vertical) > abs(horizontal) &&
                        isNodeFullScreen(node) && node != null
                    ) {
                        val key = "${event.className}/${event.windowId}"
                        if (key != lastWindowKey) {
                            lastWindowKey = key
                            textTracker.reset()
                        }
                        val moved = event.fromIndex != lastFromIndex
                        lastFromIndex = event.fromIndex
                        // Counts only when the first index changed and the tracker is ready. The
                        // text is a child filling the list, and update must accept it.
                        if (moved && textTracker.ready) {
                            var text: String? = null
                            try {
                                text = node.firstVisibleText(event.fromIndex, title = true)
                            } catch (e: Exception) {
                            }
                            if (text != null) {
                                lastScrollNode = node
                                onPackageEntered(pkg)
                                if (isLimitReached()) showBlockScreen(pkg, 0)
                                if (textTracker.update(text)) countReel(pkg, 1, "page now")
                            }
                        }
                        // Hand the node to the retry; a single event can land before the cells are drawn.
                        scheduleScanNode(pkg, node, event.fromIndex, 1)
                    } else if (pkg != FACEBOOK) {
                        val counters = feedScroll
                        // An anchored swipe counts when it comes more than 350 ms after the
                        // previous scroll event. lastSwipeMs is updated on every event, so a
                        // steady stream of events spaced under 350 ms apart counts once.
                        if (event.fromIndex < 0 && hasVideoAnchor) {
                            val now = SystemClock.uptimeMillis()
                            val fresh = now - lastSwipeMs > 350L
                            lastSwipeMs = now
                            // A zero vertical delta counts without asking the direction counters.
                            if (fresh && (vertical == 0 || counters.accept(vertical > 0))) {
                                if (isLimitReached()) showBlockScreen(pkg, 0)
                                countReel(pkg, 1, "swipe $viewId")
                            }
                            if (fresh) {
                                swipeDownward = vertical < 0
                                swipeAccumDy = vertical
                            } else if (swipeDownward) {
                                // A drag back past its start counts as a downward step.
                                swipeAccumDy += vertical
                                // Example: a fresh -80 sets downward with a sum of -80. A
                                // following +50 gives -30, then +40 gives 10, which reaches 0,
                                // records a forward step and clears the flag.
                                if (swipeAccumDy >= 0) {
                                    counters.accept(true)
                                    swipeDownward = false
                                }
                            }
                        } else {
                            val swipe = flingDetector
                            // A viewpager event of a pager app counts once the detector reports a
                            // fling of half the screen height and the direction is accepted.
                            if (full && pkg in ReelsConfig.pagerApps && viewId == "$pkg:id/viewpager") {
                                // The kids app scrolls one page per event.
                                if (swipe.onScroll(
                                        vertical, resources.displayMetrics.heightPixels / 2,
                                        SystemClock.uptimeMillis()
                                    ) && counters.accept(swipe.down)
                                ) {
                                    if (isLimitReached()) showBlockScreen(pkg, 0)
                                    countReel(pkg, 1, "swipe $viewId")
                                }
                            } else if (full && pkg == SNAPCHAT && abs(vertical) > abs(horizontal)) {
                                if (swipe.onScroll(
                                        vertical, resources.displayMetrics.heightPixels / 2,
                                        SystemClock.uptimeMillis()
                                    )
                                ) {
                                    // Before SNAPCHAT is entered, only a visible anchor view lets
                                    // the swipe count. Both false and null stop the handling.
                                    if (currentAppPackage != pkg) {
                                        val visible = try {
                                            isTargetVisible(pkg, quiet = false)
                                        } catch (e: Exception) {
                                            false
                                        }
                                        if (visible != true) return@handled
                                    }
                                    if (counters.accept(swipe.down)) {
                                        if (isLimitReached()) showBlockScreen(pkg, 0)
                                        countReel(pkg, 1, "swipe")
                                    }
                                }
                            } else {
                                if (full) {
                                    val className = event.className
                                    if ((pkg in ReelsConfig.playerApps || pkg == "com.instagram.lite" ||
                                            pkg == "com.facebook.lite")
                                        && className != null && className.contains("Pager", ignoreCase = true)
                                        && abs(vertical) > abs(horizontal)
                                    ) {
                                        // One per fling on a full-screen pager.
                                        if (swipe.onScroll(
                                                vertical, resources.displayMetrics.heightPixels / 2,
                                                SystemClock.uptimeMillis()
                                            ) && counters.accept(swipe.down)
                                        ) {
                                            if (isLimitReached()) showBlockScreen(pkg, 0)
                                            countReel(pkg, 1, "pager ${event.className} $viewId")
                                        }
                                        // Always returns after a full-screen pager, so the index
                                        // logic below cannot count the same move again.
                                        return@handled
                                    }
                                }
                                val id = "$pkg/${event.className}/${event.windowId}"
                                // A horizontal row of one item is not a feed step.
                                if (event.fromIndex >= 0 && event.fromIndex == event.toIndex) {
                                    try {
                                        val grid = node?.collectionInfo
                                        if (grid != null && grid.rowCount <= 1 && grid.columnCount > 1) return@handled
                                    } catch (e: Exception) {
                                    }
                                }
                                if (event.fromIndex >= 0 && event.fromIndex == event.toIndex && isLimitReached()) showBlockScreen(pkg, 0)
                                val from = event.fromIndex
                                val to = event.toIndex
                                val eventTime = event.eventTime
                                // Only anchored views may count by travelled distance, needing
                                // half the screen height. Otherwise the Int.MAX_VALUE threshold is
                                // never reached.
                                val needed = if (hasVideoAnchor) resources.displayMetrics.heightPixels / 2
                                    else Int.MAX_VALUE
                                // Rows passed since the last event, capped at three per event.
                                val extra = run feed@{
                                    if (from < 0) return@feed 0
                                    val same = id == state.key
                                    var steps = 0
                                    // A new list key starts from its current index, with no
                                    // distance and no count.
                                    if (!same) {
                                        state.key = id
                                        state.anchor = from
                                        state.highest = from
                                        state.accumDy = 0
                                        state.counted = false
                                    } else if (eventTime - state.lastTime > 350L) {
                                        state.lastTime = 0L
                                    }
                                    if (!same || state.lastTime != 0L) {
                                        state.lastTime = eventTime
                                        state.accumDy += vertical
                                        val travelled = state.accumDy
                                        // Example: with a threshold of 1200, events of 500, 400
                                        // and 400 within 350 ms of each other reach 1300 while the
                                        // list stays on the anchor item, which counts one reel
                                        // once.
                                        if (!state.counted && from == to && from == state.anchor && travelled >= needed) {
                                            state.counted = true
                                            return@feed 1
                                        }
                                    }
                                    if (same && from == to) {
                                        val anchor = state.anchor
                                        if (from != anchor) {
                                            // A jump back of more than three items moves the
                                            // anchor and the highest index back without counting.
                                            if (from < anchor - 3) {
                                                state.anchor = from
                                                state.highest = from
                                            } else {
                                                state.anchor = from
                                                val highest = state.highest
                                                if (from > highest) {
                                                    // Each new highest index counts the items passed, up
                                                    // to three per event. Example: highest 5 and from 9
                                                    // give 3.
                                                    steps = minOf(from - highest, 3)
                                                    state.highest = from
                                                    // When distance already counted this move, one step
                                                    // is subtracted so the same reel is not counted
                                                    // twice. For example, 3 steps become 2, and 1
                                                    // becomes 0.
                                                    if (state.lastTime != 0L && state.counted) {
                                                        state.lastTime = 0L
                                                        steps--
                                                    } else {
                                                        state.lastTime = 0L
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    steps
                                }
                                if (extra > 0) countReel(pkg, extra, "feed ${event.fromIndex}")
                            }
                        }
                    }
                }
            }
        }
        val elapsed = SystemClock.uptimeMillis() - startMs
        // Any event that takes 100 ms or more to handle is logged with its type and package.
        if (elapsed >= 100) log("slow event ${event.eventType} ${event.packageName} ${elapsed}ms")
    }

    override fun onInterrupt() {}

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Counting pauses in landscape.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) resetSession()
    }

    override fun onServiceConnected() {
        // BlockStore is initialised first, because every later step reads or writes it.
        BlockStore.init(this)
        instance = this
        isRunning = true
        // Not exported, so only system broadcasts reach this receiver.
        ContextCompat.registerReceiver(
            this, screenOffReceiver, IntentFilter(Intent.ACTION_SCREEN_OFF),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
        connectedAtMs = System.currentTimeMillis()
        // One-way flag, set on the first connection.
        if (!BlockStore.isReelsEverOn()) {
            BlockStore.prefs.edit().putBoolean("reels_ever_on", true).apply()
            HashUtil.bump(BlockStore.changeSignal, 1)
            BlockStore.changeListener?.invoke()
        }
        GuardUtils.refresh(this)
        // Narrows the events this service receives to the REEL packages.
        updateServiceFilter()
        Log.i("BHReels", "connected")
        log("connected")
        UsageTracker.info("reels counter connected")
    }

    override fun onDestroy() {
        // Clears the static reference only if it still points to this instance.
        if (instance === this) { instance = null; isRunning = false }
        // Wrapped because unregistering a receiver that is not registered throws.
        runCatching { unregisterReceiver(screenOffReceiver) }
        resetSession()
        executor.shutdownNow()
        super.onDestroy()
    }

    override fun onUnbind(intent: Intent?): Boolean {
        log("disconnected")
        resetSession()
        UsageTracker.info("reels counter disconnected by Android (setting on: ${f.y(this)})")
        // The warning is shown only when counting is on, was not switched off automatically, and
        // onboarding is done.
        if (BlockStore.isReelsOn() && !BlockStore.isReelsAutoOff() && BlockStore.isOnboarded()) {
            val text = getString(2131755652)
            GuardUtils.showWarning(this, text)
        }
        return super.onUnbind(intent)
    }

    /** Queues the page check for [this] package, at most once until it runs. */
    fun String.schedulePageCheck() {
        // The newest package is always recorded, even while a check is already posted, so the
        // pending run reads the latest one.
        pendingFeedPackage = this
        if (pendingPosted) return
        pendingPosted = true
        val retryTime = SystemClock.uptimeMillis() + 300

        // Keep at least 500 ms after the previous run.
        val executionTime = maxOf(retryTime, lastPendingPostMs + 500)
        handler.postAtTime(pendingRunnable, executionTime)
    }

    /** Height the bubble can reach, above the navigation bar. */
    fun usableHeight(side: Int): Int {
        // On R and later, the window height minus the navigation bar inset. Older releases and
        // failures use the display height.
        val metric = try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val wm = getSystemService(WindowManager::class.java).currentWindowMetrics
                wm.bounds.height() - wm.windowInsets
                    .getInsetsIgnoringVisibility(WindowInsets.Type.navigationBars()).bottom
            } else {
                resources.displayMetrics.heightPixels
            }
        } catch (e: Exception) {
            resources.displayMetrics.heightPixels
        }
        // Example: 2400 - 72 for the navigation bar - 168 for 56 dp at density 3 - 204 for the
        // side gives 1956.
        return metric - (DRAG_SLOP_DP * resources.displayMetrics.density).toInt() - side
    }

    /**
     * Whether the anchor view of [pkg] is visible in the active window. Returns [quiet]
     * while system UI or the keyboard is on top, and null when another app is.
     */
    fun isTargetVisible(pkg: String, quiet: Boolean): Boolean? {
        // An app with no reel view id returns false.
        val anchor = ReelsConfig.getReelViewId(pkg) ?: return false
        val window = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) NodeCompat.activeRoot(this) else rootInActiveWindow
        if (window != null) {
            val topPkg = window.packageName?.toString()
            val keyboard = currentInputMethod()
            // System UI, the "android" package or the current keyboard on top returns quiet, so an
            // overlay never counts as the app being left.
            if (topPkg == SYSTEM_UI || topPkg == "android" || (keyboard != null && topPkg == keyboard)) return quiet
            // When pkg is on top, the result is true if any anchor node is visible to the user.
            if (topPkg == pkg) {
                return window.findAccessibilityNodeInfosByViewId(anchor)
                    ?.any { it.isVisibleToUser } ?: false
            }
        }
        return null
    }

    /**
     * Shows or updates the counter bubble for pkg, and records pkg as the entered app.
     */
    fun showBubble(pkg: String) {
        val recheck = bubbleRecheck
        currentAppPackage = pkg
        // Flushes the session time so the seconds shown are current.
        accumulateUsage(this)

        if (!BlockStore.isReelBubbleOn() || bubbleDismissed) {
            hideBubble()
            return
        }

        // Never show the bubble over the lock screen.
        val km = getSystemService(KeyguardManager::class.java)
        // Not shown over the lock screen.
        if (km != null && km.isKeyguardLocked) {
            hideBubble()
            return
        }

        val count = BlockStore.getReelsCountToday()
        val wm = applicationContext.getSystemService(WindowManager::class.java) ?: return

        if (!Settings.canDrawOverlays(this)) {
            // Logs only on the first miss, or when a bubble has to be removed.
            if (bubbleView != null || !permissionWarned) {
                log("bubble hidden: no display-over-apps permission")
            }
            permissionWarned = true
            hideBubble()
            return
        }
        permissionWarned = false

        // The pill is created and added once. If addView throws, bubbleView stays null, so the
        // next call tries again.
        val targetPill = bubbleView ?: CounterRingView(this).also { newPill ->
            try {
                newPill.setOnTouchListener(BubbleTouchListener(this, wm))
                newPill.setOnClickListener(ToggleClickListener(newPill, this, wm))

                wm.addView(newPill, buildBubbleParams())
                bubbleView = newPill
                bubbleXOffset = 0
                shadeOpen = false
                bubbleHidden = false
                pollsWithoutShade = 0
                shadeWindowId = -1
                // If a big system window is already listed with the shade closed, it is flagged
                // here.
                bigWindowListed = hasBigSystemWindow()
                if (bigWindowListed) log("shade check off: a big system window is listed with the shade closed")
                handler.removeCallbacks(recheck)
                // The shade recheck starts 100 ms after the bubble is added.
                handler.postDelayed(recheck, 100L)
                Log.i("BHReels", "bubble on $pkg")
                log("bubble on $pkg window=TYPE_APPLICATION_OVERLAY")
            } catch (e: Exception) {
                Log.w("BHReels", "pill: ${e.message}")
                UsageTracker.error("Reels bubble", e)
                return
            }
        }

        val inBreak = BlockStore.nowMillis() < BlockStore.getRbUntil()
        // In break mode the ring measures reels since the break base against rb_after. Otherwise
        // it measures today's count against the reel limit. A limit of 0 gives -1, meaning no
        // limit.
        val limit = if (BlockStore.isRbOn()) BlockStore.getRbAfter() else BlockStore.getReelLimit()
        val offset = if (BlockStore.isRbOn()) {
            val base = BlockStore.getRbBase()
            // Example: rb_after 20, base 30 and count 40 give an offset of 10 and progress 0.5.
            if (count >= base) count - base else count
        } else count
        val progress = when {
            inBreak -> 1f
            limit > 0 -> offset.toFloat() / limit
            else -> -1f
        }

        val color: Long
        if (progress < 0f) {
            // No limit: blend between the configured color stops by today's count.
            val stops = ReelsConfig.COLOR_STOPS
            // Each channel is interpolated between the two COLOR_STOPS entries around the clamped
            // count, at shifts 16, 8 and 0 with alpha forced on. Capping the index at lastIndex -
            // 1 keeps index + 1 valid. A count at the last stop gives t = 1.
            val clamped = count.coerceIn(stops.first().first, stops.last().first)
            val index = minOf(stops.indexOfLast { it.first <= clamped }, stops.lastIndex - 1)
            val (fromCount, fromColor) = stops[index]
            val (toCount, toColor) = stops[index + 1]
            val t = (clamped - fromCount).toFloat() / (toCount - fromCount)
            color = ReelsConfig.lerpColor(fromColor, toColor, t, 16) or 0xff000000L or
                ReelsConfig.lerpColor(fromColor, toColor, t, 8) or
                ReelsConfig.lerpColor(fromColor, toColor, t, 0)
        } else if (progress >= 1f) {
            color = 4289995544L
        } else {
            // w stays 0 up to half progress and rises to 1 at full. Example: progress 0.75 gives w
            // 0.5, with channels 226 at shift 16, 181 at shift 8 and 52 in the low byte.
            val w = ((progress - 0.5f) / 0.5f).coerceIn(0f, 1f)
            color = ((-148 * w + 255).toInt().toLong() shl 8) or
                (((57 * w + 198).toInt().toLong() shl 16) or 0xff000000L) or
                (-17 * w + 61).toInt().toLong()
        }
        // Without a limit the ring is drawn full.
        val fill = if (progress < 0f) 1f else progress
        val argb = color.toInt()
        // Alert is shown during a break, or when a set limit is reached.
        val alert = inBreak || (limit > 0 && progress >= 1f)

        // Render.
        val previous = targetPill.count
        // A negative previousCount means the first render, which shows the count without a pulse.
        if (count != previous && targetPill.previousCount >= 0) {
            targetPill.previousCount = previous
            targetPill.animFraction = 0f
            targetPill.animator.start()
        } else if (targetPill.previousCount < 0) {
            targetPill.previousCount = count
        }
        targetPill.count = count
        targetPill.sweep = fill.coerceIn(0f, 1f)
        targetPill.progressColor = argb
        targetPill.alert = alert
        targetPill.invalidate()

        val text = when {
            // The break text caps the shown offset at the limit.
            BlockStore.isRbOn() -> getString(2131755118, if (offset > limit) limit else offset, limit)
            BlockStore.getReelLimit() > 0 -> getString(2131755120, count, BlockStore.getReelLimit())
            else -> null
        }
        val spread = BlockStore.getRbSize() / 100f
        val atLeft = BlockStore.prefs.getBoolean("bub_left", false)
        val items = listOfNotNull(
            text,
            getString(2131755122, count, DurationText.format(BlockStore.getReelsSecToday())),
            getString(2131755121)
        )
        val name = getString(2131755119, count)
        targetPill.contentDescription = name

        // Layout is requested only when the scale, the side or the text lines change. A count
        // change alone only redraws.
        if (spread != targetPill.scale || atLeft != targetPill.leftSide || items != targetPill.items) {
            targetPill.scale = spread
            targetPill.leftSide = atLeft
            targetPill.items = items
            targetPill.requestLayout()
            targetPill.invalidate()
        }
        // An open bubble is moved again, since its width may have changed.
        if (targetPill.open) positionBubble(wm, targetPill)
    }

    /** Whether a tall system UI window is listed, which happens only with the shade open. */
    fun hasBigSystemWindow(): Boolean {
        try {
            // Only system-type windows taller than a third of the display count. On a 2400 px
            // display that means more than 800 px.
            val most = resources.displayMetrics.heightPixels / 3
            val bounds = Rect()
            for (window in windows) {
                if (window.type != AccessibilityWindowInfo.TYPE_SYSTEM) continue
                window.getBoundsInScreen(bounds)
                if (bounds.height() <= most) continue
                // A window that does not belong to SYSTEM_UI is skipped. A matching one is cached
                // by id, so later calls skip the package lookup.
                if (window.id != systemWindowId) {
                    val systemUi = windowPackage(window) == SYSTEM_UI
                    if (systemUi) systemWindowId = window.id
                    if (!systemUi) continue
                }
                return true
            }
        } catch (e: Exception) {
        }
        return false
    }

    /** Posts the break check at the time the backoff allows. */
    fun scheduleBreakCheck(pkg: String, forced: Boolean) {
        // Posts only when the backoff said the check is due. A new post replaces the old one.
        if (!forced) return
        breakCheckPackage = pkg
        handler.removeCallbacks(breakRunnable)
        handler.postAtTime(breakRunnable, throttle.nextAt)
    }

    /** Queues a [FbReelTask] that reads the Facebook feed node once it has settled. */
    fun scheduleScanNode(pkg: String, node: AccessibilityNodeInfo, index: Int, tries: Int) {
        val tracker = textTracker
        // A tracker that is not ready is first given the current first visible text, read without
        // the title check.
        if (!tracker.ready) {
            var text: String? = null
            try {
                text = node.firstVisibleText(index, title = false)
            } catch (e: Exception) {
            }
            tracker.update(text)
        }

        val existing = pendingScan
        // Only the newest node is retried, because any pending task is cancelled first.
        if (existing != null) handler.removeCallbacks(existing)
        // Example: a first try waits 300 ms. A call with 0 tries waits 500 ms.
        val delay = if (tries > 0) 300L else 500L
        pendingScan = FbReelTask(this, node, index, tries, pkg).also {
            handler.postDelayed(it, delay)
        }
    }

    /** Schedules the break check after the last shown time, with a shorter wait while throttled. */
    fun scheduleReelCheck(pkg: String) {
        val now = SystemClock.uptimeMillis()
        // While throttled, the check may follow the last show after 350 ms instead of 1000 ms, and
        // never sooner than 300 ms from now. Example: now 5000, lastShowMs 4500 and not throttled
        // give a delay of 500.
        val min = if (now < throttleUntilMs) 350L else 1000L
        val delay = maxOf(300L, lastShowMs + min - now)
        val backoff = throttle
        // Every call restores four retries before asking isDue.
        backoff.retriesLeft = 4
        scheduleBreakCheck(pkg, backoff.isDue(now, delay))
    }

    companion object {
        private const val ALL_VIEWS = AccessibilityServiceInfo.FLAG_INCLUDE_NOT_IMPORTANT_VIEWS
        private const val DRAG_SLOP_DP = 56
        private const val INSTAGRAM = "com.instagram.android"
        private const val FACEBOOK = "com.facebook.katana"
        private const val SNAPCHAT = "com.snapchat.android"
        private const val SYSTEM_UI = "com.android.systemui"

        /**
         * Runs LogWriter jobs off the main thread.
         */
        @JvmField val logExecutor: ExecutorService = Executors.newSingleThreadExecutor()
        /**
         * Last 400 log lines, guarded by synchronizing on the buffer itself.
         */
        @JvmField val logBuffer = ArrayDeque<String>()

        /**
         * Set in onServiceConnected and cleared in onDestroy.
         */
        @JvmField var instance: ReelsService? = null
        @Volatile @JvmField var isRunning = false
        @Volatile @JvmField var connectedAtMs = 0L

        /** [intent] with the extras that make a system settings list scroll to [pkg] and highlight it. */
        @JvmStatic
        fun withSettingsFragmentArgs(intent: Intent, pkg: String): Intent = intent.putExtra(":settings:fragment_args_key", pkg)
            .putExtra(":settings:show_fragment_args", android.os.Bundle().apply { putString(":settings:fragment_args_key", pkg) })

        /** Reels counted on all days of the history, in all apps. */
        @JvmStatic
        fun getReelsCounter(): Int {
            // Sums every package of every stored day. countReel prunes days older than 35, which
            // bounds what this covers.
            val history = BlockStore.getReelsHistory()
            var total = 0
            for (day in history.keys()) history.optJSONObject(day)?.let { apps -> for (app in apps.keys()) total += apps.optInt(app) }
            return total
        }

        /**
         * A limit of 0 or less never blocks. Example: with limit 50, a count of 49 gives false and
         * 50 gives true.
         */
        @JvmStatic
        fun isLimitReached(): Boolean = BlockStore.getReelsCountToday().let { today ->
            BlockStore.getReelLimit().let { it in 1..today }
        }

        /** Adds the whole seconds since the session start to today's Reels time. */
        @JvmStatic
        fun accumulateUsage(service: ReelsService) {
            val now = SystemClock.elapsedRealtime()
            val start = service.sessionStartMs
            // Does nothing while no session is running.
            if (start == 0L) return
            val whole = ((now - start) / 1000).toInt()
            if (whole > 0) {
                // Long gaps are capped at ten minutes and never reach past midnight.
                val candidate = if (whole < 60) whole else {
                    val capped = minOf(
                        minOf(whole, 600).toLong(),
                        (BlockStore.nowMillis() - BlockStore.dayStartMs(0)) / 1000
                    )
                    (if (capped >= 0L) capped else 0L).toInt()
                }
                if (candidate > 0) {
                    val sum = BlockStore.getReelsSecToday() + candidate
                    BlockStore.edit(SettingWriter(sum, 4), false)
                }
                // The start moves forward by the whole seconds elapsed, not by the seconds added,
                // so capped time is dropped and the sub-second remainder carries over. Example:
                // start 10000 and now 13700 add 3 seconds and leave the start at 13000.
                service.sessionStartMs = whole * 1000L + service.sessionStartMs
            }
        }

        /** Debug log (tagged "BHReelsDbg"), also kept in a buffer of the last 400 lines. */
        @JvmStatic
        fun log(msg: String) {
            // Each line is stored with a timestamp from f.Q. The buffer keeps only the newest 400
            // lines.
            if (Log.isLoggable("BHReelsDbg", Log.DEBUG)) Log.d("BHReelsDbg", msg)
            synchronized(logBuffer) {
                logBuffer.addLast("${f.Q(System.currentTimeMillis())} $msg")
                while (logBuffer.size > 400) logBuffer.removeFirst()
            }
        }

        @JvmStatic
        fun windowPackage(window: AccessibilityWindowInfo): String? {
            // The root node is passed to f.E after its package name is read, even if reading it
            // throws.
            val root = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) NodeCompat.windowRoot(window) else window.root)
                ?: return null
            try {
                return root.packageName?.toString()
            } finally {
                f.E(root)
            }
        }

        /**
         * The description of the first visible child taller than a quarter of the node,
         * or "#" with its position when it has none. With [title], that child must fill the node.
         */
        @JvmStatic
        fun AccessibilityNodeInfo.firstVisibleText(index: Int, title: Boolean): String? {
            // refresh() reloads the node first, so the children are read as they are now.
            refresh()
            val screen = Rect()
            getBoundsInScreen(screen)
            val count = childCount
            var visible = 0
            for (i in 0 until count) {
                val child = getChild(i)
                if (child != null && child.isVisibleToUser) {
                    val small = Rect()
                    child.getBoundsInScreen(small)
                    // Only the first visible child at least a quarter of the node's height is
                    // used. Visible children shorter than that are skipped but counted.
                    if (small.height() >= screen.height() / 4) {
                        if (title) {
                            val height = screen.bottom - screen.top
                            // With title, that child must start within height/50 of the node's top
                            // and cover at least nine tenths of its height, otherwise the result
                            // is null. Example: a 2000 px node needs the child within 40 px of the
                            // top and at least 1800 px tall.
                            if (height <= 0 || abs(small.top - screen.top) > height / 50 ||
                                small.bottom - small.top < height * 9 / 10
                            ) return null
                        }
                        val label = child.contentDescription?.toString()?.trim()?.take(40)
                            ?.takeIf { it.isNotEmpty() }
                        // The description is trimmed and cut to 40 characters. Without one, the
                        // label is "#" plus index and the number of visible short children
                        // skipped. Example: index 4 with two skipped gives "#6".
                        return label ?: "#${index + visible}"
                    }
                    visible++
                }
            }
            return null
        }
    }
}
