package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialCreationOptions;

/** Stands for play-services-fido's PublicKeyCredentialCreationOptions, the options of UriRecord: the real one, read and written by its own creator. */
public final class AccountInfo extends WrappedParcel<PublicKeyCredentialCreationOptions> {
    public static final Parcelable.Creator<AccountInfo> CREATOR = new Parcelable.Creator<AccountInfo>() {
        @Override
        public AccountInfo createFromParcel(Parcel parcel) {
            return new AccountInfo(PublicKeyCredentialCreationOptions.CREATOR.createFromParcel(parcel));
        }

        @Override
        public AccountInfo[] newArray(int size) {
            return new AccountInfo[size];
        }
    };

    public AccountInfo(PublicKeyCredentialCreationOptions value) {
        super(value);
    }
}
