package app.parcel;

import android.os.Parcelable;

import com.google.android.gms.fido.fido2.api.common.AuthenticationExtensionsCredPropsOutputs;

/** Stands for play-services-fido's AuthenticationExtensionsCredPropsOutputs (ParcelCreator type 12): the real one. */
public final class BoolHolder extends AuthenticationExtensionsCredPropsOutputs {
    public static final Parcelable.Creator<BoolHolder> CREATOR = new ParcelCreator(12);

    public BoolHolder(boolean isDiscoverableCredential) {
        super(isDiscoverableCredential);
    }
}
