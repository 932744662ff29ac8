package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.fido.fido2.api.common.zzz;

/** Stands for play-services-fido's zzz, an AuthenticationExtensions input (field 5): the real one, read and written by its own creator. */
public final class TokenRecord extends WrappedParcel<zzz> {
    public static final Parcelable.Creator<TokenRecord> CREATOR = new Parcelable.Creator<TokenRecord>() {
        @Override
        public TokenRecord createFromParcel(Parcel parcel) {
            return new TokenRecord(zzz.CREATOR.createFromParcel(parcel));
        }

        @Override
        public TokenRecord[] newArray(int size) {
            return new TokenRecord[size];
        }
    };

    public TokenRecord(zzz value) {
        super(value);
    }
}
