package com.google.firebase.auth;

import android.util.Base64;
import java.nio.charset.StandardCharsets;
import org.json.JSONObject;

/** Stand-in for a sign-in credential: a Google ID token. */
public class AuthCredential {
    private final String idToken;

    AuthCredential(String idToken) {
        this.idToken = idToken;
    }

    /** The claims the ID token carries (its middle, base64url-encoded part). */
    JSONObject claims() throws Exception {
        byte[] payload = Base64.decode(idToken.split("\\.")[1], Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        return new JSONObject(new String(payload, StandardCharsets.UTF_8));
    }
}
