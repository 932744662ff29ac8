package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialRequestOptions;

/** Stands for play-services-fido's PublicKeyCredentialRequestOptions, the options of UriBytesRecord: the real one, read and written by its own creator. */
public final class ClientInfo extends WrappedParcel<PublicKeyCredentialRequestOptions> {
    public static final Parcelable.Creator<ClientInfo> CREATOR = new Parcelable.Creator<ClientInfo>() {
        @Override
        public ClientInfo createFromParcel(Parcel parcel) {
            return new ClientInfo(PublicKeyCredentialRequestOptions.CREATOR.createFromParcel(parcel));
        }

        @Override
        public ClientInfo[] newArray(int size) {
            return new ClientInfo[size];
        }
    };

    public ClientInfo(PublicKeyCredentialRequestOptions value) {
        super(value);
    }
}
