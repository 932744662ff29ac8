package app.limit

import nag.NagStage

/**
 * One coach voice: a one-line description, the lines for a running timer, for the day's time used
 * up and for the night, then the two limit warnings ({left}: most of the time gone, almost none
 * left) and the focus-done text ({time}).
 */
class NagProfile(
    val description: String,
    val timer: NagStage,
    val limit: NagStage,
    val night: NagStage,
    val warnSoon: String,
    val warnLast: String,
    val focusDone: String,
)
