/*
 * Time range including from but excluding until, as currentWindow tests it.
 */
package app.prefs

import java.time.LocalDateTime

data class ClosedOpenRange(val from: LocalDateTime, val until: LocalDateTime) {
    override fun toString() = "ClosedOpen(from=$from, until=$until)"
}
