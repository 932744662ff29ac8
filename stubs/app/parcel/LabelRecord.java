package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fido.fido2.api.common.zzak;

/** Stands for play-services-fido's zzak, an AuthenticationExtensions input (field 11): the real one, read and written by its own creator. */
public final class LabelRecord extends WrappedParcel<zzak> {
    public static final Parcelable.Creator<LabelRecord> CREATOR = new Parcelable.Creator<LabelRecord>() {
        @Override
        public LabelRecord createFromParcel(Parcel parcel) {
            return new LabelRecord(zzak.CREATOR.createFromParcel(parcel));
        }

        @Override
        public LabelRecord[] newArray(int size) {
            return new LabelRecord[size];
        }
    };

    public LabelRecord(zzak value) {
        super(value);
    }
}
