// Stands for androidx.compose.ui.unit.Velocity boxed: a is the packed x/y pair; c(v) reads y.
package T0

data class o_2(@JvmField val a: Long) {
    companion object {
        @JvmStatic
        fun c(velocity: Long): Float = N.secondFloat(velocity)
    }
}
