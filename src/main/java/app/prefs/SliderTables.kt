package app.prefs

/**
 * The minute slider's four equal parts (360 steps each) as minute ranges [start, end, step]: fine steps for short
 * times, coarse ones for long times.
 */
object SliderTables {
    val segments: List<IntArray> =
        listOf(intArrayOf(0, 60, 5), intArrayOf(60, 180, 15), intArrayOf(180, 480, 30), intArrayOf(480, 1440, 60))
}
