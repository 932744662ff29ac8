package app.widgets

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.colors.LocalAppColors
import app.theme.colors.outline

/** A hairline between two stacked buttons. */
@Composable
fun ButtonSeparator() = HorizontalDivider(Modifier.padding(top = 8.dp), 1.dp, LocalAppColors.current.outline)
