package app.ui3

import androidx.compose.runtime.MutableState
import app.prefs.UsageTracker

/**
 * The input sheet's submit. Kind 5 (the feedback form) hands [onSubmit] the report sent along with the message: the
 * app's log, its last [maxLength] characters.
 */
class SubmitAction(
    private val onSubmit: (String) -> Unit,
    private val maxLength: Int?,
    private val errorState: MutableState<Boolean?>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        val log = runCatching { UsageTracker.logFile?.readText() }.getOrNull().orEmpty()
        onSubmit(if (maxLength == null) log else log.takeLast(maxLength))
    }
}
