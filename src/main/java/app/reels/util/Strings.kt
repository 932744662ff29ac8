package app.reels.util

import android.content.Context
import android.content.Intent
import android.provider.Settings
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import app.prefs.BlockStore
import app.prefs.AppInfo

// String resources in the forms the screens ask for them: composable, or with the composer passed in (W5.f's M and N,
// stringResource as Java and composer-passing code call it).

@Composable
fun getStringRes(id: Int): String = stringResource(id)

@Composable
fun getFormattedStringRes(id: Int, vararg args: Any): String = stringResource(id, *args)

@Composable
fun getPluralString(id: Int, count: Int, vararg args: Any): String = pluralStringResource(id, count, *args)

fun getStringRes(id: Int, composer: Composer): String = W5.f.M(id, composer)

fun getFormattedStringRes(id: Int, args: Array<out Any?>, composer: Composer): String = W5.f.N(id, args, composer)

fun reelsStringRes(stringRes: Int, composer: Composer): String = getStringRes(stringRes, composer)

fun reelsStringRes(stringRes: Int, args: Array<out Any?>, composer: Composer): String = getFormattedStringRes(stringRes, args, composer)

/** The same lookups for Java callers and Kotlin ones that name this class. */
object ReelsUtilsKt {
    /** The app picker (AppPicker.kt), for Java callers. */
    @JvmStatic @Composable
    fun AppPickerScreen(title: String, items: List<AppInfo>, selected: Set<String>, onToggle: (Set<String>) -> Any?, onDone: () -> Any?,
                        top: (@Composable () -> Unit)? = null, bottom: (@Composable () -> Unit)? = null) =
        app.reels.util.AppPickerScreen(title, items, selected, { onToggle(it) }, { onDone() }, top, bottom)

    @JvmStatic
    fun getStringRes(id: Int, composer: Composer): String = app.reels.util.getStringRes(id, composer)

    @JvmStatic
    fun stringResource(id: Int, composer: Composer): String = app.reels.util.getStringRes(id, composer)

    @JvmStatic
    fun getFormattedStringRes(id: Int, args: Array<out Any?>, composer: Composer): String = app.reels.util.getFormattedStringRes(id, args, composer)

    /** The reels counted in the kept history (the last five weeks, today's included), over every app. */
    @JvmStatic
    fun getReelsCounter(): Int = BlockStore.getReelsHistory().let { history ->
        history.keys().asSequence().sumOf { day -> history.optJSONObject(day)?.let { apps -> apps.keys().asSequence().sumOf { apps.optInt(it) } } ?: 0 }
    }

    /** Whether the reels counter is on in Android's accessibility settings; the counter's own check of that and its switch. */
    fun isServiceActive(ctx: Context): Boolean = W5.f.y(ctx)
    fun isReelsAutoEnabled(ctx: Context): Boolean = app.reels.util.isReelsAutoEnabled(ctx)

    /** Opens Android's accessibility settings, where the reels counter is switched on. */
    @JvmStatic
    fun openAccessibilitySettings(ctx: Context) {
        runCatching { ctx.startActivity(Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)) }
    }
}

/** Texts cut to a limit: limit keeps the first [max] characters (the feedback's report). */
object Fallback {
    @JvmStatic
    fun limit(max: Int, s: String): String = s.take(max)
}
