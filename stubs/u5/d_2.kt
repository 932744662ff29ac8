package u5

import okhttp3.internal.http2.Header
import okhttp3.internal.http2.Hpack
import okio.ByteString

/**
 * Stands for okhttp's Hpack.Writer (R8 name), the real one writing into j6.d_2's buffer: a = out, b = dynamic table,
 * d = next free table index, c = writeInt, b() = writeByteString, a() = insertIntoDynamicTable (private in okhttp, so
 * reached by reflection; the real table and its eviction do the work).
 */
class d_2(@JvmField val a: j6.d_2) {
    private val writer = Hpack.Writer(out = a.buffer)
    @JvmField var b: Array<b_2> = table()
    val d: Int get() = writer.dynamicTable.size - 1 - writer.headerCount

    fun c(value: Int, prefixMask: Int, bits: Int) = writer.writeInt(value, prefixMask, bits)

    fun b(data: ByteString) = writer.writeByteString(data)

    fun a(entry: b_2) {
        insert.invoke(writer, entry.header)
        b = table()
    }

    @Suppress("UNCHECKED_CAST")
    private fun table() = writer.dynamicTable.map { it?.let(::b_2) }.toTypedArray() as Array<b_2>

    private companion object {
        val insert = Hpack.Writer::class.java.getDeclaredMethod("insertIntoDynamicTable", Header::class.java)
            .apply { isAccessible = true }
    }
}
