package app.ui3

/** Puts [value] in [state] (TimeRangeRowContent kind 1, [kind] 1: a tap on a schedule's row opens it). */
class SetValueAction(private val value: Any?, private val state: N.a0_2<Any?>, val kind: Int) : O5.a_2 {
    override fun invoke(): Any {
        state.value = value
        return Unit
    }
}
