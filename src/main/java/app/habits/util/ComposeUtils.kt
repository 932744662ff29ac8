package app.habits.util

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy

/** Compose runtime's state factories as the settings suppliers call them, and its changed-flags update (ActionDispatcher's). */
object ComposeUtils {
    /** The changed flags a restarted or dispatched body is called with (updateChangedFlags). */
    fun updateChangedFlags(flags: Int): Int = N.d_2.V(flags)

    fun <T> stateOf(value: T, policy: SnapshotMutationPolicy<T>): MutableState<T> = mutableStateOf(value, policy)

    fun intStateOf(value: Int): MutableIntState = mutableIntStateOf(value)
}

/** The snapshot policy the suppliers' states use: structural equality. */
object EmptyMarker {
    @JvmField
    val DEFAULT: SnapshotMutationPolicy<Any?> = structuralEqualityPolicy()
}
