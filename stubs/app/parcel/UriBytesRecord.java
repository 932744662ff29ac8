package app.parcel;

import android.net.Uri;

/** Stands for play-services-fido's BrowserPublicKeyCredentialRequestOptions, as ParcelCreator type 20 reads it. */
public final class UriBytesRecord {
    /**
     * Not Parcelable, unlike the real class.
     */
    public final ClientInfo options;
    public final Uri origin;
    public final byte[] clientDataHash;

    public UriBytesRecord(ClientInfo options, Uri origin, byte[] clientDataHash) {
        this.options = options;
        this.origin = origin;
        this.clientDataHash = clientDataHash;
    }
}
