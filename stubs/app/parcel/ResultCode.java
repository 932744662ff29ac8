package app.parcel;

import com.google.android.gms.fido.fido2.api.common.ResidentKeyRequirement;

/** Stands for play-services-fido's ResidentKeyRequirement (ParcelCreator type 1): the real value, looked up by the real fromString. */
public final class ResultCode {
    public final ResidentKeyRequirement value;

    private ResultCode(ResidentKeyRequirement value) {
        this.value = value;
    }

    public static ResultCode fromString(String name) throws InvalidResultCodeException {
        try {
            return new ResultCode(ResidentKeyRequirement.fromString(name));
        } catch (ResidentKeyRequirement.UnsupportedResidentKeyRequirementException e) {
            throw new InvalidResultCodeException(e);
        }
    }
}
