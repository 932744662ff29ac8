package app.prefs

import android.content.Context

/**
 * The focus window as the main screen shows it: its wall-clock start and the wall-clock time it ends (now
 * plus the time still left, so a window that is not running ends now). Reads the boot count, so callers run
 * it off the main thread.
 */
fun Settings2(context: Context): Pair<Long, Long> =
    BlockStore.getFocusWallStartMs() to System.currentTimeMillis() + BlockStore.getElapsedFocusMs(context)
