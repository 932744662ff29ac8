/*
 * Checks that BytesPair and StringValue survive a parcel round trip. Both are written into one
 * parcel one after the other and are read back in the same order.
 */
package app.parcel

import android.os.Parcel
import com.google.android.gms.internal.fido.zzgx
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ParcelCreatorTest {
    @Test
    fun parcelTypesReadBackWhatTheyWrite() {
        // The pair's second part is null, so the round trip also covers a null field.
        val pair = BytesPair(zzgx.zzl(byteArrayOf(1, 2, 3), 0, 3), null)
        val value = StringValue("key")
        val parcel = Parcel.obtain()
        pair.writeToParcel(parcel, 0)
        value.writeToParcel(parcel, 0)
        // Rewinding to 0 makes the reads start at the first value written.
        parcel.setDataPosition(0)
        assertEquals(pair, BytesPair.CREATOR.createFromParcel(parcel))
        // This read only works because the pair's read consumed exactly what the pair wrote.
        assertEquals(value, StringValue.CREATOR.createFromParcel(parcel))
    }
}
