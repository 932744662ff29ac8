package app.parcel;

/** Stands for play-services-fido's UnsupportedAlgorithmIdentifierException: EnumCode.fromCode found no COSEAlgorithmIdentifier for the value. */
public final class InvalidEnumCodeException extends Exception {
    public InvalidEnumCodeException(Throwable cause) {
        super(cause);
    }
}
