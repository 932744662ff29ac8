/*
 * Coroutine body that copies the installed APK into a fixed file under the cache directory's share
 * folder and returns a FileProvider content Uri for it. Any existing copy is replaced first.
 * Errors, including checked I/O ones, reach the caller unchanged.
 */
package app.account.sync;

import android.content.Context;

import androidx.core.content.FileProvider;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;
import kotlin.io.FileAlreadyExistsException;
import kotlin.io.FileSystemException;
import kotlin.io.NoSuchFileException;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public final class ShareApkTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context $context;

    /**
     * Arity 2 matches the scope-and-continuation form used by invoke.
     */
    public ShareApkTask(Context context, Continuation continuation) {
        super(2, continuation);
        this.$context = context;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        // The scope is ignored, and only the context is carried into the new instance.
        return new ShareApkTask(this.$context, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ShareApkTask) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            ResultKt.throwOnFailure(result);
            Context context = this.$context;
            File shareDir = new File(context.getCacheDir(), "share");
            // The result of mkdirs is ignored. If the folder can't be made, the later copy fails
            // instead.
            shareDir.mkdirs();
            // The fixed name means each share overwrites the previous copy.
            File apkCopy = new File(shareDir, "Sophrona.apk");
            // sourceDir is the path of the installed APK.
            File source = new File(context.getApplicationInfo().sourceDir);
            // copy the installed APK into the share cache, replacing an older copy
            if (!source.exists()) {
                throw new NoSuchFileException(source, null, "The source file doesn't exist.");
            }
            // A stale copy must be deleted first. If it exists and can't be deleted, the task
            // stops with FileAlreadyExistsException.
            if (apkCopy.exists() && !apkCopy.delete()) {
                throw new FileAlreadyExistsException(source, apkCopy, "Tried to overwrite the destination, but failed to delete it.");
            }
            // A directory source is not copied. Only a target directory is created, and failure to
            // make it throws.
            if (!source.isDirectory()) {
                File parentFile = apkCopy.getParentFile();
                if (parentFile != null) {
                    parentFile.mkdirs();
                }
                FileInputStream input = new FileInputStream(source);
                try {
                    FileOutputStream output = new FileOutputStream(apkCopy);
                    try {
                        // Streams the bytes through an 8192-byte buffer.
                        ByteStreamsKt.copyTo(input, output, 8192);
                    } catch (Throwable t) {
                        // Closes output, adds any close failure to t as suppressed, and rethrows.
                        // The input is then closed by the outer handler.
                        CloseableKt.closeFinally(output, t);
                        throw t;
                    }
                    // Output is closed before input, so the copy is complete on disk before the
                    // Uri is built.
                    output.close();
                } catch (Throwable t) {
                    CloseableKt.closeFinally(input, t);
                    throw t;
                }
                input.close();
            } else if (!apkCopy.mkdirs()) {
                throw new FileSystemException(source, apkCopy, "Failed to create target directory.");
            }
            // the content uri for the copy under the FileProvider's configured roots
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apkCopy);
        } catch (Throwable thrown) {
            // Passes every Throwable on as is, so a checked IOException is not wrapped.
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked exceptions unchanged without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked exception leave without being declared.
        throw (T) thrown;
    }
}
