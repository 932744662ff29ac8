package app.prefs

/** The daily-limit dial's presets, in minutes, and the labels shown under the dial for them. */
object LimitOptions {
    @JvmField val values: List<Int> = listOf(30, 60, 90, 120, 180)
    @JvmField val labels: List<String> = listOf("30m", "1h", "90m", "2h", "3h")

    /** Compose's stability bits for the presets (a stable list). */
    const val stability: Int = 0
}

/** The minutes dial's range: a focus session's length, from 5 minutes to 4 hours. */
object PickerRanges {
    @JvmField val range = T5.h_2(5, 240, 1)
}
