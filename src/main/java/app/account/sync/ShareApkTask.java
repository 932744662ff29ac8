package app.account.sync;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import app.coroutines.Continuation;
import app.coroutines.impl.BaseContinuation;
import app.coroutines.intrinsics.CoroutineSingletons;
import app.coroutines.scope.CoroutineScope;
import app.files.CopyFailedException;
import app.files.TargetDirException;
import app.functions.ComposableContent;
import app.habits.util.HabitUtils;
import app.io.StreamUtils;
import app.provider.RootPathMap;
import app.result.Unit;
import app.ring.RingUtils;
import app.text.StringUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.Set;

public final class ShareApkTask extends BaseContinuation implements ComposableContent {
    public final Context $context;

    public ShareApkTask(Context context, Continuation continuation) {
        super(2, continuation);
        this.$context = context;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ShareApkTask(this.$context, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ShareApkTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            RingUtils.throwIfFailure(obj);
            Context context = this.$context;
            File file = new File(context.getCacheDir(), "share");
            // The mkdirs result is not checked. If the directory is missing, the FileOutputStream
            // below fails instead.
            file.mkdirs();
            File file2 = new File(file, "Sophrona.apk");
            File source = new File(context.getApplicationInfo().sourceDir);
            Map.Entry root = null;
            // copy the installed APK into the share cache, replacing an older copy
            if (!source.exists()) {
                throw new CopyFailedException(source, null, "The source file doesn't exist.");
            }
            // An older copy is deleted first. If it cannot be deleted, the share fails rather than
            // writing over it.
            if (file2.exists() && !file2.delete()) {
                throw new CopyFailedException(source, file2, "Tried to overwrite the destination, but failed to delete it.");
            }
            if (!source.isDirectory()) {
                File parentFile = file2.getParentFile();
                if (parentFile != null) {
                    parentFile.mkdirs();
                }
                FileInputStream input = new FileInputStream(source);
                try {
                    // Streams are closed output first, then input. When copying throws, that
                    // exception propagates with any close errors suppressed.
                    FileOutputStream output = new FileOutputStream(file2);
                    try {
                        StreamUtils.copy(input, output);
                    } catch (Throwable t) {
                        HabitUtils.closeWithSuppressed(output, t);
                        throw t;
                    }
                    output.close();
                } catch (Throwable t) {
                    HabitUtils.closeWithSuppressed(input, t);
                    throw t;
                }
                input.close();
            } else if (!file2.mkdirs()) {
                throw new TargetDirException(source, file2, "Failed to create target directory.");
            }
            // build the content uri from the deepest configured root holding the copy
            RootPathMap pathMap = FileProvider.c(context, context.getPackageName() + ".fileprovider");
            String canonicalPath;
            try {
                // The canonical path resolves symlinks and "..", so root matching uses the file's
                // real location.
                canonicalPath = file2.getCanonicalPath();
            } catch (IOException e) {
                throw new IllegalArgumentException("Failed to resolve canonical path for " + file2);
            }
            // Picks the longest root path that contains the file. Example: with roots "/x/cache"
            // and "/x/cache/share", the file "/x/cache/share/a.apk" matches the second.
            for (Map.Entry entry : (Set<Map.Entry>) pathMap.roots.entrySet()) {
                String path = ((File) entry.getValue()).getPath();
                if (RootPathMap.isUnderRoot(canonicalPath, path)
                        && (root == null || path.length() > ((File) root.getValue()).getPath().length())) {
                    root = entry;
                }
            }
            if (root == null) {
                throw new IllegalArgumentException(StringUtils.concat("Failed to find configured root that contains ",
                        canonicalPath));
            }
            String rootPath = ((File) root.getValue()).getPath();
            // Strips the root and its separator unless the root already ends in "/". Example: root
            // "/x/cache" and file "/x/cache/share/a.apk" give "share/a.apk".
            String relativePath = rootPath.endsWith("/") ? canonicalPath.substring(rootPath.length())
                    : canonicalPath.substring(rootPath.length() + 1);
            // The root key is fully encoded, while the relative path keeps "/" unescaped so it
            // stays a path. Example: key "k" gives "k/share/a.apk".
            String encodedPath = Uri.encode((String) root.getKey()) + "/" + Uri.encode(relativePath, "/");
            return new Uri.Builder().scheme("content").authority(pathMap.authority).encodedPath(encodedPath).build();
        } catch (Throwable thrown) {
            // Every throwable, including a checked IOException, reaches the caller unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked exceptions unchanged without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked, so the method always throws and never returns. Its return type
        // lets callers write "throw sneakyThrow(...)".
        throw (T) thrown;
    }
}
