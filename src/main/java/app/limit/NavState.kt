package app.limit

/**
 * The navigation MainActivity was asked for last: [seq] counts the intents it got (its start, then each notice that
 * opens it again), so a new one opens the main screen's start tab again.
 */
data class NavState(val seq: Int)
