package app.ui3

import app.prefs.AppInfo

/** A tap on an app picker row (ExerciseItemContent): asks for the app's tick to flip (onItemClick(app, !selected)). */
class ToggleAction(
    private val onItemClick: (AppInfo, Boolean) -> Unit,
    private val app: AppInfo,
    private val selected: Boolean,
) : () -> Unit {
    override fun invoke() = onItemClick(app, !selected)
}

/** The row's checkbox: the tick it asks for goes to onItemClick as well. */
class CheckedChangeAction(
    private val onItemClick: (AppInfo, Boolean) -> Unit,
    private val app: AppInfo,
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) = onItemClick(app, checked)
}
