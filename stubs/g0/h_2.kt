// Stands for ui-graphics' AndroidImageBitmap (internal there), as the public ImageBitmap it implements.
package g0

typealias h_2 = androidx.compose.ui.graphics.ImageBitmap
