package androidx.credentials.playservices;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.CancellationSignal;
import android.util.Base64;
import androidx.credentials.ClearCredentialStateRequest;
import androidx.credentials.CreateCredentialRequest;
import androidx.credentials.CreateCredentialResponse;
import androidx.credentials.CredentialManagerCallback;
import androidx.credentials.CredentialOption;
import androidx.credentials.CredentialProvider;
import androidx.credentials.GetCredentialRequest;
import androidx.credentials.GetCredentialResponse;
import androidx.credentials.exceptions.ClearCredentialException;
import androidx.credentials.exceptions.ClearCredentialUnsupportedException;
import androidx.credentials.exceptions.CreateCredentialException;
import androidx.credentials.exceptions.CreateCredentialUnsupportedException;
import androidx.credentials.exceptions.GetCredentialException;
import androidx.credentials.exceptions.NoCredentialException;
import com.google.android.libraries.identity.googleid.GetGoogleIdOption;
import com.google.android.libraries.identity.googleid.GetSignInWithGoogleOption;
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.concurrent.Executor;
import org.json.JSONObject;

/**
 * Stand-in for the Google Play services credential provider, which androidx.credentials loads by
 * the name in the manifest's CREDENTIAL_PROVIDER_KEY meta-data. The device's Google account is the
 * one the system properties "googleid.account" (its e-mail) and "googleid.name" set; with none set
 * there is no account. A request for Google ID options answers with an ID token (an unsigned JWT)
 * for that account; a request limited to authorized accounts answers only once the account has
 * been picked for this app before.
 */
public class CredentialProviderPlayServicesImpl implements CredentialProvider {
    private final SharedPreferences granted;

    public CredentialProviderPlayServicesImpl(Context context) {
        granted = context.getSharedPreferences("googleid_granted", Context.MODE_PRIVATE);
    }

    @Override
    public boolean isAvailableOnDevice() {
        return true;
    }

    @Override
    public void onGetCredential(Context context, GetCredentialRequest request, CancellationSignal signal,
            Executor executor, CredentialManagerCallback<GetCredentialResponse, GetCredentialException> callback) {
        String email = System.getProperty("googleid.account");
        for (CredentialOption option : request.getCredentialOptions()) {
            String clientId, nonce;
            if (option instanceof GetSignInWithGoogleOption) {
                clientId = ((GetSignInWithGoogleOption) option).getServerClientId();
                nonce = ((GetSignInWithGoogleOption) option).getNonce();
            } else if (option instanceof GetGoogleIdOption) {
                GetGoogleIdOption google = (GetGoogleIdOption) option;
                if (google.getFilterByAuthorizedAccounts() && !granted.getBoolean(String.valueOf(email), false)) continue;
                clientId = google.getServerClientId();
                nonce = google.getNonce();
            } else {
                continue;
            }
            if (email == null) break;
            granted.edit().putBoolean(email, true).apply();
            String name = System.getProperty("googleid.name");
            String token;
            try {
                long now = System.currentTimeMillis() / 1000;
                token = part(new JSONObject().put("alg", "none").put("typ", "JWT")) + "."
                        + part(new JSONObject().put("iss", "https://accounts.google.com").put("aud", clientId)
                        .put("sub", UUID.nameUUIDFromBytes(email.getBytes(StandardCharsets.UTF_8)).toString())
                        .put("email", email).put("name", name).put("nonce", nonce).put("iat", now).put("exp", now + 3600)) + ".";
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            GoogleIdTokenCredential credential = new GoogleIdTokenCredential.Builder()
                    .setId(email).setIdToken(token).setDisplayName(name).build();
            executor.execute(() -> callback.onResult(new GetCredentialResponse(credential)));
            return;
        }
        executor.execute(() -> callback.onError(new NoCredentialException("No Google account to offer")));
    }

    private static String part(JSONObject json) {
        return Base64.encodeToString(json.toString().getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }

    @Override
    public void onCreateCredential(Context context, CreateCredentialRequest request, CancellationSignal signal,
            Executor executor, CredentialManagerCallback<CreateCredentialResponse, CreateCredentialException> callback) {
        executor.execute(() -> callback.onError(new CreateCredentialUnsupportedException("Not offered here")));
    }

    @Override
    public void onClearCredential(ClearCredentialStateRequest request, CancellationSignal signal,
            Executor executor, CredentialManagerCallback<Void, ClearCredentialException> callback) {
        executor.execute(() -> callback.onError(new ClearCredentialUnsupportedException("Not offered here")));
    }
}
