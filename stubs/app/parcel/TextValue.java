package app.parcel;

import android.os.Parcelable;

import com.google.android.gms.fido.fido2.api.common.FidoAppIdExtension;

/** Stands for play-services-fido's FidoAppIdExtension (ParcelCreator type 26): the real one. */
public final class TextValue extends FidoAppIdExtension {
    public static final Parcelable.Creator<TextValue> CREATOR = new ParcelCreator(26);

    public TextValue(String appId) {
        super(appId);
    }
}
