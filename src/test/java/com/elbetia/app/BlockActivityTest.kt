package com.elbetia.app

import android.app.Activity
import android.app.AppOpsManager
import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.os.Looper
import android.os.Process
import app.account.sync.GuardUtils
import com.elbetia.app.service.GuardService
import org.junit.Assert.assertEquals
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.limit.NagMessages
import app.limit.ReelTemplate
import app.limit.RuleTable
import app.prefs.BlockStore
import app.ui2.settle
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ComponentController
import org.robolectric.shadows.ShadowUsageStatsManager.EventBuilder
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class BlockActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val pkg = "com.instagram.android"
    private val started = mutableListOf<ComponentController<*, *>>()

    init {
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = pkg
            applicationInfo = ApplicationInfo().apply { packageName = pkg; nonLocalizedLabel = "Instagram" }
        })
        BlockStore.init(app)
        // The store outlives a test in this JVM: each test starts from an empty store on the plain clock.
        BlockStore.prefs.edit().clear().commit()
        BlockStore.clockLoaded = false
    }

    /** Starts the activity as Android does for [intent]. */
    private fun <T : Activity> start(cls: Class<T>, intent: Intent): T =
        Robolectric.buildActivity(cls, intent).also { started += it }.setup().get().also { settle() }

    /** Their screens' compositions (and the break's ticker) end with them, leaving no work on the main thread. */
    @After
    fun destroy() {
        started.forEach { it.destroy() }
        settle()
    }

    private fun nodes(activity: Activity): List<SemanticsNode> {
        fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }
        val root = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(0)
        return (root as ViewRootForTest).semanticsOwner.rootSemanticsNode.all()
    }

    private fun texts(activity: Activity) = nodes(activity).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    @Test
    fun guardScheduleBlockShowsTheAppAndANudgeFromTheCatalog() {
        // The intent GuardService.showBlock builds for a schedule block (ScheduleExtras adds name, until, sleep).
        val activity = start(BlockActivity::class.java, Intent(app, BlockActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NO_USER_ACTION)
            .putExtra("pkg", pkg).putExtra("reason", "schedule")
            .putExtra("name", "Study").putExtra("until", BlockStore.nowMillis() + 3_600_000L).putExtra("sleep", false))

        val shown = texts(activity)
        assertTrue(shown.toString(), "Study is on" in shown && "Instagram is blocked" in shown)
        val line = activity.lineState.value
        assertTrue(line, line in shown && RuleTable.allRules.any {
            (it as ReelTemplate).template.replace("[app]", "Instagram").replace("[schedule]", "Study") == line
        })
    }

    @Test
    fun limitBlockNagsInTheCoachsVoice() {
        // The guard's daily-limit block: pkg and reason only.
        BlockStore.prefs.edit().putInt("coach", 1).apply()
        val activity = start(BlockActivity::class.java, Intent(app, BlockActivity::class.java).putExtra("pkg", pkg).putExtra("reason", "limit"))
        val stage = NagMessages.getProfile(1).limit
        assertTrue(activity.lineState.value, (stage.general + stage.withApp).any { it.replace("{app}", "Instagram") == activity.lineState.value })
        assertTrue("Daily limit reached" in texts(activity) && activity.lineState.value in texts(activity))
    }

    @Test
    fun reelsBreakShowsTheTimeLeft() {
        // The intent ReelsService.showBlockScreen builds during a reels break (until on the store's guarded clock).
        val activity = start(BlockActivity::class.java, Intent(app, BlockActivity::class.java).addFlags(0x14040000)
            .putExtra("pkg", pkg).putExtra("reason", "break").putExtra("until", BlockStore.nowMillis() + 630_000L))
        assertTrue(texts(activity).toString(), "Reels break" in texts(activity) && "10 m left" in texts(activity))
    }

    @Test
    fun guardPausesABlockedAppThreeTimesADayThenLetsItOpen() {
        shadowOf(app.getSystemService(AppOpsManager::class.java)!!)
            .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.packageName, AppOpsManager.MODE_ALLOWED)
        BlockStore.prefs.edit().putBoolean("guard_bg", false).putBoolean("pause_on", true).putString("blocked", pkg).apply()
        GuardUtils.startGuard(app)
        started += Robolectric.buildService(GuardService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
        val usage = shadowOf(app.getSystemService(UsageStatsManager::class.java)!!)
        val t0 = System.currentTimeMillis() - 10_000
        // Four times today: another app in front, then the blocked one.
        val paused = (0 until 4).map { i ->
            for ((k, front) in listOf("com.notes", pkg).withIndex()) {
                usage.addEvent(EventBuilder.buildEvent().setPackage(front).setClass("$front.Main").setTimeStamp(t0 + 2_000L * i + 1_000L * k)
                    .setEventType(UsageEvents.Event.ACTIVITY_RESUMED).build())
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            }
            generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == PauseActivity::class.java.name }
        }
        assertEquals(listOf(pkg, pkg, pkg, null), paused.map { it?.getStringExtra("pkg") })
    }

    @Test
    fun pauseShowsTheDaysTimeLeftAndLetsTheAppThrough() {
        BlockStore.prefs.edit().putLong("plan_activated_ms", 0L).putBoolean("limit_enabled", true).putInt("goal_min", 45).apply()
        // The guard's pause gate starts it with the package.
        val activity = start(PauseActivity::class.java, Intent(app, PauseActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("pkg", pkg))
        assertTrue(texts(activity).toString(), "You are opening Instagram" in texts(activity) && "45 m left today" in texts(activity))

        nodes(activity).single { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Open Instagram" } }
            .config[SemanticsActions.OnClick].action!!.invoke()
        assertTrue(BlockStore.prefs.getLong("pause_grant_$pkg", 0L) > System.currentTimeMillis())
        assertTrue(activity.isFinishing)
    }
}
