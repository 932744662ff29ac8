package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.internal.fido.zzgx;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

/** Stands for play-services-fido's zzh, as ParcelCreator type 14 reads it: a flag (field 1) and bytes (field 2). */
public final class OptionalBytes extends AbstractSafeParcelable {
    public static final Parcelable.Creator<OptionalBytes> CREATOR = new ParcelCreator(14);

    public final boolean flag;
    public final zzgx bytes;

    public OptionalBytes(boolean flag, zzgx bytes) {
        this.flag = flag;
        this.bytes = bytes;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeBoolean(parcel, 1, flag);
        SafeParcelWriter.writeByteArray(parcel, 2, bytes == null ? null : bytes.zzm(), false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
