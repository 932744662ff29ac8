package app.parcel;

/** Stands for play-services-fido's ErrorCode (ParcelCreator type 25): the real value, looked up by the real toErrorCode. */
public final class ErrorEnum {
    public final com.google.android.gms.fido.fido2.api.common.ErrorCode value;

    private ErrorEnum(com.google.android.gms.fido.fido2.api.common.ErrorCode value) {
        this.value = value;
    }

    public static ErrorEnum fromCode(int code) throws InvalidErrorEnumException {
        try {
            return new ErrorEnum(com.google.android.gms.fido.fido2.api.common.ErrorCode.toErrorCode(code));
        } catch (com.google.android.gms.fido.fido2.api.common.ErrorCode.UnsupportedErrorCodeException e) {
            throw new InvalidErrorEnumException(e);
        }
    }
}
