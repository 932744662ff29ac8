/*
 * Draws the body of the reminder section inside a Compose column. With no entries and no
 * templates, it shows a single header card: the next upcoming start among enabled schedules, or
 * else a summary of how many schedules exist and are on. Otherwise it lists template rows and then
 * timed entries, each as a card with dividers between them. Each card's text depends on whether
 * the schedule is open now, the row's own window holds now, or neither.
 */
package app.ui3

class ReminderListContent(
    private val entries: ArrayList<Any?>,
    private val templates: ArrayList<Any?>,
    private val reminders: List<app.prefs.Schedule>,
    private val now: java.time.LocalDateTime,
    private val prefix: String,
    private val onClick: kotlin.jvm.functions.Function0<kotlin.Unit>,
    private val title: String
) : kotlin.jvm.functions.Function3<androidx.compose.foundation.layout.ColumnScope, androidx.compose.runtime.Composer, Int, kotlin.Unit> {
    override operator fun invoke(
        scope: androidx.compose.foundation.layout.ColumnScope,
        composer: androidx.compose.runtime.Composer,
        changed: Int
    ) {
        if (entries.isEmpty() && templates.isEmpty()) {
            val activeReminders = reminders.filter { it.enabled }
            val futureReminders = mutableListOf<Pair<app.prefs.Schedule, java.time.LocalDateTime>>()
            
            // For each enabled schedule, every date from yesterday to eight days ahead whose
            // weekday bit is set yields one candidate start; a Wednesday (dayOfWeek 3) tests bit
            // value 4.
            for (schedule in activeReminders) {
                // days is a weekday bitmask, Monday being bit 0
                val dates = (-1L..8L).map { now.toLocalDate().plusDays(it) }.filter { 
                    (schedule.days and (1 shl (it.dayOfWeek.value - 1))) != 0 
                }
                for (date in dates) {
                    val window = app.prefs.windowOn(schedule, date)
                    futureReminders.add(schedule to window.from)
                }
            }
            
            // Only starts strictly after now count, and on equal starts minByOrNull keeps the
            // first one found; an empty list, for example when no schedule is enabled, leads to
            // the summary cards.
            val nextReminder = futureReminders.filter { it.second.isAfter(now) }.minByOrNull { it.second }

            if (nextReminder != null) {
                    val next = nextReminder.first
                    val subtitle = prefix + " · " + app.prefs.formatTime(nextReminder.second)
                    val icon = ScheduleSectionKt.iconForPrayer(next.category, composer, next.name)
                    ScheduleSection.date_header_card(next.name, subtitle, false, false, onClick, icon, composer, 3456, 0)
                } else {
                    if (reminders.isEmpty()) {
                        val title2 = app.reels.util.ReelsUtilsKt.getStringRes(2131755139, composer)
                        val subtitle2 = app.reels.util.ReelsUtilsKt.getStringRes(2131755724, composer)
                        ScheduleSection.date_header_card(title2, subtitle2, false, false, onClick, 0, composer, 3456, 32)
                    } else {
                        val namaz = reminders.filter { it.group == "namaz" }
                        // All schedules in group "namaz" count as one task, active if any of them
                        // is enabled: three namaz with one on, plus two others with one on, give 3
                        // total and 2 active.
                        val totalTasks = reminders.count { it.group != "namaz" } + if (namaz.isNotEmpty()) 1 else 0
                        val activeTasks = reminders.count { it.group != "namaz" && it.enabled } + if (namaz.any { it.enabled }) 1 else 0
                        val title = app.reels.util.ReelsUtilsKt.getStringRes(2131755139, composer)
                        val subtitle = app.reels.util.ReelsUtilsKt.getFormattedStringRes(2131755710, arrayOf(totalTasks, activeTasks), composer)
                        ScheduleSection.date_header_card(title, subtitle, false, false, onClick, 0, composer, 3456, 32)
                    }
                }
        } else {
            // Templates must themselves be Schedule and entries must be Pair of Schedule and
            // ClosedOpenRange, or the casts throw; templates carry no window.
            val templateRows = templates.map { template -> Pair(template as app.prefs.Schedule, null as app.prefs.ClosedOpenRange?) }
            // Entries with a window follow the templates, ordered by how soon their window starts
            val sortedEntries = entries.sortedWith(compareBy<Any?> {
                // Windows that have already begun give a negative Duration, so they sort ahead of
                // future ones.
                java.time.Duration.between(now, ((it as Pair<*, *>).second as app.prefs.ClosedOpenRange).from)
            })
            
            for ((i, item) in (templateRows + sortedEntries).withIndex()) {
                val sched = (item as Pair<*, *>).first as app.prefs.Schedule
                val window = item.second as app.prefs.ClosedOpenRange?
                
                if (i > 0) {
                    // A divider goes before every row but the first.
                    app.ui2.ComposeWidgetsKt.divider(64f, composer, 6, 0)
                }
                
                val openUntil = app.prefs.currentWindow(sched, now)?.until
                val category = sched.category
                val titleString = sched.name

                // A window from currentWindow takes precedence, and this card uses the section
                // title rather than the schedule name.
                if (openUntil != null) {
                    val formattedContent = app.reels.util.ReelsUtilsKt.getFormattedStringRes(2131755732, arrayOf(titleString, app.prefs.formatTime(openUntil)), composer)
                    val iconRes = ScheduleSectionKt.iconForPrayer(category, composer, titleString)
                    ScheduleSection.date_header_card(title, formattedContent, true, false, onClick, iconRes, composer, 3456, 0)
                } else if (window != null && !now.isBefore(window.from) && now.isBefore(window.until)) {
                    // The row's own window is half-open: with from 09:00 and until 10:00, a now of
                    // 10:00 falls through to the last case.
                    val formattedContent = app.reels.util.ReelsUtilsKt.getFormattedStringRes(2131755876, arrayOf(app.prefs.formatTime(window.until)), composer)
                    val iconRes = ScheduleSectionKt.iconForPrayer(category, composer, titleString)
                    ScheduleSection.date_header_card(sched.name, formattedContent, true, true, onClick, iconRes, composer, 3456, 0)
                } else {
                    // Template rows have no window, so they show the current time.
                    val formattedContent = prefix + " · " + app.prefs.formatTime(window?.from ?: now)
                    val iconRes = ScheduleSectionKt.iconForPrayer(category, composer, titleString)
                    ScheduleSection.date_header_card(sched.name, formattedContent, false, false, onClick, iconRes, composer, 3456, 0)
                }
            }
        }
    }
}
