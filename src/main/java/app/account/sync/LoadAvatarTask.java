/*
 * Coroutine body that fetches the signed-in user's photo and decodes it into a Bitmap. A
 * successful result is also stored in CloudAccount.cachedAvatar. A missing user, a missing url, or
 * any read or decode failure returns null and leaves the cache unchanged.
 */
package app.account.sync;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public final class LoadAvatarTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        // Builds a new instance of arity 2 for each launch and stores the scope in L$0.
        LoadAvatarTask task = new LoadAvatarTask(2, continuation);
        task.L$0 = scope;
        return task;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Creates a fresh instance and runs its body at once with Unit as the resume value.
        return ((LoadAvatarTask) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure.
        ResultKt.throwOnFailure(result);
        Bitmap bitmap = null;
        Object decoded;
        try {
            Object photoUrl;
            try {
                FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
                if (user != null) {
                    // An empty or missing photo url gives a null Uri, and that gives no avatar.
                    Uri uri = user.getPhotoUrl();
                    photoUrl = uri != null ? uri.toString() : null;
                } else {
                    photoUrl = null;
                }
            } catch (Throwable t) {
                // A failure while reading the current user becomes a Result.Failure, which the
                // next line turns into a null url.
                photoUrl = ResultKt.createFailure(t);
            }
            String url = (String) (photoUrl instanceof Result.Failure ? null : photoUrl);
            if (url == null) {
                decoded = null;
            } else {
                // Each connect and read waits at most 10000 ms. A timeout throws and is caught by
                // the outer handler.
                URLConnection openConnection = new URL(url).openConnection();
                openConnection.setConnectTimeout(10000);
                openConnection.setReadTimeout(10000);
                InputStream inputStream = openConnection.getInputStream();
                try {
                    // decodeStream returns null for data it can't decode, and that also leaves the
                    // cache unchanged.
                    decoded = BitmapFactory.decodeStream(inputStream);
                } catch (Throwable t) {
                    // Closes the stream and adds any close failure to t as suppressed before
                    // rethrowing.
                    CloseableKt.closeFinally(inputStream, t);
                    throw t;
                }
                CloseableKt.closeFinally(inputStream, null);
            }
        } catch (Throwable t) {
            // Network, url and decode errors all end here and yield no bitmap.
            decoded = ResultKt.createFailure(t);
        }
        Bitmap loaded = (Bitmap) (decoded instanceof Result.Failure ? null : decoded);
        if (loaded != null) {
            CloudAccount.cachedAvatar = loaded;
            bitmap = loaded;
        }
        // Null when nothing was loaded. Otherwise it returns the same bitmap that was cached.
        return bitmap;
    }

    public LoadAvatarTask(int arity, Continuation continuation) {
        super(arity, continuation);
    }
}
