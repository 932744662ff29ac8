package app.ui3

import androidx.compose.runtime.MutableFloatState

/** Each frame of an offset animation (ScrollAnimation's spring back) writes its value into the offset state. */
class OffsetUpdater(private val offset: MutableFloatState) : (Float, Float) -> Unit {
    override fun invoke(value: Float, velocity: Float) {
        offset.floatValue = value
    }
}
