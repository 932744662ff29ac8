package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

/** Stands for play-services-fido's UvmEntry, as ParcelCreator type 9 reads it (fields 1, 2 and 3). */
public final class ShortPair extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ShortPair> CREATOR = new ParcelCreator(9);

    public final int userVerificationMethod;
    public final short keyProtectionType;
    public final short matcherProtectionType;

    public ShortPair(int userVerificationMethod, short keyProtectionType, short matcherProtectionType) {
        this.userVerificationMethod = userVerificationMethod;
        this.keyProtectionType = keyProtectionType;
        this.matcherProtectionType = matcherProtectionType;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, userVerificationMethod);
        SafeParcelWriter.writeShort(parcel, 2, keyProtectionType);
        SafeParcelWriter.writeShort(parcel, 3, matcherProtectionType);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
