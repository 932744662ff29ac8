// Stand-in for Compose's SnapshotStateList (final there): a list that hands every call on to a real one.
package X

import androidx.compose.runtime.snapshots.SnapshotStateList

class s_2<T> : MutableList<T> by SnapshotStateList<T>()
