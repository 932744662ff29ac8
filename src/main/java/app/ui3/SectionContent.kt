/*
 * Packs three kinds of section content into one class. Four untyped slots are filled differently
 * by each constructor, and `mode` records which constructor ran. `invoke` switches on `mode` and
 * casts the slots back to the types that constructor took. In mode 0 it draws a header row with a
 * count and a pressable action text. In mode 1 it draws a title, a value stepper and a primary
 * button backed by state objects. In mode 2 it draws a divided list of settings items. The casts
 * are unchecked: a slot holding another type fails with a `ClassCastException` during composition.
 */
package app.ui3

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui2.SettingsItem
import app.theme.colors.AppColors
import app.theme.colors.LocalAppColors
import app.theme.colors.primary
import app.theme.colors.textSecondary
import app.theme.colors.accentColor
import app.ui2.divider
import app.ui2.PrimaryButton
import app.ui2.pressable
import app.ui2.Spacing.sectionSpacing
import app.common.StateAction
import app.common.StateSetter

class SectionContent {
    /**
     * Only the constructors set `mode`: 0 for the lambda constructor, 1 for the state constructor,
     * and 2 for the list constructor, even though the state constructor comes last.
     */
    val mode: Int
    val primary: Any?
    val listItems: Any?
    val secondary: Any?
    val extra: Any?

    constructor(
        primary: @Composable () -> String,
        listItems: List<*>,
        secondary: @Composable () -> String,
        extra: () -> Unit
    ) {
        mode = 0
        this.primary = primary
        this.listItems = listItems
        this.secondary = secondary
        this.extra = extra
    }

    /**
     * Kotlin tells the list and state constructors apart by their distinct parameter types. The
     * order of arguments into the slots differs per constructor, so the field names do not match
     * their meaning in every mode.
     */
    constructor(listItems: List<*>, primary: ArrayList<*>, secondary: List<*>, extra: AppColors) {
        mode = 2
        this.listItems = listItems
        this.primary = primary
        this.secondary = secondary
        this.extra = extra
    }

    constructor(primary: AppColors, secondary: MutableIntState, listItems: MutableState<*>, extra: MutableState<*>) {
        mode = 1
        this.primary = primary
        this.secondary = secondary
        this.listItems = listItems
        this.extra = extra
    }

    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke(scope: Any) {
        when (mode) {
            0 -> {
                val colors = LocalAppColors.current
                Row(
                    Modifier.fillMaxWidth().padding(top = 14.dp, bottom = 4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Both texts are composable lambdas called during composition. For example, a
                    // header of "Saved" with three `listItems` gives "Saved (3)".
                    val header = (primary as @Composable () -> String)()
                    val count = (listItems as List<*>).size
                    val sectionTitle = "$header ($count)"
                    Text(
                        sectionTitle,
                        Modifier.weight(1.0f),
                        color = colors.textSecondary,
                        fontSize = 14.sp,
                        fontWeight = M0.k_2.f
                    )
                    val secondaryText = (secondary as @Composable () -> String)()
                    // `padding` comes after `pressable`, so the 6dp by 10dp padding is inside the
                    // touch area and enlarges the target around the text.
                    Text(
                        secondaryText,
                        Modifier.pressable(onClick = extra as () -> Unit).padding(horizontal = 6.dp, vertical = 10.dp),
                        color = colors.accentColor,
                        fontSize = 14.sp,
                        fontWeight = M0.k_2.m
                    )
                }
            }

            1 -> {
                val title = stringResource(2131755713)
                val colors = primary as AppColors
                Text(title, color = colors.textSecondary, fontSize = 15.sp, fontWeight = M0.k_2.f)
                Spacer(Modifier.height(sectionSpacing()))
                val countState = secondary as MutableIntState
                val count = countState.intValue
                // With no keys, the setter keeps the `MutableIntState` from the first composition,
                // even if a later instance passes another state object.
                val onCountChange = remember { StateSetter(countState, 5) }
                ValueStepper(count, onCountChange)
                Spacer(Modifier.height(12.dp))
                // The state must hold a `Set`; its size is the button string's format argument.
                val selected = (listItems as MutableState<*>).value as Set<*>
                val buttonText = stringResource(2131755700, selected.size)
                val buttonModifier = Modifier.fillMaxWidth()
                // Like the stepper setter, this action is never rebuilt, so it keeps acting on the
                // first `extra` state.
                val onButtonClick = remember { StateAction(extra as MutableState<*>, 13) }
                PrimaryButton(text = buttonText, onClick = onButtonClick, modifier = buttonModifier)
            }

            else -> {
                (listItems as List<*>).forEachIndexed { index, element ->
                    val (iconRes, titleRes, subtitleRes) = element as Triple<Int, Int, Int>
                    // Each element must be a `Triple` of icon, title and subtitle resource ids.
                    // Dividers go only between rows, so three triples give two dividers.
                    if (index > 0) {
                        divider(60.dp)
                    }
                    val title = stringResource(titleRes)
                    val subtitle = stringResource(subtitleRes)
                    // These casts repeat for each row but read the same slot objects every time.
                    val entries = secondary as List<*>
                    val groups = primary as ArrayList<*>
                    val colors = extra as AppColors
                    // The trailing content gets the row's `index` and `titleRes` along with the
                    // shared groups, entries and colors, so each row can tell which entry it
                    // shows.
                    SettingsItem(iconRes, title, subtitle, Modifier, 72.dp) {
                        SectionRowContent(groups, index, titleRes, entries, colors)
                    }
                }
            }
        }
    }
}
