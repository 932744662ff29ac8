package app.plan

/**
 * The daily-limit plan's progress as the stats loader hands it on (UsageState.totals; the tab host reads it
 * as its usage totals): days from [judgeStartDay] (an epoch day, the day after the plan was activated) are
 * judged pass or fail.
 */
class PlanProgress(val judgeStartDay: Long)
