package com.elbetia.app.service

import android.accessibilityservice.AccessibilityService
import android.accessibilityservice.AccessibilityServiceInfo
import android.accessibilityservice.IAccessibilityServiceClient
import android.accessibilityservice.IAccessibilityServiceConnection
import android.content.Intent
import android.graphics.Rect
import android.os.Binder
import android.os.Looper
import android.view.MotionEvent
import android.view.WindowManager
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import android.view.accessibility.AccessibilityRecord
import app.account.sync.CounterRingView
import app.prefs.BlockStore
import app.prefs.openFreshStore
import app.prefs.MultiSetter
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowAccessibilityRecord
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowWindowManagerImpl
import java.lang.reflect.Proxy
import java.time.Duration
import app.ui3.startApp
import app.ui3.ScreenHost
import com.elbetia.app.BlockActivity

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ReelsServiceTest.PrefetchSource::class])
class ReelsServiceTest {
    /** Android 13+'s source read with a prefetch strategy, answered like the plain one. */
    @Implements(AccessibilityRecord::class)
    class PrefetchSource : ShadowAccessibilityRecord() {
        @Implementation
        protected fun getSource(prefetchingStrategy: Int): AccessibilityNodeInfo? = source
    }

    private val app = RuntimeEnvironment.getApplication()
    private val fb = "com.facebook.katana"
    private val screen = Rect(0, 0, app.resources.displayMetrics.widthPixels, app.resources.displayMetrics.heightPixels)

    private fun node(pkg: String, desc: String? = null) = AccessibilityNodeInfo.obtain().apply {
        packageName = pkg
        contentDescription = desc
        isVisibleToUser = true
        setBoundsInScreen(screen)
    }

    /** A full-screen list of reels showing reel [shown], as the video app draws it. */
    private fun reelList(pkg: String, shown: Int) = node(pkg).apply {
        isScrollable = true
        setCollectionInfo(AccessibilityNodeInfo.CollectionInfo(50, 1, false))
        shadowOf(this).addChild(node(pkg, "Reel $shown by a creator"))
    }

