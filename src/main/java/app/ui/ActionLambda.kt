package app.ui

/** A schedule row's action (TimeRangeRowContent kind 1, [kind] 6): hands the row's [value] to [handler]. */
class ActionLambda(val kind: Int, private val handler: O5.c_2, private val value: Any?) : O5.a_2 {
    override fun invoke(): Any? = handler.invoke(value)
}
