package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fido.fido2.api.common.zzai;

/** Stands for play-services-fido's zzai, an AuthenticationExtensions input (field 13): the real one, read and written by its own creator. */
public final class ConfigRecord extends WrappedParcel<zzai> {
    public static final Parcelable.Creator<ConfigRecord> CREATOR = new Parcelable.Creator<ConfigRecord>() {
        @Override
        public ConfigRecord createFromParcel(Parcel parcel) {
            return new ConfigRecord(zzai.CREATOR.createFromParcel(parcel));
        }

        @Override
        public ConfigRecord[] newArray(int size) {
            return new ConfigRecord[size];
        }
    };

    public ConfigRecord(zzai value) {
        super(value);
    }
}
