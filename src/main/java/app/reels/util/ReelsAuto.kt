package app.reels.util

import android.content.Context
import app.prefs.BlockStore

/** The reels counter counts on its own: not switched off on purpose, and on in Android's accessibility settings. */
fun isReelsAutoEnabled(ctx: Context): Boolean = !BlockStore.isReelsAutoOff() && W5.f.y(ctx)
