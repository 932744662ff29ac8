/*
 * Renders one of three bottom-sheet bodies inside a caller's column, chosen by an integer kind
 * fixed at construction. The instance holds four untyped slots (data, state, onClick, extra) whose
 * meaning differs per body. Each body casts them back to the concrete types it needs, so a caller
 * must fill them to match the kind or composition fails with a ClassCastException. Kind 0 shows a
 * countdown ring, a row of choice chips and two buttons; kind 1 shows a checklist of steps plus a
 * toggle card; any other kind shows a text field with an error line and a confirm button. State
 * lives in the Compose state objects the caller passes in, and the bodies write back directly only
 * to the chip index and the query text.
 */
package app.ui3

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LongState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.prefs.BlockStore
import app.theme.colors.AppColors
import app.theme.colors.buttonBackground
import app.theme.colors.error
import app.theme.colors.highlightBackground
import app.theme.colors.highlightText
import app.theme.colors.onButton
import app.theme.colors.outline
import app.theme.colors.surface
import app.theme.colors.textMuted
import app.theme.colors.textPrimary
import app.theme.colors.textSecondary
import app.theme.colors.accentColor
import app.theme.colors.onPrimary
import app.ui2.RingDrawer
import app.ui2.Spacing
import app.ui2.PrimaryButton
import app.ui2.pressable
import app.ui2.SecondaryButton
import widgets.screenPadding
import app.ui2.TextInputField
import widgets.toggleSwitch
import java.util.Locale

/**
 * Slots are typed Any? so one class can carry any body's inputs; kind picks which body reads them,
 * and the casts inside each body define the types a caller must supply.
 */
