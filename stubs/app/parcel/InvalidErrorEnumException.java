package app.parcel;

/** Stands for play-services-fido's UnsupportedErrorCodeException: ErrorEnum.fromCode found no ErrorCode for the value. */
public final class InvalidErrorEnumException extends Exception {
    public InvalidErrorEnumException(Throwable cause) {
        super(cause);
    }
}
