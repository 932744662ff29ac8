package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

/** Stands for play-services-fido's zzq (caBLE authentication data), as ParcelCreator type 22 reads it (fields 1-4). */
public final class LongBytesRecord extends AbstractSafeParcelable {
    public static final Parcelable.Creator<LongBytesRecord> CREATOR = new ParcelCreator(22);

    public final long version;
    public final byte[] clientEid;
    public final byte[] authenticationSeed;
    public final byte[] sessionPreKey;

    public LongBytesRecord(long version, byte[] clientEid, byte[] authenticationSeed, byte[] sessionPreKey) {
        this.version = version;
        this.clientEid = clientEid;
        this.authenticationSeed = authenticationSeed;
        this.sessionPreKey = sessionPreKey;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeLong(parcel, 1, version);
        SafeParcelWriter.writeByteArray(parcel, 2, clientEid, false);
        SafeParcelWriter.writeByteArray(parcel, 3, authenticationSeed, false);
        SafeParcelWriter.writeByteArray(parcel, 4, sessionPreKey, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
