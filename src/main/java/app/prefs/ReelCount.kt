package app.prefs

import java.util.Locale

/** A reel count as the status card shows it: as is below 1,000, else in thousands with one decimal ("12.3K"). */
fun formatReelCount(n: Number): String {
    val count = n.toLong()
    if (count < 1000L) return count.toString()
    return String.format(Locale.ROOT, "%.1fK", count / 1000.0).replace(".0K", "K")
}
