package app.ui3

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.functions.Callback
import app.prefs.PickerSections
import app.theme.colors.AppColors
import app.theme.colors.LocalAppColors
import app.theme.colors.accentColor
import app.theme.colors.textSecondary
import com.elbetia.app.R

/**
 * The app picker's section titles and footers (the lesser of the pair: the sections are headed by SectionContent 0, whose
 * link adds or removes a section's apps all at once, so no footer repeats it).
 */
object AppPickerSingletons {
    val selectedHeader: @Composable () -> Unit = { SectionTitle(R.string.picker_selected) }
    val recommendedHeader: @Composable () -> Unit = { SectionTitle(R.string.picker_recommended) }
    val allHeader: @Composable () -> Unit = { SectionTitle(R.string.picker_all) }
    val selectedFooter: @Composable (() -> Unit) -> Unit = { }
    val recommendedFooter: @Composable (() -> Unit) -> Unit = { }
    val allFooter: @Composable (() -> Unit) -> Unit = { }
}

@Composable
private fun SectionTitle(res: Int) = Text(stringResource(res).uppercase(), Modifier.padding(top = 16.dp, bottom = 4.dp),
    color = LocalAppColors.current.textSecondary, fontSize = 12.sp, fontWeight = FontWeight.SemiBold, letterSpacing = 0.6.sp)

/** The app picker's list when it has no app at all (kind 0): a line saying so. */
class EmptyPickerContent(private val colors: AppColors, private val dialogState: MutableState<*>, private val kind: Int) :
    (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) = N.p_2.call(composer) {
        Text(stringResource(R.string.picker_empty), Modifier.padding(vertical = 24.dp), color = colors.textSecondary, fontSize = 15.sp)
    }
}

/** The app picker list's last item: room under the last row. */
object PickerListSingletons {
    val bottomItem: @Composable LazyItemScope.() -> Unit = { Spacer(Modifier.height(24.dp)) }
}

/** composableLambdaInstance as a lazy list's item content, for ReelsListLambda's empty placeholder. */
fun lazyItemLambda(key: Int, tracked: Boolean, block: Any): @Composable LazyItemScope.() -> Unit {
    val lambda = androidx.compose.runtime.internal.composableLambdaInstance(key, tracked, block)
    return { lambda.invoke(this, currentComposer, 0) }
}

/** SelectionUpdater as the picker's sections make it (ReelsListLambda): the selection typed loosely, the callback a Callback. */
@Suppress("UNCHECKED_CAST", "FunctionName")
fun SectionToggle(callback: Callback, source: PickerSections, selection: MutableState<*>, mode: Int) =
    SelectionUpdater({ callback(it) }, source, selection as MutableState<Set<String>>, mode)
