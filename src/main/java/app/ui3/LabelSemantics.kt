package app.ui3

import widget.formatDuration

/**
 * Sets text on the receiver as label, colon and the formatted value at index.
 */
class LabelSemantics(
    @JvmField val owner: OptionItem,
    @JvmField val values: List<Number>,
    @JvmField val index: Int,
    @JvmField val mode: Int,
) : O5.c_2 {
    override fun invoke(o1: Any?): Any {
        val receiver = o1 as F0.j_2
        when (mode) {
            0 -> {
                // toLong drops any fraction, so a value of 2.7 is shown through formatDuration(2). index
                // must be within values.
                F0.t_2.d(receiver, owner.label + ": " + formatDuration(values[index].toLong()))
                return B5.o_2.a
            }
            else -> {
                F0.t_2.d(receiver, owner.label + ": " + formatDuration(values[index].toLong()))
                return B5.o_2.a
            }
        }
    }
}
