package app.reels.util

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.functions.Action
import app.functions.Callback
import app.functions.ComposableContent
import app.prefs.AppInfo
import app.prefs.BlockStore
import app.prefs.PickerSections
import app.theme.colors.LocalAppColors
import app.theme.colors.accentColor
import app.theme.colors.textPrimary
import app.ui3.ExerciseItemContent
import app.ui3.ReelsListLambda
import app.ui3.SelectionUpdater
import app.ui3.SizeOffsetFunction
import app.ui3.StopJobOnToggleCoroutine
import app.ui3.pickerSectionHeader
import app.ui3.SwipeDismissNestedScroll
import com.elbetia.app.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * The pick-several screen (the app picker): [title] and its Done ([onDone]), then [items] in three sections (ReelsListLambda):
 * the ones in [selected], the recommended ones (the apps blocked on a first install), all others. A row's tick or a section's
 * "Add all" hands the new set to [onToggle]. [top] and [bottom] are shown above and under the list. Pulled down past a
 * quarter of its height, or flung down, it runs [onDone] (ReelsListLambda's release, SwipeDismissNestedScroll).
 */
@Composable
fun AppPickerScreen(title: String, items: List<AppInfo>, selected: Set<String>, onToggle: (Set<String>) -> Unit, onDone: () -> Unit,
                    top: (@Composable () -> Unit)? = null, bottom: (@Composable () -> Unit)? = null) {
    val colors = LocalAppColors.current
    val scope = rememberCoroutineScope()
    val selection = remember { mutableStateOf<Set<String>>(selected) }
    selection.value = selected
    val sections = remember(items, selected) {
        val recommended = BlockStore.defaultBlockedApps
        PickerSections(items.filter { it.pkg in selected }, items.filter { it.pkg !in selected && it.pkg in recommended },
            items.filter { it.pkg !in selected && it.pkg !in recommended })
    }
    val toggle: Callback = remember(onToggle) { { set -> @Suppress("UNCHECKED_CAST") onToggle(set as Set<String>) } }
    val row = remember(onToggle) {
        object : ComposableContent {
            @Composable
            override fun row(scope: LazyItemScope, app: AppInfo) =
                ExerciseItemContent(listOf(app), selection.value) { picked, checked ->
                    onToggle(if (checked) selection.value + picked.pkg else selection.value - picked.pkg)
                }(scope, 0)
        }
    }
    val dialog = remember { mutableStateOf(false) }
    // The pull-down: its offset, the picker's measured height (SizeOffsetFunction 0), the spring back's job, whether it
    // was let go to close, and what closing runs.
    val offset = remember { mutableFloatStateOf(0f) }
    val height = remember { mutableFloatStateOf(800f) }
    val measure = remember { SizeOffsetFunction(height, 0) }
    val place = remember { SizeOffsetFunction(offset, 1) }
    val spring = remember { mutableStateOf<Job?>(null) }
    val closed = remember { mutableStateOf(false) }
    val close = remember { mutableStateOf<Action>({}) }
    close.value = onDone
    val release = remember { ReelsListLambda(scope, spring, closed, offset, height, close) }
    // While it shows (not yet let go to close) its let-go flag starts cleared; once let go, a spring still running stops.
    LaunchedEffect(!closed.value, block = StopJobOnToggleCoroutine(!closed.value, N.h0_2(spring), N.h0_2(closed), null) as suspend CoroutineScope.() -> Unit)
    val connection = remember {
        SwipeDismissNestedScroll(O5.c_2 { delta -> consumePull(offset.floatValue, delta as Float).also { offset.floatValue += it } },
            N.d0_2.of(offset), O5.c_2 { release(it) }, N.h0_2(spring))
    }
    Column(Modifier.fillMaxWidth().onSizeChanged { measure(it) }.offset { place(Unit) as IntOffset }.nestedScroll(connection)) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Text(title, Modifier.weight(1f), color = colors.textPrimary, fontSize = 20.sp, fontWeight = FontWeight.SemiBold)
            TextButton(onDone) { Text(stringResource(R.string.setup_done), color = colors.accentColor) }
        }
        top?.invoke()
        LazyColumn(Modifier.fillMaxWidth().heightIn(max = 460.dp)) {
            ReelsListLambda(sections, row, selection, toggle, colors, dialog).invoke(this)
        }
        bottom?.invoke()
    }
}

/** What a pull of [delta] px takes into a sheet pulled [offset] px down: it never goes above its place. */
private fun consumePull(offset: Float, delta: Float): Float = if (delta > 0f) delta else maxOf(delta, -offset)

/**
 * One section of the app picker's list under [key]: [header], a row per app ([content]), then [footer] given the section's
 * action ([toggle], the whole section at once); a section with no apps shows nothing.
 */
fun appListSection(scope: LazyListScope, key: String, header: @Composable () -> Unit, apps: List<AppInfo>, selected: Set<*>,
                   footer: @Composable (() -> Unit) -> Unit, toggle: SelectionUpdater, content: ComposableContent) {
    if (apps.isEmpty()) return
    // The section's title with its count and its link running toggle (SectionContent 0; header is the title alone).
    scope.item(key = "$key:header") { pickerSectionHeader(key, apps, toggle).invoke(this) }
    apps.forEach { app -> scope.item(key = "$key:${app.pkg}") { content.row(this, app) } }
    scope.item(key = "$key:footer") { footer(toggle) }
}
