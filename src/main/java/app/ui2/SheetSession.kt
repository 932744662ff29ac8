package app.ui2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.staticCompositionLocalOf
import app.prefs.BlockStore

/** One opening of the app picker sheet: the apps ticked so far. */
class SheetSession {
    private var picked: MutableState<Set<String>>? = null

    /** The ticked apps, read from the store's set [key] the first time. */
    fun picked(key: String): MutableState<Set<String>> = picked ?: mutableStateOf(BlockStore.getAppSet(key)).also { picked = it }
}

/** The picker sheet's current session, for the body under it. */
val LocalSheetSession = staticCompositionLocalOf { SheetSession() }
