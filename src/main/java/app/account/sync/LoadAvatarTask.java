package app.account.sync;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;

import com.google.firebase.auth.FirebaseAuth;

import app.auth.AuthUser;
import app.auth.impl.AuthUserImpl;
import app.auth.impl.AuthUserInfo;
import app.coroutines.Continuation;
import app.coroutines.impl.BaseContinuation;
import app.coroutines.intrinsics.CoroutineSingletons;
import app.coroutines.scope.CoroutineScope;
import app.functions.ComposableContent;
import app.habits.util.HabitUtils;
import app.result.ResultFailure;
import app.result.Unit;
import app.ring.RingUtils;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * Loads the signed-in user's photo as a Bitmap and caches it. It returns null when signed out,
 * when there is no photo, or when the download or decode fails. It runs to completion in one call
 * and never suspends.
 */
public final class LoadAvatarTask extends BaseContinuation implements ComposableContent {
    public Object L$0;

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Arity 2 matches the (scope, continuation) pair. The scope is kept in L$0 for
        // invokeSuspend.
        LoadAvatarTask task = new LoadAvatarTask(2, continuation);
        task.L$0 = obj;
        return task;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadAvatarTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        RingUtils.throwIfFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.L$0;
        Bitmap bitmap = null;
        Object decoded;
        try {
            CloudAccount cloudAccount = CloudAccount.INSTANCE;
            Object photoUrl;
            try {
                AuthUser user = FirebaseAuth.getInstance().f;
                if (user != null) {
                    AuthUserInfo userInfo = ((AuthUserImpl) user).info;
                    String url = userInfo.photoUrl;
                    // The Uri is parsed once and stored on the user info. An empty or null url
                    // leaves photoUri null, and that gives no avatar.
                    if (!TextUtils.isEmpty(url) && userInfo.photoUri == null) {
                        userInfo.photoUri = Uri.parse(url);
                    }
                    Uri uri = userInfo.photoUri;
                    photoUrl = uri != null ? uri.toString() : null;
                } else {
                    photoUrl = null;
                }
            } catch (Throwable t) {
                photoUrl = RingUtils.toFailure(t);
            }
            String str = (String) (photoUrl instanceof ResultFailure ? null : photoUrl);
            if (str == null) {
                decoded = null;
            } else {
                URLConnection openConnection = new URL(str).openConnection();
                // Each limit is 10,000 ms. The read timeout applies to every single read, so a
                // slow download can take longer in total.
                openConnection.setConnectTimeout(10000);
                openConnection.setReadTimeout(10000);
                InputStream inputStream = openConnection.getInputStream();
                try {
                    // decodeStream returns null for data it cannot decode, which counts as no
                    // avatar. The stream is closed on both paths, and close errors are suppressed
                    // when decoding threw.
                    decoded = BitmapFactory.decodeStream(inputStream);
                } catch (Throwable t) {
                    HabitUtils.closeWithSuppressed(inputStream, t);
                    throw t;
                }
                HabitUtils.closeWithSuppressed(inputStream, null);
            }
        } catch (Throwable t) {
            decoded = RingUtils.toFailure(t);
        }
        Bitmap loaded = (Bitmap) (decoded instanceof ResultFailure ? null : decoded);
        // The cache is only replaced on success, so a failed load keeps the previously cached
        // avatar.
        if (loaded != null) {
            CloudAccount cloudAccount2 = CloudAccount.INSTANCE;
            CloudAccount.cachedAvatar = loaded;
            bitmap = loaded;
        }
        return bitmap;
    }

    public LoadAvatarTask(int arity, Continuation continuation) {
        super(arity, continuation);
    }
}
