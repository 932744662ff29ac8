package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fido.fido2.api.common.zzab;

/** Stands for play-services-fido's zzab, an AuthenticationExtensions input (field 6): the real one, read and written by its own creator. */
public final class SignRecord extends WrappedParcel<zzab> {
    public static final Parcelable.Creator<SignRecord> CREATOR = new Parcelable.Creator<SignRecord>() {
        @Override
        public SignRecord createFromParcel(Parcel parcel) {
            return new SignRecord(zzab.CREATOR.createFromParcel(parcel));
        }

        @Override
        public SignRecord[] newArray(int size) {
            return new SignRecord[size];
        }
    };

    public SignRecord(zzab value) {
        super(value);
    }
}
