package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fido.fido2.api.common.zzag;

import app.base.SafeParcelBase;

/** Stands for play-services-fido's zzag, an AuthenticationExtensions input (field 9): the real one, read and written by its own creator. */
public final class TagRecord extends SafeParcelBase {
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

    public final zzag value;

    public TagRecord(zzag value) {
        this.value = value;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        value.writeToParcel(parcel, flags);
    }
}
