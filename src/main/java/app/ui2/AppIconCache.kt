package app.ui2

/** Launcher icons already loaded, by package name; an eighth of the heap, counted in bytes (BitmapSizeCache). */
val iconCache = BitmapSizeCache((Runtime.getRuntime().maxMemory() / 8).toInt())
