/*
 * Wraps the settings and onboarding page content in a fade transition driven by the current page
 * state.
 */
package app.ui3

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.ui2.Spacing

/**
 * Passes every argument on unchanged; its own work is picking the page to show and animating
 * between pages.
 */
@Composable
fun BoxWithConstraintsScope.OnboardingBoxContent(
    pageState: MutableState<SettingsPage>,
    menuScrollState: ScrollState,
    reelsScrollState: ScrollState,
    otherScrollState: ScrollState,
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
    maxHeight
    Spacing.getSpacing16()
    Spacing.getSpacing8()
    // Each change of pageState.value fades the old page out while the new one fades in. Both are
    // composed during the fade, and each gets its own page value rather than pageState.value, so
    // the outgoing page keeps its own title and body.
    AnimatedContent(
        targetState = pageState.value,
        transitionSpec = { fadeIn() togetherWith fadeOut() },
        label = "settingsPage",
    ) { page ->
        OnboardingPageContent(
            page = page,
            menuScrollState = menuScrollState,
            reelsScrollState = reelsScrollState,
            otherScrollState = otherScrollState,
            pageState = pageState,
            previousPageState = previousPageState,
            showBack = showBack,
            showNext = showNext,
            canGoNext = canGoNext,
            backgroundColor = backgroundColor,
            options = options,
            onSelect = onSelect,
            selectedColor = selectedColor,
            onChange = onChange,
        )
    }
}
