package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fido.fido2.api.common.zzad;

/** Stands for play-services-fido's zzad, an AuthenticationExtensions input (field 7): the real one, read and written by its own creator. */
public final class KeyRecord extends WrappedParcel<zzad> {
    public static final Parcelable.Creator<KeyRecord> CREATOR = new Parcelable.Creator<KeyRecord>() {
        @Override
        public KeyRecord createFromParcel(Parcel parcel) {
            return new KeyRecord(zzad.CREATOR.createFromParcel(parcel));
        }

        @Override
        public KeyRecord[] newArray(int size) {
            return new KeyRecord[size];
        }
    };

    public KeyRecord(zzad value) {
        super(value);
    }
}
