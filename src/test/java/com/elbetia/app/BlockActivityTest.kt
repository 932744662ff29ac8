package com.elbetia.app

import android.app.usage.UsageEvents
import android.content.Intent
import android.os.Looper
import androidx.activity.ComponentActivity
import app.account.sync.GuardUtils
import app.limit.NagMessages
import app.limit.ReelTemplate
import app.limit.RuleTable
import app.overlay.OverlayHostElement
import app.prefs.BlockStore
import app.prefs.openFreshStore
import app.prefs.Schedule
import app.prefs.formatTime
import app.ui3.atHour
import app.ui3.grantUsageAccess
import app.ui3.installApps
import app.ui3.settle
import app.ui3.ScreenHost
import app.ui3.usageEvent
import com.elbetia.app.service.GuardService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ComponentController
import org.robolectric.shadows.ShadowSystemClock
import widget.formatDuration
import java.time.Duration
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId

@RunWith(RobolectricTestRunner::class)
class BlockActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val pkg = "com.instagram.android"
    private val started = mutableListOf<ComponentController<*, *>>()

    init {
        installApps(pkg to "Instagram")
        openFreshStore(app)
    }

    /** Starts the activity as Android does for [intent]. */
    private fun start(cls: Class<out ComponentActivity>, intent: Intent) =
        ScreenHost(Robolectric.buildActivity(cls, intent).also { started += it }.setup())

    /** What a test started ends with it: screens' compositions (and the break's ticker) leave no work on the main thread. */
    @After
    fun destroy() {
        started.forEach { it.destroy() }
        settle()
    }

    /** The guard, started as GuardUtils.startGuard starts it, with usage access. */
    private fun startGuard(): GuardService {
        grantUsageAccess()
        GuardUtils.startGuard(app)
        return Robolectric.buildService(GuardService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
            .also { started += it }.get()
    }

    private fun nextStarted(cls: Class<*>) = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == cls.name }

    @Test
    fun guardScheduleBlockShowsTheAppAndANudgeFromTheCatalog() {
        val now = BlockStore.localDateTimeNow()
        val start = now.minusHours(1)
        val end = now.plusHours(1).withSecond(0).withNano(0)
        BlockStore.saveSchedule(Schedule("s", "Study", 0, "", start.hour * 60 + start.minute, end.hour * 60 + end.minute, 0, 127, setOf(pkg), true))
        usageEvent(pkg, System.currentTimeMillis() - 1_000)
        // The guard's first tick reads usage on its io thread and blocks the app in front.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(1))
        val guard = startGuard()
        shadowOf(Looper.getMainLooper()).idle()
        shadowOf(guard.ioThread!!.looper).idle()
        shadowOf(Looper.getMainLooper()).idle()
        val block = nextStarted(BlockActivity::class.java)!!
        assertEquals(listOf(pkg, "schedule", "Study"), listOf("pkg", "reason", "name").map(block::getStringExtra))
        assertEquals(end.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli(), block.getLongExtra("until", 0))
        val screen = start(BlockActivity::class.java, block)

        // The status card: the app, the schedule until its end, and the time left (polled each second).
        val shown = screen.texts()
        val left = block.getLongExtra("until", 0) - BlockStore.nowMillis()
        assertTrue(shown.toString(), "Instagram is blocked" in shown && "Study until ${formatTime(end)}" in shown && "Unlocks in" in shown)
        assertTrue(shown.toString(), listOf(left, left + 1_000).map(::formatDuration).any { it in shown })
        val line = (screen.controller.get() as BlockActivity).lineState.value
        assertTrue(line, line in shown && RuleTable.allRules.any {
            (it as ReelTemplate).template.replace("[app]", "Instagram").replace("[schedule]", "Study") == line
        })
    }

    @Test
    fun limitBlockNagsInTheCoachsVoice() {
        // The guard's daily-limit block: pkg and reason only.
        BlockStore.prefs.edit().putInt("coach", 1).apply()
        val screen = start(BlockActivity::class.java, Intent(app, BlockActivity::class.java).putExtra("pkg", pkg).putExtra("reason", "limit"))
        val line = (screen.controller.get() as BlockActivity).lineState.value
        val stage = NagMessages.getProfile(1).limit
        assertTrue(line, (stage.general + stage.withApp).any { it.replace("{app}", "Instagram") == line })
        assertTrue(screen.texts().toString(), "Open again tomorrow" in screen.texts() && line in screen.texts())

        // Under the card, the usage details open the app's stats in place of the block screen.
        screen.tap("Usage details")
        assertTrue(nextStarted(MainActivity::class.java)!!.getBooleanExtra("open_stats", false))
        assertTrue(screen.controller.get().isFinishing)
    }

    @Test
    fun theBlockScreenHostsItsWindowInAnOverlayHost() {
        val screen = start(BlockActivity::class.java, Intent(app, BlockActivity::class.java).putExtra("pkg", pkg).putExtra("reason", "limit"))
        // The screen's column carries the host's element: its node is placed on the screen, holding its window's info.
        val host = screen.nodes().flatMap { generateSequence(it.layoutInfo) { l -> l.parentInfo }.toList() }.distinct()
            .flatMap { it.getModifierInfo() }.single { it.modifier is OverlayHostElement }
        assertTrue(host.coordinates.isAttached)
        screen.controller.windowFocusChanged(true)
        screen.idle()
        assertTrue((host.modifier as OverlayHostElement).windowInfo.isWindowFocused)
    }

    @Test
    fun theJokesCoachTellsEachJokeOnceBeforeAnyAgain() {
        BlockStore.prefs.edit().putInt("coach", 3).apply()
        val jokes = app.resources.getStringArray(R.array.jokes_en).map { it.replace("{app}", "Instagram") }
        // A daily-limit block a time, each in the coach's voice.
        val told = List(jokes.size + 1) {
            val screen = start(BlockActivity::class.java, Intent(app, BlockActivity::class.java).putExtra("pkg", pkg).putExtra("reason", "limit"))
            (screen.controller.get() as BlockActivity).lineState.value
        }
        assertEquals(jokes.toSet(), told.take(jokes.size).toSet())
        // The bag filled again leaves the last one told for its end.
        assertTrue(told.last() != told[jokes.size - 1])
    }

    @Test
    fun aLimitSharedOutShowsTheAppsUseAndTheOthersStillUnderTheirShare() {
        // At noon, so that the 25 minutes of use fall within the day (which starts at 06:00).
        atHour(12) {
            installApps("com.notes" to "Notes", "com.chat" to "Chat")
            // A plan of 60 minutes today, shared out among three blocked apps: 20 minutes each.
            BlockStore.prefs.edit().putLong("plan_activated_ms", BlockStore.todayStartMs()).putInt("plan_anchor_allowance", 60)
                .putLong("plan_anchor_day", BlockStore.dayIndex(0)).putBoolean("plan_split", true)
                .putString("blocked", "$pkg,com.notes,com.chat").apply()
            grantUsageAccess()
            val now = System.currentTimeMillis()
            usageEvent(pkg, now - 25 * 60_000L)
            usageEvent(pkg, now - 1_000L, UsageEvents.Event.ACTIVITY_PAUSED)
            usageEvent("com.notes", now - 1_000L)
            val screen = start(BlockActivity::class.java, Intent(app, BlockActivity::class.java).putExtra("pkg", pkg).putExtra("reason", "limit"))
            // The card: the time until the day turns over this app's use today, and the others still under their share.
            screen.waitFor("Still open today: Chat, Notes")
            val used = { screen.texts().any { it.endsWith(" / 24 m") } }
            repeat(20) { if (!used()) { Thread.sleep(250); settle() } }
            assertTrue(screen.texts().toString(), used())
        }
    }

    @Test
    fun aMinutesWaitOnAFocusBlockEndsTheSession() {
        BlockStore.startFocus(30 * 60_000L, app, false)
        // The guard's focus block: pkg and reason only.
        val screen = start(BlockActivity::class.java, Intent(app, BlockActivity::class.java).putExtra("pkg", pkg).putExtra("reason", "timer"))
        val waiting = { screen.texts().any { it.startsWith("Session ends in ") } }
        screen.waitFor("End the session in a minute")
        screen.tap("End the session in a minute")
        assertTrue(screen.texts().toString(), waiting())
        // Leaving the screen resets the wait.
        screen.controller.pause().resume()
        screen.waitFor("End the session in a minute")

        screen.tap("End the session in a minute")
        ShadowSystemClock.advanceBy(Duration.ofSeconds(60))
        repeat(20) { if (!screen.controller.get().isFinishing) { Thread.sleep(250); settle() } }
        assertTrue(screen.controller.get().isFinishing)
        assertEquals(0L, BlockStore.getFocusLeftMs(app))
    }

    @Test
    fun reelsBreakShowsTheTimeLeft() {
        // A 10-minute break as ReelsService starts it, and the intent its showBlockScreen builds (until on the store's guarded clock).
        val until = BlockStore.nowMillis() + 630_000L
        BlockStore.prefs.edit().putBoolean("rb_on", true).putLong("rb_until", until).putInt("rb_len", 10).apply()
        val screen = start(BlockActivity::class.java, Intent(app, BlockActivity::class.java).addFlags(0x14040000)
            .putExtra("pkg", pkg).putExtra("reason", "break").putExtra("until", until))
        val shown = screen.texts()
        assertTrue(shown.toString(), "Reels break: 10 min" in shown && "Unlocks in" in shown && "10 m" in shown)
        assertTrue(shown.toString(), "0 reels today, back at ${formatTime(LocalDateTime.ofInstant(Instant.ofEpochMilli(until), ZoneId.systemDefault()))}" in shown)
    }

    @Test
    fun guardPausesABlockedAppThreeTimesADayThenLetsItOpen() {
        BlockStore.prefs.edit().putBoolean("guard_bg", false).putBoolean("pause_on", true).putString("blocked", pkg).apply()
        startGuard()
        val t0 = System.currentTimeMillis() - 10_000
        // Four times today: another app in front, then the blocked one.
        val paused = (0 until 4).map { i ->
            for ((k, front) in listOf("com.notes", pkg).withIndex()) {
                usageEvent(front, t0 + 2_000L * i + 1_000L * k)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            }
            nextStarted(PauseActivity::class.java)
        }
        assertEquals(listOf(pkg, pkg, pkg, null), paused.map { it?.getStringExtra("pkg") })
    }

    @Test
    fun pauseShowsTheDaysTimeLeftAndLetsTheAppThrough() {
        BlockStore.prefs.edit().putLong("plan_activated_ms", 0L).putBoolean("limit_enabled", true).putInt("goal_min", 45).apply()
        // The guard's pause gate starts it with the package.
        val screen = start(PauseActivity::class.java, Intent(app, PauseActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("pkg", pkg))
        assertTrue(screen.texts().toString(), "You are opening Instagram" in screen.texts() && "45 m left today" in screen.texts())

        // The way on opens after the pause.
        assertTrue(screen.texts().toString(), "Loading…" in screen.texts() && "Unlock for 1 minute" !in screen.texts())
        screen.waitFor("Unlock for 1 minute")
        screen.tap("Unlock for 1 minute")
        assertTrue(BlockStore.prefs.getLong("pause_grant_$pkg", 0L) > System.currentTimeMillis())
        assertTrue(screen.controller.get().isFinishing)
    }
}
