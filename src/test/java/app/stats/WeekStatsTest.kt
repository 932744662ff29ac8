package app.stats

import android.app.AppOpsManager
import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Process
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.habits.util.HabitUtils
import app.limit.UsageState
import app.prefs.AppInfo
import app.limit.UsageSyncJob
import app.prefs.BlockStore
import app.prefs.openFreshStore
import app.screens.AppListScreens
import app.theme.colors.AppTheme
import app.ui2.settle
import app.ui.UiUtils
import app.ui3.DayStats
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowUsageStatsManager.EventBuilder
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class WeekStatsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val apps = mapOf("com.instagram.android" to "Instagram", "com.whatsapp" to "WhatsApp", "com.google.android.youtube" to "YouTube")

    /** Minutes each app was in front on the days before today (offset to app to minutes); day -2 has none. */
    private val usage = mapOf(
        -3 to listOf("com.instagram.android" to 30, "com.google.android.youtube" to 20, "com.whatsapp" to 10),
        -1 to listOf("com.google.android.youtube" to 45, "com.instagram.android" to 5),
        0 to listOf("com.whatsapp" to 25, "com.instagram.android" to 15, "com.google.android.youtube" to 5),
    )

    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }
    private fun ComposeView.nodes() = (getChildAt(0) as ViewRootForTest).semanticsOwner.rootSemanticsNode.all()
    private fun ComposeView.texts() = nodes().flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
    private val shown = mutableListOf<ComposeView>()

    /** The tab composed in the app theme in a started activity, as the tab host shows it. */
    private fun show(content: @Composable () -> Unit): ComposeView {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val view = ComposeView(activity)
        activity.setContentView(view)
        view.setContent { AppTheme(content) }
        settle()
        return view.also { shown += it }
    }
    /** What a test composed ends with it: no composition is left with work on the main thread. */
    @After
    fun dispose() {
        shown.forEach { it.disposeComposition() }
        settle()
    }

    private fun ComposeView.bars() = nodes().filter { it.config.getOrNull(SemanticsProperties.Role) == Role.Tab }

    @Test
    fun statsTabShowsEachDayTheTopAppAndTheTimeLeftToday() {
        apps.forEach { (pkg, label) ->
            shadowOf(app.packageManager).installPackage(PackageInfo().apply {
                packageName = pkg
                applicationInfo = ApplicationInfo().apply { packageName = pkg; nonLocalizedLabel = label }
            })
        }
        openFreshStore(app)
        // Today's apps need room after 06:00, when the day starts.
        if (System.currentTimeMillis() - BlockStore.dayStartMs(0) < 2 * 3600_000L) ShadowSystemClock.advanceBy(Duration.ofHours(2))
        BlockStore.prefs.edit().putBoolean("limit_enabled", true).putInt("goal_min", 120).apply()
        shadowOf(app.getSystemService(AppOpsManager::class.java)!!)
            .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.packageName, AppOpsManager.MODE_ALLOWED)
        val stats = shadowOf(app.getSystemService(UsageStatsManager::class.java)!!)
        usage.forEach { (offset, list) ->
            var at = BlockStore.dayStartMs(offset) + 60_000L
            list.forEach { (pkg, minutes) ->
                stats.addEvent(EventBuilder.buildEvent().setPackage(pkg).setClass("$pkg.Main").setTimeStamp(at)
                    .setEventType(UsageEvents.Event.ACTIVITY_RESUMED).build())
                at += minutes * 60_000L
                stats.addEvent(EventBuilder.buildEvent().setPackage(pkg).setClass("$pkg.Main").setTimeStamp(at)
                    .setEventType(UsageEvents.Event.ACTIVITY_PAUSED).build())
            }
        }

        // The tab host's sync job loads the snapshot; the tab shows it as the host hands it on.
        val snapshot = mutableStateOf<UsageState?>(null)
        @Suppress("UNCHECKED_CAST")
        runBlocking {
            UsageSyncJob(mutableLongStateOf(0L), mutableStateOf(false), app, mutableStateOf(0L), mutableStateOf(0L),
                snapshot as MutableState<UsageState>).run(this)
        }
        val state = snapshot.value!!
        @Suppress("UNCHECKED_CAST")
        val view = show {
            HabitUtils.showWeekStats(state.week as List<DayStats>, BlockStore.getAppSet("blocked"), state.deny, false, false,
                state.limitMillis, BlockStore.getGoalMinutesToday() * 60_000L, state.totals, {}, {},
                state.limitApps as Map<String, Long>, state.splitApps)
        }

        // The last week's bars, oldest first, each read as its day and total; the empty day has a bar of 0 m.
        val week = (-6..0).map { d -> "${BlockStore.formatDay(d, "EEE")}: ${usage[d].orEmpty().sumOf { it.second }.let { if (it >= 60) "${it / 60} h" else "$it m" }}" }
        assertEquals(week, view.bars().map { it.config[SemanticsProperties.ContentDescription].single() })
        assertTrue("Today" in view.texts())
        // Today is chosen first: its total, its apps by time (the top one first), and the time left under the 2 h limit.
        val today = view.texts()
        assertTrue(today.containsAll(listOf("45 m", "1 h 15 m left of 2 h today")))
        assertEquals(listOf("WhatsApp", "Instagram", "YouTube"), today.filter { it in apps.values })

        // A bar chooses its day: three days ago YouTube came second; two days ago nothing was used.
        view.bars()[3].config[SemanticsActions.OnClick].action!!.invoke()
        settle()
        assertTrue(BlockStore.formatDay(-3, "EEEE, d MMM") in view.texts())
        assertEquals(listOf("Instagram", "YouTube", "WhatsApp"), view.texts().filter { it in apps.values })
        view.bars()[4].config[SemanticsActions.OnClick].action!!.invoke()
        settle()
        assertTrue(view.texts().containsAll(listOf("0 m", "No usage recorded")))
        assertEquals(emptyList<String>(), view.texts().filter { it in apps.values })
    }

    @Test
    fun appsTabListsTheAppsLeftUnblockedAndSessionTabTheBlockedOnes() {
        openFreshStore(app)
        val list = listOf(AppInfo("com.instagram.android", "Instagram"), AppInfo("org.notes", "Notes"))
        var picks = 0
        val apps = show { AppListScreens.showRemainingApps(list, {}, { picks++ }, {}) }
        assertTrue("Notes" in apps.texts() && "Instagram" !in apps.texts())
        apps.nodes().single { "Choose apps to block" in it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
            .let { generateSequence(it) { n -> n.parent }.first { n -> SemanticsActions.OnClick in n.config } }
            .config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals(1, picks)

        val session = show { UiUtils.SessionAppsScreen({ true }, true, false, list, 7_200_000L, {}, 2_700_000L, false, {}, {}, {}) }
        assertTrue(session.texts().containsAll(listOf("A focus session is running", "45 m of 2 h used today", "Instagram")))
        assertTrue("Notes" !in session.texts())
    }
}
