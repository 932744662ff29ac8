package j6

import okio.Buffer

/** Stands for okio's Buffer (R8 name): the real Buffer, with b = size and u = writeByte. */
class d_2 {
    @JvmField val buffer = Buffer()
    val b: Long get() = buffer.size

    fun u(b: Int) {
        buffer.writeByte(b)
    }
}
