package j6;

import okio.ByteString;

/**
 * Stands for okio's ByteString under an R8-style name (the writer reaches it only through u5.b_2's fields, so this
 * file picks the name): the real ByteString, with its bytes as a, i() = toAsciiLowercase() and h() = startsWith.
 */
public final class k_2 extends ByteString {
    public final byte[] a;

    public k_2(ByteString bytes) {
        this(bytes.toByteArray());
    }

    private k_2(byte[] data) {
        super(data);
        this.a = data;
    }

    public k_2 i() {
        return new k_2(toAsciiLowercase());
    }

    public boolean h(ByteString prefix, int byteCount) {
        return rangeEquals(0, prefix, 0, byteCount);
    }
}
