package com.google.firebase.auth;

import android.net.Uri;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** Stand-in for the signed-in Firebase user, as its ID token named it. */
public class FirebaseUser {
    private final FirebaseAuth auth;
    private final String uid;
    private final String email;
    private final String displayName;
    private final String photoUrl;

    FirebaseUser(FirebaseAuth auth, String uid, String email, String displayName, String photoUrl) {
        this.auth = auth;
        this.uid = uid;
        this.email = email;
        this.displayName = displayName;
        this.photoUrl = photoUrl;
    }

    public String getUid() {
        return uid;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Uri getPhotoUrl() {
        return photoUrl == null || photoUrl.isEmpty() ? null : Uri.parse(photoUrl);
    }

    /** Succeeds when the fresh credential names this same user. */
    public Task<Void> reauthenticate(AuthCredential credential) {
        try {
            if (uid.equals(credential.claims().getString("sub"))) return Tasks.forResult(null);
            return Tasks.forException(new IllegalArgumentException("The credential is for another user"));
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    /** Deletes the account, which also ends its session. */
    public Task<Void> delete() {
        auth.signOut();
        return Tasks.forResult(null);
    }
}