    /** Android's end of the connection: it keeps the service's info and answers every other call empty. */
    private fun connection(): IAccessibilityServiceConnection {
        var info = AccessibilityServiceInfo()
        val binder = Binder()
        return Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IAccessibilityServiceConnection::class.java)) { _, m, args ->
            when (m.name) {
                "getServiceInfo" -> info
                "setServiceInfo" -> { info = args[0] as AccessibilityServiceInfo; null }
                "asBinder" -> binder
                else -> if (m.returnType == java.lang.Boolean.TYPE) false else if (m.returnType.isPrimitive && m.returnType != Void.TYPE) 0 else null
            }
        } as IAccessibilityServiceConnection
    }

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun event(type: Int, pkg: String) = AccessibilityEvent(type).apply {
        packageName = pkg
        className = "androidx.recyclerview.widget.RecyclerView"
    }

    /** One scroll event of a swipe: the list's first visible row is [row]. */
    private fun ReelsService.scroll(pkg: String, row: Int, dy: Int) {
        onAccessibilityEvent(event(AccessibilityEvent.TYPE_VIEW_SCROLLED, pkg).apply {
            fromIndex = row
            toIndex = row
            itemCount = 50
            scrollDeltaY = dy
            Shadow.extract<PrefetchSource>(this).setSourceNode(reelList(pkg, row))
        })
        idle(120)
    }

    /** A swipe from reel [from] to the next: the drag, the row change, the settle. */
    private fun ReelsService.swipe(pkg: String, from: Int) {
        scroll(pkg, from, 200)
        scroll(pkg, from + 1, 300)
        scroll(pkg, from + 1, 100)
        idle(400)
    }

    private fun bubble(): CounterRingView? =
        Shadow.extract<ShadowWindowManagerImpl>(app.getSystemService(WindowManager::class.java))
            .views.filterIsInstance<CounterRingView>().singleOrNull()

    /** The counter, allowed to draw over apps, as Android binds the enabled service and hands its client the connection. */
    private fun startCounter(): ReelsService {
        ShadowSettings.setCanDrawOverlays(true)
        val svc = Robolectric.buildService(ReelsService::class.java).create().get()
        IAccessibilityServiceClient.Stub.asInterface(svc.onBind(Intent(AccessibilityService.SERVICE_INTERFACE)))
            .init(connection(), 7, Binder())
        idle(1000)
        return svc
    }

    /** Facebook opens on its reels: the page check finds the list and shows the bubble. */
    private fun ReelsService.openReels(): CounterRingView {
        shadowOf(this).setRootInActiveWindow(node(fb).apply { shadowOf(this).addChild(reelList(fb, 0)) })
        onAccessibilityEvent(event(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED, fb))
        idle(400)
        return bubble()!!
    }

    /** A touch on the bubble at [x],[y], [at] ms into the gesture. */
    private fun CounterRingView.touch(action: Int, x: Float, y: Float, at: Long = 0) =
        dispatchTouchEvent(MotionEvent.obtain(0, at, action, x, y, 0))

    @Test
    fun swipesInReelsAppCountOnceEachWithHistoryBubbleAndLimit() {
        openFreshStore(app)
        BlockStore.edit(MultiSetter(BlockStore.dayString(0), 0, 0, JSONObject()), false)
        BlockStore.prefs.edit().putInt("reel_limit", 3).apply()
        val svc = startCounter()
        assertTrue(ReelsService.isRunning)
        assertTrue(fb in svc.serviceInfo.packageNames && "com.example.news" !in svc.serviceInfo.packageNames)

        // Facebook opens on its reels: the bubble shows 0.
        assertEquals(0, svc.openReels().count)

        // One swipe, several scroll events: one reel, in the day's history and on the bubble.
        svc.swipe(fb, 0)
        assertEquals(1, BlockStore.getReelsCountToday())
        assertEquals(1, bubble()!!.count)

        // Dropped on the close target, the bubble goes and stays away while counting goes on.
        val pill = bubble()!!
        pill.touch(MotionEvent.ACTION_DOWN, 300f, 400f)
        pill.touch(MotionEvent.ACTION_MOVE, 20f, 20f)
        pill.touch(MotionEvent.ACTION_UP, 20f, 20f)
        svc.swipe(fb, 1)
        assertEquals(2, BlockStore.getReelsCountToday())
        assertNull(bubble())

        // A swipe in an app not on the list counts nothing.
        svc.swipe("com.example.news", 5)
        assertEquals(2, BlockStore.getReelsCountToday())

        // The user leaves for another app: the stall checks see it in front and end the session.
        shadowOf(svc).setRootInActiveWindow(node("com.example.news"))
        repeat(3) { idle(2000); svc.executor.submit {}.get(); idle(0) }
        assertNull(svc.currentAppPackage)

        // Back in the reels the bubble returns; the swipe that reaches the limit opens the block screen.
        svc.scroll(fb, 2, 200)
        idle(400)
        assertEquals(2, bubble()!!.count)
        svc.swipe(fb, 2)
        assertEquals(3, BlockStore.getReelsHistory().getJSONObject(BlockStore.dayString(0)).getInt(fb))
        val block = shadowOf(app).nextStartedActivity
        assertEquals("com.elbetia.app.BlockActivity", block.component!!.className)
        assertEquals("reels", block.getStringExtra("reason"))
        assertEquals(fb, block.getStringExtra("pkg"))

        // The block screen it opens: the card counts today's reels and all counted so far, open again when the day turns.
        val screen = ScreenHost(Robolectric.buildActivity(BlockActivity::class.java, block).setup())
        val shown = screen.texts()
        assertTrue(shown.toString(), "3 reels" in shown && "today, 3 in all" in shown && "Open again tomorrow" in shown)
        screen.dispose()
    }

    @Test
    fun theBubbleTakesTheSizePickedOnTheCounterPage() {
        openFreshStore(app)
        val screen = startApp()
        screen.tab("Settings")
        // The menu's row opens the reels page, whose row opens the counter's.
        screen.tap("Reels counter")
        screen.tap("Reels counter")
        // The slider let go at 118%: the size is kept in steps of 5.
        screen.setDial(118f)
        screen.dispose()
        assertEquals(120, BlockStore.getRbSize())
        startCounter().openReels()
        assertEquals(1.2f, bubble()!!.scale)
    }

    @Test
    fun bubbleFlungAcrossGlidesOnAndKeepsWhereItStops() {
        openFreshStore(app)
        val pill = startCounter().openReels()
        val lp = pill.layoutParams as WindowManager.LayoutParams
        // A quick drag to the left, let go while moving: the bubble glides on past the finger.
        pill.touch(MotionEvent.ACTION_DOWN, 200f, 200f, 0)
        pill.touch(MotionEvent.ACTION_MOVE, 150f, 200f, 20)
        pill.touch(MotionEvent.ACTION_MOVE, 120f, 200f, 40)
        val released = lp.x
        pill.touch(MotionEvent.ACTION_UP, 120f, 200f, 50)
        idle(500)
        assertTrue("glided from $released to ${lp.x}", lp.x < released)
        val density = app.resources.displayMetrics.density
        assertEquals((lp.x / density).toInt(), BlockStore.prefs.getInt("bub_x", -1))
        assertEquals((lp.y / density).toInt(), BlockStore.prefs.getInt("bub_y", -1))
    }
}