class SheetContent private constructor(
    private val kind: Int,
    private val colors: AppColors,
    private val data: Any?,
    private val state: Any?,
    private val onClick: Any?,
    private val extra: Any?,
) {

    /**
     * Builds the server body as kind 2: errorMessage goes to data, hostIndex to state, the confirm
     * callback to onClick and the query text state to extra.
     */
    constructor(
        colors: AppColors,
        onClick: () -> Unit,
        errorMessage: String?,
        hostIndex: Int?,
        query: MutableState<String>,
    ) : this(2, colors, errorMessage, hostIndex, onClick, query)

    /**
     * General entry for kind 0 and kind 1 callers; kind is passed last but stored first. For kind
     * 0, data must be a LongState of remaining milliseconds, state a MutableIntState chip index,
     * and onClick and extra the two button callbacks. For kind 1, data is the step list, state the
     * done flags, extra the step actions and onClick a toggle pair.
     */
    constructor(
        colors: AppColors,
        data: Any?,
        state: MutableState<*>,
        onClick: Any?,
        extra: Any?,
        kind: Int,
    ) : this(kind, colors, data, state, onClick, extra)

    /**
     * Called with the sheet's column scope and dispatches on kind on every composition.
     */
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // Any kind other than 0 or 1 falls through to the server body, so the value 2 from the
        // dedicated constructor is not the only one that reaches it.
        when (kind) {
            0 -> mainBody()
            1 -> logBody()
            else -> serverBody()
        }
    }

    @Composable
    private fun mainBody() {
        // These casts throw if the caller passed other types, and they run again on every
        // recomposition of this body.
        val countdown = data as LongState
        val selectedIndex = state as MutableIntState
        Text(
            text = stringResource(2131755192),
            color = colors.textPrimary,
            fontSize = 24.sp,
            fontWeight = M0.k_2.m,
        )
        Spacer(Modifier.height(16.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            Box(Modifier.size(108.dp), contentAlignment = Z.b_2.e) {
                val ringColor = Color(0xFFE8590C)
                // The drawer object is remembered keyed only on colors, so a new colors instance
                // rebuilds it while the same instance reuses it across recompositions.
                Canvas(
                    Modifier.fillMaxSize(),
                    onDraw = remember(colors) { RingDrawer(colors, ringColor, countdown) },
                )
                Text(
                    text = W5.e_2.q0(p2.f.p(countdown.longValue + 999), "0"),
                    color = colors.textPrimary,
                    fontSize = 26.sp,
                    fontWeight = M0.k_2.c,
                )
            }
            Spacer(Modifier.width(16.dp))
            Text(
                text = stringResource(2131755191),
                modifier = Modifier.weight(1f),
                color = colors.textSecondary,
                fontSize = 15.sp,
                lineHeight = 21.sp,
            )
        }
        Spacer(Modifier.height(Spacing.sectionGap()))
        Text(
            text = stringResource(2131755195).uppercase(Locale.ROOT),
            color = colors.textSecondary,
            fontSize = 13.sp,
            letterSpacing = 0.3.sp,
        )
        Spacer(Modifier.height(Spacing.labelGap()))
        // Four labels in fixed order; a chip's position in this list is the value stored into
        // selectedIndex, so reordering the ids changes what each stored index means.
        val skipTo: List<String> = listOf(
            2131755189,
            2131755186,
            2131755187,
            2131755188,
        ).map { stringResource(it) }
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            skipTo.forEachIndexed { index, label ->
                val selected = index == selectedIndex.intValue
                // The selected chip swaps surface and outline for the accent color in both fill
                // and border, and an index outside 0..3 leaves every chip unselected. Tapping
                // writes this chip's index, and the remembered lambda is rebuilt only when the
                // state object or the index changes.
                Box(
                    Modifier
                        .height(36.dp)
                        .clip(CircleShape)
                        .background(if (selected) colors.accentColor else colors.surface)
                        .border(1.dp, if (selected) colors.accentColor else colors.outline, CircleShape)
                        .pressable(onClick = remember(selectedIndex, index) { { selectedIndex.intValue = index } })
                        .padding(horizontal = 12.dp),
                    contentAlignment = Z.b_2.e,
                ) {
                    Text(
                        text = label,
                        color = if (selected) colors.onPrimary else colors.textPrimary,
                        fontSize = 14.sp,
                        fontWeight = if (selected) M0.k_2.f else M0.k_2.d,
                    )
                }
            }
        }
        Spacer(Modifier.height(16.dp))
        Row(
            Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(14.dp))
                .background(colors.highlightBackground)
                .padding(horizontal = 16.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(2131755184),
                color = colors.highlightText,
                fontSize = 14.sp,
            )
        }
        Spacer(Modifier.height(Spacing.blockGap()))
        // Both buttons take weight 1f, so they split the row equally after the gap.
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(Spacing.buttonGap()),
        ) {
            val enableLabel = stringResource(2131755132)
            // onClick must be a () -> Unit in this body or the cast throws.
            SecondaryButton(
                text = enableLabel,
                modifier = Modifier.weight(1f),
                onClick = onClick as () -> Unit,
            )
            // Rounds the remaining milliseconds up to whole seconds
            val skipText = if (countdown.longValue > 0L) {
                // For 1500 ms this gives (1500 + 999) / 1000 = 2; for exactly 1000 ms it gives
                // 1999 / 1000 = 1, so the label never reads 0 while any time remains.
                stringResource(2131755194, ((countdown.longValue + 999) / 1000).toInt())
            } else {
                stringResource(2131755193)
            }
            // Enabled only when the countdown is exactly zero; a negative value selects the zero
            // label above but still leaves the button disabled.
            PrimaryButton(
                text = skipText,
                modifier = Modifier.weight(1f),
                enabled = countdown.longValue == 0L,
                onClick = extra as () -> Unit,
            )
        }
    }

    @Composable
    private fun serverBody() {
        // The query state is read for the field's value and written by the field's change
        // callback.
        val query = extra as MutableState<String>
        Text(
            text = stringResource(2131755531),
            color = colors.textPrimary,
            fontSize = 20.sp,
            fontWeight = M0.k_2.n,
        )
        Spacer(Modifier.height(14.dp))
        val value = query.value
        val label = stringResource(2131755529)
        // Remembered with no keys, so it is created once and keeps writing into the query state
        // captured on first composition.
        val onValueChange = remember { { text: String -> query.value = text } }
        // onClick doubles as the keyboard done action and the button action below, so both submit
        // paths run the same callback.
        TextInputField(
            value = value,
            onValueChange = onValueChange,
            hint = label,
            onDone = onClick as () -> Unit,
            inputType = 3,
        )
        // A null error hides both the message and its spacer.
        val errorMessage = data as String?
        if (errorMessage != null) {
            Spacer(Modifier.height(8.dp))
            Text(
                text = errorMessage,
                color = colors.error,
                fontSize = 13.sp,
            )
        }
        Spacer(Modifier.height(16.dp))
        // Needs both a non-null host index and no error; for example, hostIndex 0 with no error
        // enables it, while a null index disables it whatever the query holds.
        PrimaryButton(
            text = stringResource(2131755689),
            modifier = Modifier.fillMaxWidth(),
            enabled = (state as Int?) != null && errorMessage == null,
            onClick = onClick as () -> Unit,
        )
    }

    @Composable
    private fun logBody() {
        // done, steps and actions are parallel by index. Each step row reads done.value[index] and
        // may use actions[index], so both lists must be at least as long as steps or the row
        // throws IndexOutOfBoundsException.
        val done = state as MutableState<List<Boolean>>
        // Each Triple is read as title string id, description string id and icon drawable id, in
        // that order.
        val steps = data as List<Triple<Int, Int, Int>>
        val actions = extra as List<() -> Unit>
        Column(
            Modifier.screenPadding(),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Counts true flags across the whole done list, not just the first steps.size entries.
            // With three steps, two done and the commitment flag set, the header receives 3 and 4
            // as its arguments.
            val doneCount = done.value.count { it }
            // The toggle in the last card counts as one more step
            Text(
                text = stringResource(
                    2131755577,
                    (if (BlockStore.isCommitment()) 1 else 0) + doneCount,
                    steps.size + 1,
                ),
                color = colors.textSecondary,
                fontSize = 13.sp,
            )
            Text(
                text = stringResource(2131755582),
                color = colors.textPrimary,
                fontSize = 26.sp,
                fontWeight = M0.k_2.f,
                lineHeight = 31.sp,
            )
            Text(
                text = stringResource(2131755581),
                color = colors.textMuted,
                fontSize = 15.sp,
                lineHeight = 22.sp,
            )
        }
        // The shape and faint outline color are shared by the step card and the toggle card, so
        // both frame alike.
        val cardShape = RoundedCornerShape(16.dp)
        val lineColor = colors.textPrimary.copy(alpha = 0.08f)
        Column(
            Modifier
                .screenPadding()
                .fillMaxWidth()
                .clip(cardShape)
                .background(colors.surface)
                .border(1.dp, lineColor, cardShape)
                .padding(start = 16.dp, end = 12.dp),
        ) {
            steps.forEachIndexed { index, step ->
                val (titleRes, descriptionRes, iconRes) = step
                // A 1dp divider precedes every row but the first, so n steps draw n - 1 dividers.
                if (index > 0) {
                    Box(
                        Modifier
                            .fillMaxWidth()
                            .height(1.dp)
                            .background(colors.textPrimary.copy(alpha = 0.08f)),
                    )
                }
                Row(
                    Modifier
                        .fillMaxWidth()
                        .heightIn(min = 68.dp)
                        .padding(vertical = 8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Icon(
                        painter = painterResource(iconRes),
                        contentDescription = null,
                        modifier = Modifier.size(18.dp),
                        tint = colors.textSecondary,
                    )
                    Spacer(Modifier.width(12.dp))
                    Column(
                        Modifier.weight(1f),
                        verticalArrangement = Arrangement.spacedBy(4.dp),
                    ) {
                        Text(
                            text = stringResource(titleRes),
                            color = colors.textPrimary,
                            fontSize = 15.sp,
                            fontWeight = M0.k_2.e,
                        )
                        Text(
                            text = stringResource(descriptionRes),
                            color = colors.textSecondary,
                            fontSize = 13.sp,
                            lineHeight = 18.sp,
                        )
                    }
                    Spacer(Modifier.width(12.dp))
                    // A finished step shows a muted status icon and label in place of the action
                    // button, so its action can no longer be triggered from this row.
                    if (done.value[index]) {
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(4.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Icon(
                                painter = painterResource(2131230861),
                                contentDescription = null,
                                modifier = Modifier.size(16.dp),
                                tint = colors.textMuted,
                            )
                            Text(
                                text = stringResource(2131755570),
                                color = colors.textMuted,
                                fontSize = 13.sp,
                            )
                        }
                    } else {
                        // Tapping runs the caller's action for this index. This body never writes
                        // done itself, so the row switches to the finished look only after the
                        // caller updates that state.
                        Box(
                            Modifier
                                .height(36.dp)
                                .clip(RoundedCornerShape(10.dp))
                                .background(colors.buttonBackground)
                                .pressable(onClick = actions[index])
                                .padding(horizontal = 14.dp),
                            contentAlignment = Z.b_2.e,
                        ) {
                            Text(
                                text = stringResource(2131755569),
                                color = colors.onButton,
                                fontSize = 14.sp,
                                fontWeight = M0.k_2.e,
                            )
                        }
                    }
                }
            }
        }
        l5.u_2.f()
        Column(
            Modifier
                .fillMaxWidth()
                .clip(cardShape)
                .background(colors.surface)
                .border(1.dp, lineColor, cardShape)
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Column(
                    Modifier.weight(1f),
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                ) {
                    Text(
                        text = stringResource(2131755152),
                        color = colors.textPrimary,
                        fontSize = 15.sp,
                        fontWeight = M0.k_2.e,
                    )
                    Text(
                        text = stringResource(2131755578),
                        color = colors.textSecondary,
                        fontSize = 13.sp,
                    )
                }
                // The switch's checked value comes from BlockStore.isCommitment(), the same call
                // that adds one to the header's count.
                val enabled = BlockStore.isCommitment()
                // In this body extra holds the step actions; the toggle's pair comes in onClick.
                val toggle = onClick as Pair<Boolean?, (Boolean) -> Unit>
                // The pair's second element is passed as the change callback, and its first
                // element, which may be null, is passed as the switch's third argument.
                toggleSwitch(
                    enabled,
                    toggle.second,
                    toggle.first,
                )
            }
            Text(
                text = stringResource(2131755580),
                color = colors.textMuted,
                fontSize = 13.sp,
                lineHeight = 20.sp,
            )
        }
    }
}
