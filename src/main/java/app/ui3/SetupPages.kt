/*
 * The setup's pieces that SettingsListContent (under AppBackgroundContent) draws its pages with: a question's page
 * (setupCard), the pages after the questions (appSelectionSlots), the categories page (settingRowSlot) and their
 * actions. The setup's states are the questions' own (SetupScreens.Questions), handed down as LocalSetupPager.
 */
package app.ui3

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.limit.ActionLambda
import app.prefs.BlockStore
import app.theme.colors.AppColors
import app.theme.colors.AppColorsKey
import app.theme.colors.accentColor
import app.theme.colors.textPrimary
import app.ui2.ComposableContent
import app.ui2.PrimaryButton
import app.ui2.pressable
import com.elbetia.app.R
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

/**
 * The setup's states as its pages draw them: the step ([step], [naming] the name page, [done] the last page), the
 * prayers picked, the apps and the video choice that question 2 sets, the name.
 */
internal class SetupPager(
    private val colors: AppColors,
    private val step: N.e0_2,
    private val naming: N.a0_2<Boolean>,
    private val done: MutableState<Boolean>,
    private val options: Array<String>,
    private val context: Context,
    private val prayers: MutableState<List<Int>>,
    private val apps: MutableState<List<String>>,
    private val allowVideo: MutableState<Boolean>,
    private val name: MutableState<String>,
    private val conflict: N.a0_2<Boolean>,
    private val answers: MutableState<Map<Int, *>>,
) {
    val id: Int get() = SetupScreens.optionIds[step.d()]

    /** A pick [i]: the prayers on the prayer step, else the question's answers ([toggle]); question 2's are the apps. */
    fun pick(i: Int, picked: List<Int>, toggle: (Int) -> Unit) {
        if (id == PRAYER_STEP) {
            prayers.value = if (i in picked) picked - i else picked + i
            return
        }
        toggle(i)
        if (id == 2) {
            val now = answers.value[2] as List<*>? ?: emptyList<Int>()
            apps.value = now.mapNotNull { appPackages.getOrNull(it as Int) }
            allowVideo.value = appPackages.size in now
        }
    }

    /** A question's Next: the prayer step saves the prayers picked (FirstRunTask 1) before [toEnd]; others go [forward]. */
    fun next(forward: () -> Unit, toEnd: () -> Unit) {
        if (id != PRAYER_STEP) return forward()
        FirstRunTask(null, prayerSlots(prayers.value, apps.value.toSet().ifEmpty { BlockStore.getAppSet("blocked") }, context),
            toEnd, conflict, BlockStore.getSchedules().filter { it.group == "namaz" })()
    }

    /** Back from the pages after the questions: the last page to the name page, the name page to the last question. */
    fun back() {
        if (done.value) done.value = false else ActionLambda(naming, step).invoke()
    }

    /** The name page's Next opens the last page; the last page's runs [finish]. */
    fun end(finish: () -> Unit) {
        if (done.value) finish() else done.value = true
    }

    val nameText: String get() = name.value

    fun setName(text: Any?) {
        name.value = text as String
    }

    /** One step page (PinnedPageContent2): [picked] of the step's options, its field's [text], its back and Next. */
    @Composable
    fun Page(picked: List<Int>, onPick: (Int) -> Unit, text: String, onText: (Any?) -> Unit, onBack: () -> Unit, onNext: () -> Unit) {
        val page = step.d() + (if (naming.value) 1 else 0) + (if (done.value) 1 else 0)
        Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(vertical = 24.dp), Arrangement.spacedBy(20.dp)) {
            // The title line (ActionDispatcher 5, SetupScreenActions.setupAction).
            app.settings.Dispatched(5)
            PinnedPageContent2(
                showPlaceholder = naming.value && !done.value, editable = done.value, selectedIndex = id, selectedIndices = picked,
                theme = colors, onClick = O5.a_2 { onBack(); Unit }, onAction = O5.a_2 { onNext(); Unit },
                itemCount = SetupScreens.optionIds.size + 2, highlightIndex = page - 1, level = page + 1,
                showHint = id in SetupScreens.selectableIds && !naming.value, text = text, onTextChange = O5.c_2 { onText(it); Unit },
                enabled = true, onCheckedChange = O5.a_2 { onNext(); Unit }, options = if (naming.value) emptyArray() else options,
                onOptionSelected = O5.c_2 { onPick(it as Int); Unit }, messageIds = listOf(R.string.onb_tip_blocks, R.string.onb_tip_home),
            ).a(w.w_2(this), N.p_2.of(currentComposer), 0)
            // The prayer step's tile picks all the prayers at once, or, picked again, none.
            if (id == PRAYER_STEP && !naming.value && !done.value) {
                val all = PrayerScreens.prayerSlots.indices.toList()
                val allPicked = prayers.value.containsAll(all)
                Column(Modifier.padding(horizontal = 24.dp)) {
                    PinnedPageContent(allPicked, colors, { prayers.value = if (allPicked) emptyList() else all }, true).invoke(this)
                }
            }
        }
    }
}

