package app.common;

/** Stands for play-services-fido's UnsupportedChannelIdValueTypeException: TaggedValue.fromCode found no type. */
public final class UnsupportedTaggedCodeException extends Exception {
    public UnsupportedTaggedCodeException(Throwable cause) {
        super(cause);
    }
}
