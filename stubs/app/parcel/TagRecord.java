package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fido.fido2.api.common.zzag;

/** Stands for play-services-fido's zzag, an AuthenticationExtensions input (field 9): the real one, read and written by its own creator. */
public final class TagRecord extends WrappedParcel<zzag> {
    public static final Parcelable.Creator<TagRecord> CREATOR = new Parcelable.Creator<TagRecord>() {
        @Override
        public TagRecord createFromParcel(Parcel parcel) {
            return new TagRecord(zzag.CREATOR.createFromParcel(parcel));
        }

        @Override
        public TagRecord[] newArray(int size) {
            return new TagRecord[size];
        }
    };

    public TagRecord(zzag value) {
        super(value);
    }
}
