package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fido.fido2.api.common.GoogleThirdPartyPaymentExtension;

/** Stands for play-services-fido's GoogleThirdPartyPaymentExtension, an AuthenticationExtensions input (field 10): the real one, read and written by its own creator. */
public final class ExtraInfo extends WrappedParcel<GoogleThirdPartyPaymentExtension> {
    public static final Parcelable.Creator<ExtraInfo> CREATOR = new Parcelable.Creator<ExtraInfo>() {
        @Override
        public ExtraInfo createFromParcel(Parcel parcel) {
            return new ExtraInfo(GoogleThirdPartyPaymentExtension.CREATOR.createFromParcel(parcel));
        }

        @Override
        public ExtraInfo[] newArray(int size) {
            return new ExtraInfo[size];
        }
    };

    public ExtraInfo(GoogleThirdPartyPaymentExtension value) {
        super(value);
    }
}
