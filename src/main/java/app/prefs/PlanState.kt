package app.prefs

/** The plan's settings as the plan screens change them (BlockStore.update): today's goal, days left and the split mode. */
data class PlanState(
    val goalMinutesToday: Int,
    val planDaysLeft: Int,
    val planSplitPicked: Boolean,
    val planSplitActive: Boolean,
    val planSplitFlipPending: Boolean,
    val planSplitFlipStartReal: Boolean,
    val planSplitFlipTarget: Boolean,
)
