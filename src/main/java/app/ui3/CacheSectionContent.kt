/*
 * Renders two parts of an account and cache settings section, chosen by kind and sharing two
 * MutableState flags, loadingState and dismissedState. Kind 0 draws an account row whose button
 * click is built from loadingState and which is disabled once dismissedState is true; kind 1 draws
 * the cache header plus, in guest mode, a policy notice hidden while loadingState is true and a
 * trailing label row. Both branches read the states at render time, so writing them elsewhere
 * recomposes this content.
 */
package app.ui3

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.account.sync.CloudAccount
import app.prefs.BlockStore
import app.reels.util.getStringRes
import app.theme.colors.AppColors
import app.theme.colors.textPrimary
import app.ui.UiUtils
import app.ui2.Spacing
import app.ui2.divider
import app.ui2.sectionHeader
import com.elbetia.app.R
import K.k

// kind 0 renders the account card, kind 1 the list group below it.
class CacheSectionContent private constructor(private val kind: Int, private val loadingState: MutableState<Boolean>, private val dismissedState: MutableState<Boolean>, private val palette: AppColors) : SlotContent {
    /**
     * The two public constructors differ only in argument order: loading, dismissed, palette
     * selects kind 1, while palette first selects kind 0.
     */
    constructor(loadingState: MutableState<Boolean>, dismissedState: MutableState<Boolean>, palette: AppColors) : this(1, loadingState, dismissedState, palette)
    constructor(palette: AppColors, loadingState: MutableState<Boolean>, dismissedState: MutableState<Boolean>) : this(0, loadingState, dismissedState, palette)

    @Composable
    override fun render(scope: Any?, composer: Any?, changed: Any?): Any {
        val c = composer as Composer
        when (kind) {
            0 -> run {
                Row(verticalAlignment = Z.b_2.q) {
                    // Falls back to the stored user name when CloudAccount has no display
                    // name; the subtitle below falls back to an empty string and is cut to one
                    // line.
                    val name = CloudAccount.displayName ?: BlockStore.getUserName()
                    UiUtils.renderAvatar(6, c, name)
                    Spacer(Modifier.width(Spacing.rowGap(c)))
                    Column(Modifier.weight(1f)) {
                        Text(text = CloudAccount.emailAddress ?: "", color = palette.textPrimary, maxLines = 1, style = MaterialTheme.typography.k)
                    }
                    val label = getStringRes(R.string.account_button_description)
                    val click = remember { StateToggle(loadingState, 1) }
                    // A 40 dp clipped button over an 8% alpha tint of textPrimary; it stays
                    // clickable only while dismissedState is false.
                    IconButton(
                        onClick = click,
                        modifier = Modifier.size(40.dp).clip(B.e_2.a).background(palette.textPrimary.copy(alpha = 0.08f), g0.r_2.a_3),
                        enabled = !dismissedState.value,
                        content = rememberComposableLambda(660042519, true, ButtonIcon(palette, label, dismissedState)) as @Composable () -> Unit,
                    )
                }
            }
            else -> run {
                val title = getStringRes(R.string.settings_cache_title)
                val action = remember { ClickHandler(7) }
                sectionHeader(title, null, null, action, SettingsSingletons.defaultTrailing, c, 27648, 6)
                // The policy notice needs guest mode and no load in progress; its click handler is
                // built from dismissedState.
                if (BlockStore.isGuestMode() && !loadingState.value) {
                    divider(0f, c, 0, 1)
                    val tag = getStringRes(R.string.settings_policy_notice)
                    val body = getStringRes(R.string.settings_policy_subtitle)
                    val chevron = remember { StateToggle(dismissedState, 7) }
                    sectionHeader(tag, null, body, chevron, rememberComposableLambda(-1611653321, true, PaletteContent(palette, 1)), c, 27648, 2)
                }
                // The trailing label depends on guest mode alone, so it still shows while loading
                // is in progress.
                if (BlockStore.isGuestMode()) {
                    divider(0f, c, 0, 1)
                    UiUtils.guestExportHint(0, c)
                }
            }
        }
        return Unit
    }
}
