package app.stats

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.colors.LocalAppColors
import app.theme.colors.accentColor
import app.theme.colors.onPrimary
import app.theme.colors.textPrimary
import app.theme.colors.textSecondary
import app.ui2.IconBadge
import app.ui2.InfoCard

/** The tiles' icons by name; an unknown name shows the info icon. */
private val statIcons = mapOf("limit" to Icons.Filled.Lock, "week" to Icons.Filled.DateRange, "goal" to Icons.Filled.Star)

/**
 * A stats figure on a card (HabitUtils.showStatTile): its icon (by name), the figure as title and what it counts under
 * it; a tile not [enabled] is dimmed, one [loading] shows an ellipsis for the figure, and [badge] a count at the end.
 */
@Composable
fun StatTile(title: String, subtitle: String, iconName: String, enabled: Boolean, loading: Boolean, badge: Int?) {
    val colors = LocalAppColors.current
    InfoCard(Modifier.fillMaxWidth()) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconBadge(statIcons[iconName] ?: Icons.Filled.Info, colors.accentSoft, 36)
            Spacer(Modifier.width(12.dp))
            Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(2.dp)) {
                Text(if (loading) "…" else title, color = if (enabled) colors.textPrimary else colors.textSecondary, fontSize = 20.sp,
                    fontWeight = FontWeight.SemiBold)
                Text(subtitle, color = colors.textSecondary, fontSize = 13.sp)
            }
            if (badge != null && badge > 0) {
                Box(Modifier.size(24.dp).clip(CircleShape).background(colors.accentColor), contentAlignment = Alignment.Center) {
                    Text(badge.toString(), color = colors.onPrimary, fontSize = 12.sp, fontWeight = FontWeight.SemiBold)
                }
            }
        }
    }
}
