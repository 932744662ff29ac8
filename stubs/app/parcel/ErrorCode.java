package app.parcel;

import com.google.android.gms.fido.fido2.api.common.AttestationConveyancePreference;

/** Stands for play-services-fido's AttestationConveyancePreference (ParcelCreator type 5): the real value, looked up by the real fromString. */
public final class ErrorCode {
    public final AttestationConveyancePreference value;

    private ErrorCode(AttestationConveyancePreference value) {
        this.value = value;
    }

    public static ErrorCode fromString(String name) throws InvalidErrorCodeException {
        try {
            return new ErrorCode(AttestationConveyancePreference.fromString(name));
        } catch (AttestationConveyancePreference.UnsupportedAttestationConveyancePreferenceException e) {
            throw new InvalidErrorCodeException(e);
        }
    }
}
