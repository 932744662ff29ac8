/*
 * Renders one of three small panel pieces chosen by type. Every other argument is untyped and cast
 * inside its branch, so callers must pass the types that branch expects or the cast throws. Type 0
 * shows up to three app icons with an overflow count, type 1 builds a toggle row from shared
 * states, and any other type shows a tinted icon.
 */
package app.ui3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.prefs.AppInfo
import app.theme.colors.AppColors
import app.theme.colors.textPrimary
import app.theme.colors.textSecondary
import app.ui2.AppIcon
import com.elbetia.app.R

@Composable
fun PanelContent(type: Int, content: Any?, palette: Any?, state: Any?) {
    when (type) {
        0 -> {
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                val list = content as ArrayList<AppInfo>
                val colors = palette as AppColors
                // An empty list shows only the s_none string, plus the chevron if state is set.
                if (list.isEmpty()) {
                    Text(stringResource(R.string.s_none), color = colors.textPrimary, fontSize = 17.sp)
                }
                // Five apps, for example, give three icons followed by "+2".
                list.take(3).forEach { app ->
                    AppIcon(app.pkg, app.label, 28.dp)
                }
                if (list.size > 3) {
                    Text("+${list.size - 3}", color = colors.textPrimary, fontSize = 15.sp)
                }
                // The chevron is shown only when a click action is attached
                if (state != null) {
                    Text("›", color = colors.textPrimary, fontSize = 22.sp)
                }
            }
        }
        1 -> {
            val hasItems = (state as MutableState<List<*>>).value.isNotEmpty()
            val first = content as MutableState<*>
            val second = palette as MutableState<*>
            // Both actions are remembered against the same two states and differ only in their
            // variant number.
            val firstAction = remember(first, second) { StatePairAction(first, second, 1) }
            val secondAction = remember(first, second) { StatePairAction(first, second, 2) }
            toggleRow(hasItems, firstAction, secondAction)
        }
        else -> {
            val icon = painterResource(R.drawable.ic_jf)
            // Here state is a boolean state: true picks the primary text colour and false the
            // secondary. content becomes the icon's content description.
            val dark = (state as MutableState<Boolean>).value
            val colors = palette as AppColors
            val textColor = if (dark) colors.textPrimary else colors.textSecondary
            Icon(icon, content as String, Modifier.size(20.dp), textColor)
        }
    }
}
