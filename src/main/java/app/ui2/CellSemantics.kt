/*
 * Sets the description on the semantics receiver, then attaches four custom actions, one for each
 * pairing of the two prefixes with the two suffixes. All four route to the same action and index
 * pair.
 */
package app.ui2

class CellSemantics(
    private val description: String,
    private val firstPrefix: String,
    private val firstSuffix: String,
    private val secondSuffix: String,
    private val secondPrefix: String,
    private val action: O5.e_2,
    private val firstIndex: Int,
    private val secondIndex: Int
) : (F0.j_2) -> Unit {
    override fun invoke(semantics: F0.j_2) {
        F0.t_2.d(semantics, description)
        // The last PairedCallAction argument runs 0 to 3 as first prefix with first suffix, first
        // with second, second with first, and second with second.
        val actions = C5.l_2.b0(arrayOf(F0.d_2("$firstPrefix: $firstSuffix", PairedCallAction(action, firstIndex, secondIndex, 0)), F0.d_2("$firstPrefix: $secondSuffix", PairedCallAction(action, firstIndex, secondIndex, 1)), F0.d_2("$secondPrefix: $firstSuffix", PairedCallAction(action, firstIndex, secondIndex, 2)), F0.d_2("$secondPrefix: $secondSuffix", PairedCallAction(action, firstIndex, secondIndex, 3))))
        val customActions = F0.i.v
        customActions.a(semantics, actions)
    }
}
