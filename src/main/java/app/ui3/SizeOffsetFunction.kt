package app.ui3

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize

internal class SizeOffsetFunction(
    private val state: MutableFloatState,
    private val kind: Int,
) : (Any) -> Any {
    /**
     * Kind 0 stores the measured height, at least 1, into state. Other kinds return it as a
     * vertical offset.
     */
    override fun invoke(value: Any): Any {
        if (kind == 0) {
            val height = (value as IntSize).height.toFloat()
            state.floatValue = if (height < 1f) 1f else height
            return Unit
        } else {
            val y = state.floatValue.toInt()
            return IntOffset(0, y)
        }
    }
}
