package app.pause

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.elbetia.app.R

/**
 * The pause before a blocked app opens: which app, the day's time left ([remainingText], null without a daily
 * limit), the way home and the way on ([onAction]).
 */
@Composable
fun pauseScreen(appName: String, remainingText: String?, onGoHome: () -> Any?, onAction: () -> Any?) {
    Column(
        Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background).padding(32.dp),
        Arrangement.spacedBy(16.dp, Alignment.CenterVertically), Alignment.CenterHorizontally,
    ) {
        Text(stringResource(R.string.pause_title), style = MaterialTheme.typography.headlineMedium, textAlign = TextAlign.Center)
        Text(stringResource(R.string.pause_opening, appName), style = MaterialTheme.typography.titleMedium)
        if (remainingText != null) Text(stringResource(R.string.pause_left, remainingText))
        Button(onClick = { onGoHome() }) { Text(stringResource(R.string.block_go_home)) }
        TextButton(onClick = { onAction() }) { Text(stringResource(R.string.pause_continue, appName)) }
    }
}
