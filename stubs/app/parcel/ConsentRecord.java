package app.parcel;

import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialUserEntity;

/** Stands for play-services-fido's PublicKeyCredentialUserEntity (ParcelCreator type 0): the real one. */
public final class ConsentRecord extends PublicKeyCredentialUserEntity {
    public ConsentRecord(String name, String icon, String displayName, byte[] id) {
        super(id, name, icon, displayName);
    }
}
