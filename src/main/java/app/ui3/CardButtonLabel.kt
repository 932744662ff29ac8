package app.ui3

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.elbetia.app.R

/** A card's text button label (ProgressLabelContent's label row). */
@Composable
fun CardButtonLabel() = Text(stringResource(R.string.card_button_label))
