package app.prefs

/**
 * Clock-guard anchor: the boot count, wall time and elapsed-realtime read together. Within one boot
 * the trusted time is wall + (elapsed now - elapsed).
 */
data class ClockAnchor(val boot: Int, val wall: Long, val elapsed: Long)
