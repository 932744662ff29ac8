package app.parcel;

/** Stands for play-services-fido's AuthenticatorSelectionCriteria, as ParcelCreator type 18 reads it. */
public final class NamedValue {
    /**
     * A plain holder that is not Parcelable, unlike the real AuthenticatorSelectionCriteria.
     */
    public final String attachment;
    public final Boolean requireResidentKey;
    public final String requireUserVerification;
    public final String residentKeyRequirement;

    public NamedValue(String attachment, Boolean requireResidentKey, String requireUserVerification, String residentKeyRequirement) {
        this.attachment = attachment;
        this.requireResidentKey = requireResidentKey;
        this.requireUserVerification = requireUserVerification;
        this.residentKeyRequirement = residentKeyRequirement;
    }
}
