package app.parcel;

/** Stands for play-services-fido's UnsupportedAttestationConveyancePreferenceException: ErrorCode.fromString found no AttestationConveyancePreference for the value. */
public final class InvalidErrorCodeException extends Exception {
    public InvalidErrorCodeException(Throwable cause) {
        super(cause);
    }
}
