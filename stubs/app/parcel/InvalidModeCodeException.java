package app.parcel;

/** Stands for play-services-fido's zzbc: ModeCode.fromString found no UserVerificationRequirement for the value. */
public final class InvalidModeCodeException extends Exception {
    public InvalidModeCodeException(Throwable cause) {
        super(cause);
    }
}
