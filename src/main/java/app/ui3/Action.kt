package app.ui3

/** A row's click: hands the row's own number to [onClick]. */
class Action(private val onClick: (Int) -> Unit, private val id: Int) : () -> Unit {
    override fun invoke() = onClick(id)
}
