/*
 * Checks that a state whose parent is EMPTY_STATE survives a parcel round trip as that very
 * instance.
 */
package app.state

import android.os.Parcel
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ViewStateBaseTest {
    @Test
    fun noParentStateReadsBackAsEmptyState() {
        val parcel = Parcel.obtain()
        object : ViewStateBase(ViewStateBase.EMPTY_STATE) {}.writeToParcel(parcel, 0)
        // Rewinds the parcel so the reading constructor sees what writeToParcel wrote.
        parcel.setDataPosition(0)
        assertSame(ViewStateBase.EMPTY_STATE, object : ViewStateBase(parcel, null) {}.superState)
    }
}
