/*
 * Draws one of three settings sheet bodies chosen by kind, with text from string resources and
 * buttons whose handlers are StateUpdateAction instances tied to textState. Kind 0 shows one of two
 * messages depending on whether textState holds blank text. Kind 1 shows a titled section whose
 * button is enabled only when no focus minutes remain. Any other kind shows a title, a description
 * and confirm and cancel buttons.
 */
package app.ui3

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.prefs.BlockStore
import app.theme.colors.AppColors
import app.theme.colors.textPrimary
import app.theme.colors.textSecondary
import app.ui2.PrimaryButton
import app.ui2.SecondaryButton
import app.ui2.Spacing.buttonSpacing
import app.ui2.Spacing.screenPadding

class SettingsItemContent(val theme: AppColors, val textState: MutableState<*>, val kind: Int) {
    @Composable
    operator fun invoke() {
        when (kind) {
            // Kind 0 requires textState to hold a String because of the cast; a blank string
            // selects the first message and any other text selects the second.
            0 -> Text(
                text = stringResource(if ((textState.value as String).isBlank()) 2131755519 else 2131755520),
                modifier = Modifier.padding(vertical = 24.dp),
                color = theme.textSecondary,
                fontSize = 14.sp,
            )
            1 -> {
                // concurrencyLabel holds the plan's days left (BlockStore.getPlanDaysLeft()); a positive
                // value is shown in the subtitle and disables the button below, so 5 shows the
                // subtitle and greys the button out, and only 0 enables it.
                val concurrencyLabel = BlockStore.getPlanDaysLeft()
                Text(
                    text = stringResource(2131755541),
                    color = theme.textPrimary,
                    fontSize = 16.sp,
                    fontWeight = M0.k_2.m,
                )
                if (concurrencyLabel > 0) {
                    Text(
                        text = stringResource(2131755539, concurrencyLabel),
                        color = theme.textSecondary,
                        fontSize = 13.sp,
                        lineHeight = 18.sp,
                    )
                }
                Spacer(Modifier.height(12.dp))
                // remember without keys keeps the first StateUpdateAction across recompositions; the
                // codes 3, 4 and 5 pick the action each button performs on textState.
                val onClick = remember { StateUpdateAction(textState, 3) }
                SecondaryButton(
                    text = stringResource(2131755553),
                    modifier = Modifier.fillMaxWidth(),
                    enabled = concurrencyLabel == 0,
                    onClick = onClick,
                )
            }
            else -> {
                Text(
                    text = stringResource(2131755537),
                    color = theme.textPrimary,
                    fontSize = 20.sp,
                    fontWeight = M0.k_2.n,
                )
                Spacer(Modifier.height(8.dp))
                Text(
                    text = stringResource(2131755536),
                    color = theme.textSecondary,
                    fontSize = 14.sp,
                    lineHeight = 20.sp,
                )
                Spacer(Modifier.height(screenPadding()))
                // Confirm and cancel use separate StateUpdateAction codes on the same textState, each
                // remembered once.
                val onConfirm = remember { StateUpdateAction(textState, 4) }
                PrimaryButton(
                    text = stringResource(2131755540),
                    modifier = Modifier.fillMaxWidth(),
                    onClick = onConfirm,
                )
                Spacer(Modifier.height(buttonSpacing()))
                val onCancel = remember { StateUpdateAction(textState, 5) }
                SecondaryButton(
                    text = stringResource(2131755132),
                    modifier = Modifier.fillMaxWidth(),
                    onClick = onCancel,
                )
            }
        }
    }
}
