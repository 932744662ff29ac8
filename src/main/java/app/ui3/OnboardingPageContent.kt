/*
 * Draws one settings page in a single vertically scrolling column: a header chosen by page, then
 * the page body, then a shared footer. The page ordinal picks the scroll state, the title and the
 * body from three matching when blocks, so these tables must stay aligned with SettingsPage's
 * order. Navigation works by writing pageState, and on some paths previousPageState first; the
 * back action and the Help handler then read both.
 */
package app.ui3

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.prefs.BlockStore
import app.settings.AboutPage
import app.settings.AccountPage
import app.settings.AppearancePage
import app.settings.CounterPage
import app.settings.DiagnosticsPage
import app.settings.HeadsUpPage
import app.settings.HelpPage
import app.settings.LanguagePage
import app.settings.LegalPage
import app.settings.NotificationsPage
import app.settings.PermissionsPage
import app.settings.PlanPage
import app.settings.ProfilePage
import app.settings.ReelsSettingsScreen
import app.settings.SettingsMenu
import app.settings.WeeklyPage
import app.ui2.BackHeader
import app.ui2.PageFooter
import app.ui2.PageHeader
import app.ui2.toggleSwitch
import app.ui2.Spacing

/**
 * The page to draw arrives as a parameter, while pageState and previousPageState are only written
 * or passed on for navigation.
 */
