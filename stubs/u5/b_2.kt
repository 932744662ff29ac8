package u5

import j6.k_2
import okhttp3.internal.http2.Header

/** Stands for okhttp's HTTP/2 Header (R8 name): made from the real one; a = name, b = value, h = TARGET_AUTHORITY. */
class b_2(val header: Header) {
    @JvmField val a = k_2(header.name)
    @JvmField val b = k_2(header.value)

    companion object {
        @JvmField val h = k_2(Header.TARGET_AUTHORITY)
    }
}
