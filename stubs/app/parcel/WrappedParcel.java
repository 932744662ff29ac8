package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

/** The parcel types that are a real play-services-fido object (AccountInfo, ClientInfo ...): it, written by its own writeToParcel. */
public abstract class WrappedParcel<T extends Parcelable> extends AbstractSafeParcelable {
    public final T value;

    WrappedParcel(T value) {
        this.value = value;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        value.writeToParcel(parcel, flags);
    }
}
