package com.google.firebase.auth;

import android.content.Context;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.json.JSONObject;

/**
 * Stand-in for Firebase Auth (a sign-in server out of reach here): a Google credential signs in the
 * user its ID token names, and the signed-in user is kept in the app's files, as the real client
 * keeps its session across restarts.
 */
public class FirebaseAuth {
    public interface AuthStateListener {
        void onAuthStateChanged(FirebaseAuth auth);
    }

    private final File session;

    private FirebaseAuth(Context context) {
        session = new File(context.getFilesDir(), "firebase-auth-user.json");
    }

    public static FirebaseAuth getInstance() {
        return new FirebaseAuth(FirebaseApp.getInstance().getApplicationContext());
    }

    public FirebaseUser getCurrentUser() {
        synchronized (FirebaseAuth.class) {
            try {
                if (!session.exists()) return null;
                JSONObject u = new JSONObject(new String(Files.readAllBytes(session.toPath()), StandardCharsets.UTF_8));
                return new FirebaseUser(this, u.getString("uid"), u.optString("email", null),
                        u.optString("name", null), u.optString("picture", null));
            } catch (Exception e) {
                return null;
            }
        }
    }

    /** Signs in the account that the Google ID token names; its Google id is the user's uid. */
    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        try {
            JSONObject claims = credential.claims();
            synchronized (FirebaseAuth.class) {
                Files.write(session.toPath(), new JSONObject().put("uid", claims.getString("sub"))
                        .put("email", claims.opt("email")).put("name", claims.opt("name"))
                        .put("picture", claims.opt("picture")).toString().getBytes(StandardCharsets.UTF_8));
            }
            FirebaseUser user = getCurrentUser();
            return Tasks.forResult(() -> user);
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    public void signOut() {
        synchronized (FirebaseAuth.class) {
            session.delete();
        }
    }
}