/** The setup's states, provided by SetupScreens.Questions around its pages. */
internal val LocalSetupPager = staticCompositionLocalOf<SetupPager?> { null }

/**
 * A question's page: step [counter]'s options with [items] picked ([toggleOption] a pick), back ([indexAction]) and Next
 * ([multiStateAction]; the last question's saves first and then goes on through [originAction]). The answers so far
 * ([optionMap]) and the name ([msg], [onMsg]) are not drawn on a question's page.
 */
@Suppress("UNUSED_PARAMETER")
@Composable
internal fun setupCard(
    counter: Int, items: List<*>, msg: String, onMsg: (Any?) -> Unit, optionMap: Map<Int, List<*>>, toggleOption: (Int) -> Unit,
    indexAction: () -> Unit, multiStateAction: () -> Unit, originAction: () -> Unit,
) {
    val pager = LocalSetupPager.current ?: return
    val picked = items.map { it as Int }
    pager.Page(picked, { pager.pick(it, picked, toggleOption) }, msg, onMsg, indexAction) {
        pager.next(multiStateAction, originAction)
    }
}

/** The answers so far, by question (each question's picks through [optionsForType]). */
internal fun optionEntries(optionsForType: (Int) -> List<*>): Map<Int, List<*>> =
    OnboardingQuestions.options.keys.associateWith(optionsForType)

/**
 * The pages after the questions: the name, then the last page, whose Next runs [finish] and seeds the day's default
 * tasks (TaskSeeder, once) before the main screen opens.
 */
@Composable
internal fun appSelectionSlots(finish: () -> Unit) {
    val pager = LocalSetupPager.current ?: return
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    pager.Page(emptyList(), {}, pager.nameText, pager::setName, pager::back) {
        pager.end {
            finish()
            scope.launch(start = CoroutineStart.UNDISPATCHED) { TaskSeeder(context)() }
        }
    }
}

/** The categories of apps to block under [title], the [selected] ones checked ([toggle] one), [content], then Next. */
@Composable
internal fun settingRowSlot(
    title: String, categories: List<String>, selected: Set<String>, toggle: (Any?) -> Unit, next: () -> Unit,
    content: @Composable () -> Unit,
) {
    val colors = AppColorsKey.current
    Column(Modifier.fillMaxWidth().padding(24.dp), Arrangement.spacedBy(12.dp)) {
        Text(title, color = colors.textPrimary, fontSize = 20.sp, fontWeight = FontWeight.SemiBold)
        categories.forEach { category ->
            Row(Modifier.fillMaxWidth().pressable { toggle(category) }.padding(vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                Text(category, Modifier.weight(1f), color = colors.textPrimary, fontSize = 15.sp)
                if (category in selected) Text("\u2713", color = colors.accentColor, fontSize = 15.sp)
            }
        }
        content()
        PrimaryButton(stringResource(R.string.onb_next), Modifier.fillMaxWidth()) { next() }
    }
}

/** The setup's end: the answers, the apps, the name and the video choice stored as the first run stores them (FirstRunTask 0). */
@Suppress("UNCHECKED_CAST")
internal class FinishConfigAction(
    answerFor: (Int) -> List<*>,
    answers: MutableState<*>,
    apps: MutableState<List<String>>,
    name: MutableState<String>,
    allowVideo: MutableState<*>,
) : () -> Unit {
    private val task = FirstRunTask(answerFor as (Int) -> List<Int>, answers as MutableState<Map<Int, *>>, apps, name,
        allowVideo as MutableState<Boolean>)

    override fun invoke() = task()
}

/** A pick on question [type]: the only answer, or on a question that takes several, added or taken off. */
@Suppress("UNCHECKED_CAST")
internal class OptionSelectAction(
    private val optionsForType: (Int) -> List<*>,
    private val type: Int,
    private val optionState: MutableState<*>,
) : (Int) -> Unit {
    override fun invoke(i: Int) {
        val picked = optionsForType(type)
        val now = if (type !in SetupScreens.selectableIds) listOf(i) else if (i in picked) picked - i else picked + i
        val answers = optionState as MutableState<Map<Int, *>>
        answers.value += type to now
    }
}

/** On past the questions (kind 0): the pages after them open; the video choice ([origin]) stays as picked. */
@Suppress("UNUSED_PARAMETER")
internal class AppSelectionAction(
    private val origin: MutableState<*>,
    private val isAppSelection: MutableState<Boolean>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        isAppSelection.value = true
    }
}

/** Under the categories (kind 1): how many apps are picked; a tap opens the pages after the questions. */
@Suppress("UNUSED_PARAMETER")
internal class SelectionContent(
    private val origin: MutableState<*>,
    private val isAppSelection: MutableState<Boolean>,
    private val selectedItems: MutableState<List<String>>,
    private val kind: Int,
) : ComposableContent {
    @Composable
    override fun invoke() {
        Text(stringResource(R.string.block_categories_picked, selectedItems.value.size),
            Modifier.pressable { isAppSelection.value = true }, color = AppColorsKey.current.accentColor, fontSize = 14.sp)
    }
}
