package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

/** Stands for play-services-fido's zzu, as ParcelCreator type 24 reads it: its one field is not kept, so it is empty. */
public final class EmptyRecord extends AbstractSafeParcelable {
    public static final Parcelable.Creator<EmptyRecord> CREATOR = new ParcelCreator(24);

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        SafeParcelWriter.finishObjectHeader(parcel, SafeParcelWriter.beginObjectHeader(parcel));
    }
}
