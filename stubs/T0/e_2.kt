// Stands for androidx.compose.ui.unit.Dp boxed: a is the value in dp.
package T0

data class e_2(@JvmField val a: Float)
