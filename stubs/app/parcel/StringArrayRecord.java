package app.parcel;

/** Stands for play-services-fido's AuthenticatorAttestationResponse, as ParcelCreator type 16 reads it. */
public final class StringArrayRecord {
    /**
     * Not Parcelable, unlike the real AuthenticatorAttestationResponse.
     */
    public final byte[] keyHandle;
    public final byte[] clientDataJSON;
    public final byte[] attestationObject;
    public final String[] transports;

    public StringArrayRecord(byte[] keyHandle, byte[] clientDataJSON, byte[] attestationObject, String[] transports) {
        this.keyHandle = keyHandle;
        this.clientDataJSON = clientDataJSON;
        this.attestationObject = attestationObject;
        this.transports = transports;
    }
}
