package j6

import okio.BufferedSink

/** Stands for okio's BufferedSink (R8 name): g = write(buffer, count), f = writeByte, j = writeInt, close. */
class h_2(private val sink: BufferedSink) {
    fun g(source: d_2, byteCount: Long) {
        sink.write(source.buffer, byteCount)
    }

    fun f(b: Int) {
        sink.writeByte(b)
    }

    fun j(i: Int) {
        sink.writeInt(i)
    }

    fun close() = sink.close()
}
