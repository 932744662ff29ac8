package app.parcel;

/** Stands for play-services-fido's AuthenticatorErrorResponse, as ParcelCreator type 17 reads it. */
public final class IntStringRecord {
    public final int errorCode;
    public final String errorMessage;
    public final int internalErrorCode;

    public IntStringRecord(int errorCode, String errorMessage, int internalErrorCode) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.internalErrorCode = internalErrorCode;
    }
}
