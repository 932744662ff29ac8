// Stands for the runtime's merged class that types Composer.Empty and holds structuralEqualityPolicy() as f.
package N

import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.structuralEqualityPolicy

class U_2 internal constructor() {
    override fun toString() = "Empty"

    companion object {
        @JvmField
        val f: SnapshotMutationPolicy<Any?> = structuralEqualityPolicy()
    }
}
