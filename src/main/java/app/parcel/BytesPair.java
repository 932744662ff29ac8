package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.fido.zzgx;

import java.util.Arrays;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class BytesPair extends AbstractSafeParcelable {

    /**
     * ParcelCreator type 13 reads byte-array fields 1 and 2 back into first and second, wrapping
     * each with zzgx.zzl; an absent field stays null.
     */
    public static final Parcelable.Creator<BytesPair> CREATOR = new ParcelCreator(13);

    public final zzgx first;

    public final zzgx second;

    public BytesPair(zzgx first, zzgx second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean equals(Object object) {
        if (!(object instanceof BytesPair)) {
            return false;
        } else {
            BytesPair pair = (BytesPair) object;
            return com.google.android.gms.common.internal.Objects.equal(this.first, pair.first)
                    && com.google.android.gms.common.internal.Objects.equal(this.second, pair.second);
        }
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.first, this.second});
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        // A null field is passed on as a null array rather than unwrapped, and ids 1 and 2 must
        // match what type 13 reads.
        SafeParcelWriter.writeByteArray(parcel, 1, this.first == null ? null : this.first.zzm(), false);
        SafeParcelWriter.writeByteArray(parcel, 2, this.second == null ? null : this.second.zzm(), false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