@Composable
fun AnimatedContentScope.OnboardingPageContent(
    page: SettingsPage,
    menuScrollState: ScrollState,
    reelsScrollState: ScrollState,
    otherScrollState: ScrollState,
    pageState: MutableState<SettingsPage>,
    previousPageState: MutableState<SettingsPage>,
    showBack: Boolean,
    showNext: Boolean,
    canGoNext: () -> Boolean,
    backgroundColor: Long,
    options: List<OnboardingOption>,
    onSelect: () -> Unit,
    selectedColor: Long,
    onChange: (OnboardingOption?) -> Unit,
) {
    // Three pages keep a hoisted scroll state; every other page scrolls on its own.
    var scrollState = rememberScrollState()
    // A hoisted state outlives this composable, so these three pages keep their scroll position
    // when left and reopened. The remembered state above is still created every time, which keeps
    // the remember calls the same on all pages.
    when (page.ordinal) {
        0 -> scrollState = menuScrollState
        2 -> scrollState = reelsScrollState
        10 -> scrollState = otherScrollState
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .imePadding()
            .verticalScroll(scrollState)
            .padding(horizontal = Spacing.getSpacing8())
    ) {
        // Ordinals outside 0 to 15 throw, so a new SettingsPage entry needs a title here and a
        // body below.
        val title = when (page.ordinal) {
            0 -> stringResource(2131755427)
            1 -> stringResource(2131755137)
            2 -> stringResource(2131755565)
            3 -> stringResource(2131755775)
            4 -> stringResource(2131755135)
            5 -> stringResource(2131755136)
            6 -> stringResource(2131755765)
            7 -> stringResource(2131755797)
            8 -> stringResource(2131755766)
            9 -> stringResource(2131755652)
            10 -> stringResource(2131755500)
            11 -> stringResource(2131755340)
            12 -> stringResource(2131755800)
            13 -> stringResource(2131755768)
            14 -> stringResource(2131755938)
            15 -> stringResource(2131755785)
            else -> throw NoWhenBranchMatchedException()
        }

        // Back (ToggleStateAction's default): the page before, or the menu.
        @Suppress("UNCHECKED_CAST")
        val back = remember(pageState, previousPageState) {
            // Rebuilt only when either state object changes, not when their values change; the
            // wrapper turns the action into a plain () -> Unit for BackHeader.
            ToggleStateAction(N.h0_2(pageState as MutableState<Any?>), N.h0_2(previousPageState as MutableState<Any?>), 3).let { { it.invoke(); Unit } }
        }
        if (page == SettingsPage.MENU) {
            PageHeader(title) {
                // Jumps straight to REELS without recording previousPageState, so back from REELS
                // uses whatever page was stored last.
                IconButton(onClick = { pageState.value = SettingsPage.REELS }) {
                    Icon(Icons.Filled.Settings, contentDescription = null)
                }
                // The round profile button (SettingsToggleContent kind 1) opens the profile page.
                @Suppress("UNCHECKED_CAST")
                val profile = remember(pageState) { SettingsToggleContent(N.h0_2(pageState as MutableState<Any?>), 1) }
                // The profile button's composable content is invoked directly inside the header,
                // passing the current composer.
                profile.invoke(N.p_2.of(currentComposer), 0)
            }
        } else if (page == SettingsPage.REELS) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Box(modifier = Modifier.weight(1f)) {
                    BackHeader(
                        title,
                        Icons.AutoMirrored.Filled.ArrowBack,
                        stringResource(2131755075),
                        // When the previous page equals the current one, back goes to MENU
                        // instead, so it never leaves the user on the same page (UiUtils.resolveDestination).
                        back,
                        true,
                    )
                }
                // Read here because stringResource is composable and can't be called inside the
                // semantics block.
                val switchLabel = stringResource(2131755650)
                // mergeDescendants makes the box and the switch one accessibility node, announced
                // with switchLabel.
                Box(
                    modifier = Modifier
                        .padding(bottom = 12.dp)
                        .semantics(mergeDescendants = true) { contentDescription = switchLabel }
                ) {
                    // The switch shows the stored reels flag as read at composition time, and each
                    // toggle hands the new value to PrefsUpdater.
                    toggleSwitch(BlockStore.isReelsOn(), { PrefsUpdater(12).invoke(it) })
                }
            }
        } else {
            // Every page other than MENU and REELS gets this plain header with the same back
            // action.
            BackHeader(
                title,
                Icons.AutoMirrored.Filled.ArrowBack,
                stringResource(2131755075),
                back,
                true,
            )
        }

        Column(modifier = Modifier.fillMaxWidth()) {
            when (page.ordinal) {
                // canGoNext is called here once per composition, while AboutPage gets the
                // function itself.
                0 -> SettingsMenu(showBack, showNext, canGoNext(), { pageState.value = it })
                1 -> PlanPage(backgroundColor, options, onSelect, selectedColor)
                2 -> ReelsSettingsScreen(
                    { next ->
                        previousPageState.value = pageState.value
                        pageState.value = next
                    },
                    onChange,
                )
                // Ordinal 3 stacks two pages in one body, under the single title above.
                3 -> {
                    ProfilePage()
                    AccountPage()
                }
                4 -> LanguagePage()
                5 -> PermissionsPage(showBack, showNext)
                6 -> AboutPage(canGoNext)
                7 -> DiagnosticsPage(showBack, showNext)
                8 -> HeadsUpPage()
                9 -> CounterPage()
                // Unlike the reels page, this navigation leaves previousPageState unchanged.
                10 -> NotificationsPage { pageState.value = it }
                // Ordinals 11 and 12 share LegalPage and differ only by its flag.
                11 -> LegalPage(false)
                12 -> LegalPage(true)
                13 -> AppearancePage()
                14 -> WeeklyPage()
                15 -> {
                    // A document or diagnostics opened from Help goes back to Help (StateUpdateHandler 2).
                    @Suppress("UNCHECKED_CAST")
                    val open = remember(pageState, previousPageState) {
                        // Kept across recompositions and rebuilt only when either state object
                        // changes.
                        StateUpdateHandler(N.h0_2(previousPageState as MutableState<Any?>), N.h0_2(pageState as MutableState<Any?>), 2)
                    }
                    // Closing Help always goes to MENU, whatever page came before.
                    HelpPage({ pageState.value = SettingsPage.MENU }, { open(it) })
                }
                else -> throw NoWhenBranchMatchedException()
            }
        }
        // Placed inside the scrolling column, so the footer scrolls with the page instead of
        // staying fixed.
        PageFooter()
    }
}
