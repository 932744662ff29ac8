/*
 * Serves two unrelated callbacks through one class, selected by variant: filling the app picker's
 * lazy list and handling the end of a drag on the sheet. Each constructor stores its arguments in
 * the same six fields with different meanings, so invoke must cast each field according to
 * variant. The list variant emits three sections from PickerSections that share one selection set.
 * The drag variant cancels any running spring job, then either launches a new one or marks the
 * sheet closed and calls the close action.
 */
package app.ui3

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import app.functions.Action
import app.functions.Callback
import app.functions.ComposableContent
import app.prefs.PickerSections
import app.reels.util.appListSection
import app.theme.colors.AppColors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ReelsListLambda : Callback {
    val source: Any?
    val selection: MutableState<*>
    val scope: Any?
    val onDismiss: Any?
    val onItemClick: Any?
    val listState: MutableState<*>
    val variant: Int  // 0 = LazyColumn content, 1 = drag release handler

    // LazyColumn content with the picker sections
    constructor(
        sections: PickerSections,
        content: ComposableContent,
        selection: MutableState<*>,
        toggle: Callback,
        theme: AppColors,
        dialog: MutableState<*>
    ) {
        variant = 0
        // In this variant, scope holds the toggle callback, onItemClick the item content,
        // onDismiss the colors and listState the dialog state.
        source    = sections
        onItemClick = content
        this.selection = selection
        scope = toggle
        onDismiss   = theme
        listState = dialog
    }

    // drag release: springs the offset back or dismisses
    constructor(
        scope: CoroutineScope,
        springJob: MutableState<*>,
        closed: MutableState<*>,
        offset: MutableFloatState,
        height: MutableFloatState,
        onClose: MutableState<*>
    ) {
        variant = 1
        // Here selection holds the running spring Job, scope the sheet height, onItemClick the
        // offset, onDismiss the close action state and listState the closed flag.
        source    = scope
        this.selection = springJob
        this.scope = height
        onItemClick = offset
        onDismiss   = onClose
        listState = closed
    }

    override fun invoke(p1: Any?): Any? {
        if (variant == 0) {
            val listScope = p1 as LazyListScope
            val sections = source as PickerSections
            val toggle = scope as Callback
            val content = onItemClick as ComposableContent
            // Each section gets its own key and a SectionToggle numbered 0, 1 or 2, and reads
            // selection.value as a Set, so the state must hold a Set.
            appListSection(
                listScope,
                "selected",
                AppPickerSingletons.selectedHeader,
                sections.selected,
                selection.value as Set<*>,
                AppPickerSingletons.selectedFooter,
                SectionToggle(toggle, sections, selection, 0),
                content
            )
            val recommended = sections.recommended
            appListSection(
                listScope,
                "recommended",
                AppPickerSingletons.recommendedHeader,
                recommended,
                selection.value as Set<*>,
                AppPickerSingletons.recommendedFooter,
                SectionToggle(toggle, sections, selection, 1),
                content
            )
            val others = sections.others
            appListSection(
                listScope,
                "all",
                AppPickerSingletons.allHeader,
                others,
                selection.value as Set<*>,
                AppPickerSingletons.allFooter,
                SectionToggle(toggle, sections, selection, 2),
                content
            )
            // The placeholder is added only when all three lists are empty; the bottom item below
            // is added in every case.
            if (sections.selected.isEmpty() && recommended.isEmpty() && others.isEmpty()) {
                listScope.item(content = lazyItemLambda(173783329, true, EmptyPickerContent(onDismiss as AppColors, listState, 0)))
            }
            listScope.item(content = PickerListSingletons.bottomItem)
            return Unit
        }
        // p1 is the release velocity
        val velocity = p1 as Float
        // Cancels any earlier spring so it stops writing offset before this release is handled.
        val job = selection.value as Job?
        job?.cancel(null)
        if (!(listState.value as Boolean)) {
            val offset = onItemClick as MutableFloatState
            // Springs back only when the offset is at most a quarter of the height and the
            // velocity is at most 1500. For example, height 800 gives a limit of 200, so offset
            // 150 at velocity 900 springs back, while offset 250 or velocity 2000 closes the
            // sheet.
            if (!(offset.floatValue > (scope as MutableFloatState).floatValue / 4) && !(velocity > 1500.0f)) {
                val animation = ScrollAnimation(velocity, offset)
                @Suppress("UNCHECKED_CAST")
                (selection as MutableState<Any?>).value = (source as CoroutineScope).launch(block = animation)
            } else {
                // The closed flag is set before the close action runs, so later releases return at
                // once.
                @Suppress("UNCHECKED_CAST")
                (listState as MutableState<Any?>).value = true
                ((onDismiss as MutableState<*>).value as Action).invoke()
            }
        }
        return Unit
    }
}
