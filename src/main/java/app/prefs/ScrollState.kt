package app.prefs

/**
 * The feed list being scrolled: its key (package/class/window), the row at the anchor, the highest
 * row counted, the time of its last event, the travel since the key was set and whether that
 * travel was counted.
 */
class ScrollState {
    @JvmField var key = ""
    @JvmField var anchor = -1
    @JvmField var highest = -1
    @JvmField var lastTime = 0L
    @JvmField var accumDy = 0
    @JvmField var counted = false
}
