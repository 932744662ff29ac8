package app.data

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringArrayResource
import com.elbetia.app.R

/** The quotes the quotes pager shows: the app's own short lines (string-array `quotes`), picked by index. */
object Quotes {
    fun forIndex(index: Int) = Quote(index)
}

/** The [index]th quote, wrapping past the last. */
class Quote(private val index: Int) {
    val text: String
        @Composable get() = stringArrayResource(R.array.quotes).let { it[Math.floorMod(index, it.size)] }
}
