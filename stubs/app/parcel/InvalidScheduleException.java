package app.parcel;

/** Stands for play-services-fido's UnsupportedAlgorithmIdentifierException: EnumCode.fromCode found no COSEAlgorithmIdentifier for the value. */
public final class InvalidScheduleException extends Exception {
    public InvalidScheduleException(Throwable cause) {
        super(cause);
    }
}
