package app.ui3

/**
 * Selects [item]'s period: the selection holds the period's id. One class for the chart's click callbacks;
 * kind tells which the bars (0 inline, 1 morphing) or the labels (2 row, 3 column) built.
 */
class OptionClickAction(@JvmField val item: OptionItem, @JvmField val selection: N.e0_2, @JvmField val kind: Int) : O5.a_2 {
    override fun invoke(): Any {
        selection.f(item.id)
        return Unit
    }
}
