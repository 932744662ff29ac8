package u5

import j6.k_2
import okhttp3.internal.http2.Header
import okhttp3.internal.http2.Hpack
import okio.ByteString

/** Stands for okhttp's Hpack tables (R8 name): a = PSEUDO_PREFIX, b = STATIC_HEADER_TABLE, c = NAME_TO_FIRST_INDEX. */
object e_2 {
    @JvmField val a = k_2(Header.PSEUDO_PREFIX)
    @JvmField val b: Array<b_2> = Hpack.STATIC_HEADER_TABLE.map(::b_2).toTypedArray()
    @JvmField val c: Map<ByteString, Int> = Hpack.NAME_TO_FIRST_INDEX
}
