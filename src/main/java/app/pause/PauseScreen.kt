package app.pause

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.limit.AlphaAnimation
import app.limit.FlushCountdownCoroutine
import app.limit.PinnedPageComposable
import app.limit.PinnedPageContent
import app.theme.colors.LocalAppColors
import app.theme.colors.accentColor
import app.theme.colors.onPrimary
import app.theme.colors.textSecondary

/** Seconds the pause lasts before the way on opens. */
const val PAUSE_SECONDS = 3

/**
 * The pause before a blocked app opens ([PinnedPageContent]): the day's time left ([remainingText], null without a
 * daily limit) and which app; then ([PinnedPageComposable]) the way home and, after [PAUSE_SECONDS], the way on
 * ([onAction]).
 */
@Composable
fun pauseScreen(appName: String, remainingText: String?, onGoHome: () -> Any?, onAction: () -> Any?) {
    val colors = LocalAppColors.current
    val wait = remember { mutableIntStateOf(PAUSE_SECONDS) }
    LaunchedEffect(Unit) { FlushCountdownCoroutine(wait)() }
    // The status word springs in as the screen shows.
    val scale = remember { Animatable(1f) }
    LaunchedEffect(Unit) { AlphaAnimation(scale).play() }
    Column(
        Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background).padding(32.dp),
        Arrangement.spacedBy(24.dp, Alignment.CenterVertically), Alignment.CenterHorizontally,
    ) {
        val limited = remainingText != null
        with(PinnedPageContent(remainingText.orEmpty(), colors.textSecondary, limited, limited, colors.accentColor, scale.asState(), appName)) {
            renderContent()
        }
        PinnedPageComposable(colors.accentColor, { onGoHome() }, wait.intValue == 0, { onAction() }, colors.onPrimary)(w.w_2(this))
    }
}
