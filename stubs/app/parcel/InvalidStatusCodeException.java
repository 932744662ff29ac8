package app.parcel;

/** Stands for play-services-fido's UnsupportedTokenBindingStatusException: StatusCode.fromString found no TokenBindingStatus for the value. */
public final class InvalidStatusCodeException extends Exception {
    public InvalidStatusCodeException(Throwable cause) {
        super(cause);
    }
}
