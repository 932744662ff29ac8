/*
 * Writes a HEADERS, DATA, SETTINGS, PING and GOAWAY frame into one okio Buffer through
 * Http2Writer. It then parses those bytes with okhttp's Http2Reader and compares the frames
 * reported with the expected list. Only the header frame goes through a writer method; the others
 * are built from frameHeader plus raw values written straight to writer.sink.
 */
package net.lorralin

import okhttp3.internal.http2.ErrorCode
import okhttp3.internal.http2.Header
import okhttp3.internal.http2.Hpack
import okhttp3.internal.http2.Http2Reader
import okhttp3.internal.http2.Settings
import okio.Buffer
import okio.BufferedSource
import okio.ByteString
import org.junit.Assert.assertEquals
import org.junit.Test

class Http2WriterTest {
    @Test
    fun framesReadBackByOkHttp() {
        val out = Buffer()
        val writer = Http2Writer(j6.h_2(out))
        // The same pair appears twice so the test shows that a duplicate header is kept, not
        // merged.
        val sent = listOf(":method" to "GET", ":path" to "/a", "x-tag" to "1", "x-tag" to "1", "x-tag" to "2")
        val headers = sent.map { Header(it.first, it.second) }
        writer.headers(false, 3, ArrayList(headers.map { u5.b_2(it) }))
        // The header block is HPACK-encoded byte for byte as okhttp's own writer encodes it (the repeat is an index).
        val block = Buffer().also { Hpack.Writer(out = it).writeHeaders(headers) }.readByteString()
        // An HTTP/2 frame header is 9 bytes, so the header block starts right after it.
        assertEquals(block, out.snapshot().substring(9, 9 + block.size))
        // Read as stream 3, length 5, type 0 (DATA) and flag 1 (END_STREAM), which is why the
        // reader reports data 3 true.
        writer.frameHeader(3, 5, 0, 1)
        writer.sink.g(j6.d_2().apply { buffer.writeUtf8("hello") }, 5)
        writer.frameHeader(0, 6, 4, 0)
        // Six payload bytes: identifier 4 (the initial window size) as two single bytes, then
        // 70000 as a four-byte value.
        writer.sink.f(0); writer.sink.f(4); writer.sink.j(70000)
        writer.frameHeader(0, 8, 6, 0)
        writer.sink.j(7); writer.sink.j(8)
        writer.frameHeader(0, 8, 7, 0)
        // Last good stream 3, then PROTOCOL_ERROR's numeric code.
        writer.sink.j(3); writer.sink.j(ErrorCode.PROTOCOL_ERROR.httpCode)

        val seen = mutableListOf<String>()
        val handler = object : Http2Reader.Handler {
            override fun headers(inFinished: Boolean, streamId: Int, associatedStreamId: Int, headerBlock: List<Header>) {
                seen += "headers $streamId $inFinished " + headerBlock.joinToString { "${it.name.utf8()}=${it.value.utf8()}" }
            }
            override fun data(inFinished: Boolean, streamId: Int, source: BufferedSource, length: Int) {
                seen += "data $streamId $inFinished " + source.readUtf8(length.toLong())
            }
            override fun settings(clearPrevious: Boolean, settings: Settings) { seen += "settings " + settings.initialWindowSize }
            override fun ping(ack: Boolean, payload1: Int, payload2: Int) { seen += "ping $payload1 $payload2" }
            override fun goAway(lastGoodStreamId: Int, errorCode: ErrorCode, debugData: ByteString) { seen += "goAway $lastGoodStreamId $errorCode" }
            override fun ackSettings() {}
            override fun rstStream(streamId: Int, errorCode: ErrorCode) {}
            override fun windowUpdate(streamId: Int, windowSizeIncrement: Long) {}
            override fun priority(streamId: Int, streamDependency: Int, weight: Int, exclusive: Boolean) {}
            override fun pushPromise(streamId: Int, promisedStreamId: Int, requestHeaders: List<Header>) {}
            override fun alternateService(streamId: Int, origin: String, protocol: ByteString, host: String, port: Int, maxAge: Long) {}
        }
        val reader = Http2Reader(out, false)
        // With false, the first frame need not be SETTINGS, which matters because HEADERS comes
        // first; the loop ends when the buffer runs out.
        while (reader.nextFrame(false, handler)) Unit
        assertEquals(listOf(
            "headers 3 false :method=GET, :path=/a, x-tag=1, x-tag=1, x-tag=2",
            "data 3 true hello",
            "settings 70000",
            "ping 7 8",
            "goAway 3 PROTOCOL_ERROR",
        ), seen)
    }
}
