package app.parcel;

import android.net.Uri;

/** Stands for play-services-fido's BrowserPublicKeyCredentialCreationOptions, as ParcelCreator type 19 reads it. */
public final class UriRecord {
    public final AccountInfo options;
    public final Uri origin;
    public final byte[] clientDataHash;

    public UriRecord(AccountInfo options, Uri origin, byte[] clientDataHash) {
        this.options = options;
        this.origin = origin;
        this.clientDataHash = clientDataHash;
    }
}
