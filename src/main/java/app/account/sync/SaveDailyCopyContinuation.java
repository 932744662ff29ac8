package app.account.sync;

import com.google.firebase.firestore.DocumentReference;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Saved state for a suspended keepDayCopy call. It keeps the account, document, a long and an
 * int across suspension points.
 */
public final class SaveDailyCopyContinuation extends ContinuationImpl {
    public CloudAccount L$0;
    public DocumentReference L$1;
    public long J$0;
    public int I$0;
    public Object result;
    public int label;
    public final CloudAccount this$0;

    public SaveDailyCopyContinuation(CloudAccount cloudAccount, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = cloudAccount;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // The null argument carries nothing, so resumption depends only on the fields saved here.
        return this.this$0.keepDayCopy(null, this);
    }
}
