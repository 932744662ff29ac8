package app.parcel;

/** Stands for play-services-fido's UnsupportedResidentKeyRequirementException: ResultCode.fromString found no ResidentKeyRequirement for the value. */
public final class InvalidResultCodeException extends Exception {
    public InvalidResultCodeException(Throwable cause) {
        super(cause);
    }
}
