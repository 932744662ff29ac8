package app.parcel;

import com.google.android.gms.fido.fido2.api.common.COSEAlgorithmIdentifier;

/** Stands for play-services-fido's COSEAlgorithmIdentifier (ParcelCreator type 21): the real value, looked up by the real fromCoseValue. */
public final class EnumCode {
    public final COSEAlgorithmIdentifier value;

    private EnumCode(COSEAlgorithmIdentifier value) {
        this.value = value;
    }

    public static EnumCode fromCode(int code) throws InvalidEnumCodeException {
        try {
            return new EnumCode(COSEAlgorithmIdentifier.fromCoseValue(code));
        } catch (COSEAlgorithmIdentifier.UnsupportedAlgorithmIdentifierException e) {
            throw new InvalidEnumCodeException(e);
        }
    }
}
