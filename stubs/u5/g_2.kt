package u5

import okhttp3.internal.http2.Http2

/** Stands for okhttp's Http2.frameLog (R8 name), taking the frame type and flags as the writer holds them. */
object g_2 {
    fun a(inbound: Boolean, streamId: Int, length: Int, type: Byte, flags: Byte): String =
        Http2.frameLog(inbound, streamId, length, type.toInt() and 0xff, flags.toInt() and 0xff)
}
