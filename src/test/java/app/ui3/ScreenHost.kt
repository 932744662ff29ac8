package app.ui3

import android.app.AppOpsManager
import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.os.Looper
import android.os.Process
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.core.view.children
import androidx.compose.runtime.Composable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import app.prefs.BlockStore
import app.theme.colors.AppTheme
import com.elbetia.app.launch
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowUsageStatsManager.EventBuilder
import java.time.Duration
import java.time.LocalTime
import java.time.ZoneOffset
import java.util.TimeZone

fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

/** Runs [block] in a time zone where it is [hour] o'clock now, so that schedules' windows are placed alike on every run. */
fun <T> atHour(hour: Int, block: () -> T): T {
    val zone = TimeZone.getDefault()
    val utc = LocalTime.now(ZoneOffset.UTC)
    val offset = Math.floorMod(hour * 60 - utc.hour * 60 - utc.minute + 720, 1440) - 720
    TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofTotalSeconds(offset * 60)))
    try {
        return block()
    } finally {
        TimeZone.setDefault(zone)
    }
}

/** The app from its start, set up already (past the login and the setup questions), as the launcher or a notice with [extras] opens it. */
fun startApp(vararg extras: String): ScreenHost {
    BlockStore.prefs.edit().putBoolean("login_done", true).putBoolean("onboarded", true).commit()
    return ScreenHost(launch(*extras))
}

/** Apps on the device (package to label), each with a launcher entry, as ShadowPackageManager reports them. */
fun installApps(vararg apps: Pair<String, String>) = apps.forEach { (pkg, label) ->
    val pm = shadowOf(RuntimeEnvironment.getApplication().packageManager)
    val info = ApplicationInfo().apply { packageName = pkg; nonLocalizedLabel = label }
    pm.installPackage(PackageInfo().apply { packageName = pkg; applicationInfo = info })
    pm.addResolveInfoForIntent(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER),
        ResolveInfo().apply { nonLocalizedLabel = label; activityInfo = ActivityInfo().apply { packageName = pkg; name = "$pkg.Main"; applicationInfo = info } })
}

/** Usage access granted, as the user grants it in the system settings. */
fun grantUsageAccess() {
    val app = RuntimeEnvironment.getApplication()
    shadowOf(app.getSystemService(AppOpsManager::class.java)!!)
        .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.packageName, AppOpsManager.MODE_ALLOWED)
}

/** A usage event for [pkg]'s activity at [at] ([type]: it came to front, or left it), as the device reports it through UsageStatsManager. */
fun usageEvent(pkg: String, at: Long, type: Int = UsageEvents.Event.ACTIVITY_RESUMED) =
    shadowOf(RuntimeEnvironment.getApplication().getSystemService(UsageStatsManager::class.java)!!)
        .addEvent(EventBuilder.buildEvent().setPackage(pkg).setClass("$pkg.Main").setTimeStamp(at).setEventType(type).build())

/** A started activity's composed screen (the app's, or an entry point's in the app theme), read and tapped through its semantics. */
class ScreenHost(val controller: ActivityController<out ComponentActivity>) {
    /** [content] composed in the app theme in a started activity. */
    constructor(content: @Composable () -> Unit) : this(Robolectric.buildActivity(ComponentActivity::class.java).setup().apply {
        get().setContent { AppTheme(content) }
    })

    /** A compiled-form screen body, handed to Compose through the bridge's composable lambda as the app's root content is. */
    @Suppress("UNCHECKED_CAST")
    constructor(screen: O5.e_2) : this({ (V.a_2(1, true, screen) as @Composable () -> Unit)() })

    init { idle() }

    /** The composed roots: the screen's, and the open dialogs'. */
    private fun roots(): List<ViewRootForTest> {
        fun View.find(): ViewRootForTest? = this as? ViewRootForTest ?: (this as? ViewGroup)?.children?.firstNotNullOfOrNull { it.find() }
        val dialogs = ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView }
        return (listOf(controller.get().findViewById<View>(android.R.id.content)!!) + dialogs).mapNotNull { it.find() }
    }

    fun nodes(): List<SemanticsNode> {
        fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }
        return roots().flatMap { it.semanticsOwner.rootSemanticsNode.all() }
    }

    private fun withText(text: String) = nodes().filter { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }

    /** The texts shown, in order. */
    fun texts(): List<String> = nodes().flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    fun sees(text: String) = assertTrue(text, withText(text).isNotEmpty())

    /** The main screen's tab that is selected. */
    fun selectedTab(): String = nodes().single { it.config.getOrNull(SemanticsProperties.Selected) == true }
        .config[SemanticsProperties.Text].single().text

    /** The colour [text] is drawn in. */
    fun colorOf(text: String): Color = mutableListOf<TextLayoutResult>()
        .also { withText(text).first().config[SemanticsActions.GetTextLayoutResult].action!!.invoke(it) }.single().layoutInput.style.color

    /** Waits (a few real seconds at most) for [text]: a composable's delay() runs on the real clock. */
    fun waitFor(text: String) {
        repeat(20) {
            if (withText(text).isNotEmpty()) return
            Thread.sleep(250)
            idle()
        }
        sees(text)
    }

    /** Taps what shows [text] (the clickable it sits in); a disabled one takes no tap, as on a device. */
    fun tap(text: String) = click(withText(text))

    /** Taps what is described as [description] (an icon button). */
    fun tapDescribed(description: String) =
        click(nodes().filter { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(description) == true })

    /** Flips the screen's switch (the first one shown). */
    fun flipSwitch() = click(nodes().filter { it.config.getOrNull(SemanticsProperties.Role) == Role.Switch })

    /** Sets the last dial or slider shown to [value], as accessibility sets it. */
    fun setDial(value: Float) {
        nodes().last { SemanticsActions.SetProgress in it.config }.config[SemanticsActions.SetProgress].action!!(value)
        idle()
    }

    /** Runs the accessibility action labelled [label] (a widget's custom action), as a screen reader offers it. */
    fun act(label: String) {
        nodes().flatMap { it.config.getOrNull(SemanticsActions.CustomActions).orEmpty() }.first { it.label == label }.action()
        idle()
    }

    /** Types [text] into the screen's first text field. */
    fun type(text: String) {
        nodes().first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        idle()
    }

    /** Taps the main screen's tab [label] in its tab bar. */
    fun tab(label: String) = click(withText(label).filter { it.config.getOrNull(SemanticsProperties.Role) == Role.Tab })

    fun click(nodes: List<SemanticsNode>) {
        val target = nodes.firstNotNullOfOrNull { n ->
            generateSequence(n) { it.parent }.firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null }
        } ?: throw AssertionError("nothing to tap on a screen showing ${texts()}")
        if (!target.config.contains(SemanticsProperties.Disabled)) target.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    /** Runs the main thread, then lays the screen out as a frame would: Robolectric draws none, and Compose lays out new content in its draw. */
    @OptIn(ExperimentalComposeUiApi::class)
    fun idle() {
        settle()
        roots().forEach { it.measureAndLayoutForTest() }
        settle()
    }

    fun dispose() {
        controller.destroy()
        settle()
    }
}
