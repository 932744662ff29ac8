package app.parcel;

import android.os.Parcelable;

import com.google.android.gms.fido.fido2.api.common.UserVerificationMethodExtension;

/** Stands for play-services-fido's UserVerificationMethodExtension (ParcelCreator type 6): the real one. */
public final class FlagValue extends UserVerificationMethodExtension {
    public static final Parcelable.Creator<FlagValue> CREATOR = new ParcelCreator(6);

    public FlagValue(boolean uvm) {
        super(uvm);
    }
}
