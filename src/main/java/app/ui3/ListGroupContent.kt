/*
 * Renders one of two column bodies chosen by kind, and the untyped fields must hold the types each
 * branch casts to or the casts throw ClassCastException. For kind 0, content is the theme and
 * extra is a list: it shows a title, a DotsPager of QuotePage pages over that list, and then the
 * quote from Quotes.forIndex(mode). For any other kind, content is a list of
 * package-name-to-duration entries and extra is a Context, and each entry becomes a sectionHeader
 * with a divider between neighbours.
 */
package app.ui3

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.components.DotsPager
import app.ui2.divider
import app.ui2.sectionHeader
import app.data.Quotes
import app.theme.colors.AppColors
import app.theme.colors.textPrimary
import widget.formatDuration

internal class ListGroupContent(
    private val content: Any,
    private val mode: Int,
    private val kind: Int,
    private val extra: Any,
) {
    @Composable
    fun ColumnScope.invoke() {
        if (kind == 0) {
            val theme = content as AppColors
            Text(
                text = stringResource(2131755149),
                color = theme.textPrimary,
                fontSize = 15.sp,
                fontWeight = FontWeight.SemiBold,
            )
            Spacer(Modifier.height(12.dp))
            val values = extra as ArrayList<*>
            // Mode 3 opens the pager on page 1, and every other mode opens it on page 0.
            val selectedIndex = if (mode == 3) 1 else 0
            val onPageChange = remember { { _: Int -> } }
            // The key lambda is remembered per values, so a new list rebuilds it, and each page's
            // key is the list element itself.
            val pageKey = remember(values) { { index: Int -> values[index] } }
            DotsPager(
                values.size,
                selectedIndex,
                onPageChange,
                Modifier,
                2,
                0.dp,
                0.dp,
                false,
                null,
                pageKey,
                theme.accent,
            ) { index: Int -> QuotePage(values, theme, index) }
            Spacer(Modifier.height(12.dp))
            Text(
                text = "“${Quotes.forIndex(mode).text}”",
                color = theme.textPrimary,
                fontSize = 14.sp,
                lineHeight = 20.sp,
            )
        } else {
            (content as List<Map.Entry<String, Long>>).forEachIndexed { index, entry ->
                if (index > 0) {
                    divider()
                }
                // In this branch extra must be a Context, and the package manager is fetched again
                // for every entry.
                val packageManager = (extra as Context).packageManager
                // Fall back to the last part of the package name when the app label can't be read
                val appName = try {
                    packageManager.getApplicationLabel(packageManager.getApplicationInfo(entry.key, 0)).toString()
                } catch (e: Exception) {
                    entry.key.substringAfterLast('.')
                }
                // The subtitle shows the total and then the total divided by mode, passed into the
                // string resource. For example, 7,200,000 ms with mode 7 formats 1,028,571 ms,
                // because integer division drops the remainder.
                sectionHeader(
                    appName,
                    "${formatDuration(entry.value)} · ${stringResource(2131755935, formatDuration(entry.value / mode))}",
                )
            }
        }
    }
}
