/*
 * Writes HTTP/2 header frames. headers HPACK-encodes the header list into buffer, then sends it as
 * one HEADERS frame (type 1). When the block exceeds maxFrameSize, it follows with CONTINUATION
 * frames (type 9), each preceded by the 9-byte header from frameHeader. close sets closed, after
 * which headers throws IOException.
 */
package net.lorralin

import java.io.Closeable
import java.io.IOException
import java.util.ArrayList
import java.util.logging.Level

class Http2Writer(val sink: j6.h_2) : Closeable {
  val buffer: j6.d_2 = j6.d_2()
  val hpackEncoder: u5.d_2 = u5.d_2(buffer)
  /**
   * 16384 bytes is the HTTP/2 default maximum frame payload; frameHeader rejects anything longer.
   */
  var maxFrameSize: Int = 16384
  var closed: Boolean = false

  @Throws(IOException::class)
  fun headers(outFinished: Boolean, streamId: Int, headerBlock: ArrayList<u5.b_2>) {
    if (closed) throw IOException("closed")

    // HPACK-encode each header: a full match in the static or dynamic table is written as an index,
    // otherwise the value is written as a literal, indexed by name when the name is known.
    for (i in 0 until headerBlock.size) {
      val header = headerBlock[i]
      val name = header.a.i()
      val staticIndex = u5.e_2.c[name] as Int?
      val value = header.b
      var headerIndex = -1
      var headerNameIndex = -1
      if (staticIndex != null) {
        // Values are compared only for names at 1-based indexes 2 through 7. Example: staticIndex
        // 1 gives name index 2; a value equal to entry 1 yields index 2, and one equal to entry 2
        // yields 3.
        headerNameIndex = staticIndex + 1
        if (headerNameIndex in 2..7) {
          if (u5.e_2.b[staticIndex].b == value) {
            headerIndex = headerNameIndex
          } else if (u5.e_2.b[headerNameIndex].b == value) {
            headerIndex = staticIndex + 2
          }
        }
      }

      if (headerIndex == -1) {
        // The scan starts at hpackEncoder.d + 1, and a match at j is numbered j - d plus the size
        // of u5.e_2.b, so the first scanned slot maps to that size plus 1.
        var j = hpackEncoder.d + 1
        while (j < hpackEncoder.b.size) {
          if (hpackEncoder.b[j].a == name) {
            if (hpackEncoder.b[j].b == value) {
              headerIndex = j - hpackEncoder.d + u5.e_2.b.size
              break
            }
            if (headerNameIndex == -1) {
              headerNameIndex = j - hpackEncoder.d + u5.e_2.b.size
            }
          }
          j++
        }
      }

      if (headerIndex != -1) {
        // Per HPACK, 127 with 128 is the indexed form; below, 63 with 64 is a literal with
        // incremental indexing, and 15 with 0 is a literal without indexing.
        hpackEncoder.c(headerIndex, 127, 128)
      } else if (headerNameIndex == -1) {
        hpackEncoder.a.u(64)
        hpackEncoder.b(name)
        hpackEncoder.b(value)
        hpackEncoder.a(header)
      } else {
        val pseudoPrefix = u5.e_2.a
        // When name.h holds for the pseudo prefix and the name differs from u5.b_2.h, the header
        // takes the without-indexing form and skips the hpackEncoder.a call.
        if (name.h(pseudoPrefix, pseudoPrefix.a.size) && u5.b_2.h != name) {
          hpackEncoder.c(headerNameIndex, 15, 0)
          hpackEncoder.b(value)
        } else {
          hpackEncoder.c(headerNameIndex, 63, 64)
          hpackEncoder.b(value)
          hpackEncoder.a(header)
        }
      }
    }

    val byteCount = buffer.b
    val length = minOf(maxFrameSize.toLong(), byteCount)
    // Flag 4 (END_HEADERS) is set only when everything fits one frame, and flag 1 (END_STREAM) is
    // added when outFinished. Example: 20000 bytes under a 16384 limit send 16384 with flag 0,
    // then a 3616-byte CONTINUATION with flag 4.
    var flags = when (byteCount) {
      length -> 4
      else -> 0
    }
    if (outFinished) flags = flags or 1

    frameHeader(streamId, length.toInt(), 1, flags.toByte())
    sink.g(buffer, length)

    if (byteCount > length) writeContinuationFrames(streamId, byteCount - length)
  }

  @Synchronized
  override fun close() {
    closed = true
    sink.close()
  }

  @Throws(IOException::class)
  private fun writeContinuationFrames(streamId: Int, byteCount: Long) {
    var byteCount = byteCount
    while (byteCount > 0L) {
      val length = minOf(maxFrameSize.toLong(), byteCount)
      byteCount -= length
      frameHeader(streamId, length.toInt(), 9,
          (if (byteCount == 0L) 4 else 0).toByte())
      sink.g(buffer, length)
    }
  }

  fun frameHeader(streamId: Int, length: Int, type: Byte, flags: Byte) {
    if (u5.j_2.a.isLoggable(Level.FINE)) u5.j_2.a.fine(u5.g_2.a(false, streamId, length, type, flags))
    if (length > maxFrameSize) {
      throw IllegalArgumentException("FRAME_SIZE_ERROR length > $maxFrameSize: $length")
    }
    // Stream ids with the reserved top bit set are rejected. Then follow the 24-bit big-endian
    // length, type, flags and the stream id with that bit masked off.
    require((streamId and Int.MIN_VALUE) == 0) { "reserved bit set: $streamId" }
    sink.f((length ushr 16) and 0xff)
    sink.f((length ushr 8) and 0xff)
    sink.f(length and 0xff)
    sink.f(type.toInt() and 0xff)
    sink.f(flags.toInt() and 0xff)
    sink.j(streamId and Int.Companion.MAX_VALUE)
  }
}
