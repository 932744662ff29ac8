// Stands for androidx.compose.ui.unit.IntSize boxed: a is the packed width/height.
package T0

data class j_2(@JvmField val a: Long)
