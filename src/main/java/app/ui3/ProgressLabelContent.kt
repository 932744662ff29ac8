/*
 * Draws one of two small bodies, and the choice depends only on which public constructor built the
 * object. In the kind 0 body, the text appears as padded primary-colour copy. In the kind 1 body,
 * the text is formatted into a string resource and placed beside a TextButton labelled by
 * CardButtonLabel. The invoke parameter is never read.
 */
package app.ui3

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.colors.AppColors
import app.theme.colors.textPrimary
import app.theme.colors.textSecondary

internal class ProgressLabelContent private constructor(
    private val kind: Int,
    private val text: String,
    private val theme: AppColors,
) {
    /**
     * The two parameter types differ, so swapping the arguments still compiles but picks the other
     * layout.
     */
    constructor(theme: AppColors, text: String) : this(0, text, theme)
    constructor(text: String, theme: AppColors) : this(1, text, theme)

    @Composable
    fun invoke(ignored: Any?) {
        if (kind == 0) {
            Text(
                text = text,
                modifier = Modifier.padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 16.dp),
                color = theme.textPrimary,
                fontSize = 15.sp,
                lineHeight = 22.sp,
            )
        } else {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // weight(1f) gives the label the row's remaining width, which keeps the button at
                // the end with at least 48 dp.
                Text(
                    text = stringResource(2131755441, text),
                    modifier = Modifier.weight(1f),
                    color = theme.textSecondary,
                    fontSize = 14.sp,
                    lineHeight = 20.sp,
                )
                val onAction = remember { { } }
                TextButton(onClick = onAction, modifier = Modifier.widthIn(min = 48.dp)) {
                    CardButtonLabel()
                }
            }
        }
    }
}
