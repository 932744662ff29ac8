/*
 * The header cards of the home schedules card (ReminderListContent): one card per schedule or summary, with the icon
 * of its kind. Called with an explicit composer, as ReminderListContent calls them.
 */
package app.ui3

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.colors.AppColorsKey
import app.theme.colors.accentColor
import app.theme.colors.textPrimary
import app.theme.colors.textSecondary
import app.ui2.pressable
import com.elbetia.app.R

object ScheduleSection {
    /** A schedule's header card: [icon] (0 for none), title and subtitle, the subtitle in the accent while [active]. */
    @JvmStatic
    fun date_header_card(title: String, subtitle: String, active: Boolean, ending: Boolean, onClick: kotlin.jvm.functions.Function0<Unit>, icon: Int,
                         composer: Composer, changed: Int, defaults: Int) = N.p_2.call(composer) {
        val colors = AppColorsKey.current
        Row(Modifier.fillMaxWidth().pressable { onClick.invoke() }.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            if (icon != 0) Icon(painterResource(icon), null, Modifier.size(24.dp).padding(end = 4.dp), tint = colors.textSecondary)
            Column(Modifier.weight(1f).padding(start = 8.dp)) {
                Text(title, color = colors.textPrimary, fontSize = 16.sp, fontWeight = FontWeight.Medium)
                Text(subtitle, color = if (active && !ending) colors.accentColor else colors.textSecondary, fontSize = 13.sp)
            }
        }
    }
}

object ScheduleSectionKt {
    /** The icon of a schedule's kind: a prayer's, or a schedule's. */
    @JvmStatic
    fun iconForPrayer(category: Int, composer: Composer, name: String): Int =
        if (PrayerScreens.prayerSlots.any { it.id == category }) R.drawable.ic_mosque_24 else R.drawable.ic_schedule_row
}
