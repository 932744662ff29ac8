package app.limit;

import android.content.Context;

import java.util.Map;

import B5.Pair;
import B5.Unit;
import F5.Continuation;
import H5.SuspendLambda;
import O5.Function2;
import Y5.CoroutineScope;
import app.prefs.UsageTracker;
import app.ring.RingUtils;

public final class UsageStatsCoroutine extends SuspendLambda implements Function2 {
    public final Context context;

    public UsageStatsCoroutine(Context context, Continuation continuation) {
        this.context = context;
        super(2, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new UsageStatsCoroutine(this.context, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Unlike its sibling coroutines, invoke returns invokeSuspend's result, so the caller
        // receives the Pair.
        return ((UsageStatsCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        RingUtils.throwOnFailure(obj);
        // Total and limit are both derived from this one map, so they describe the same snapshot.
        // The Pair holds total first, then limit.
        Map localMap = UsageTracker.getUsageToday(this.context);
        long total = UsageTracker.getBlockedUsageTotal(this.context, localMap);
        long limit = UsageTracker.getBlockedUsageLimit(this.context, localMap);
        return new Pair(Long.valueOf(total), Long.valueOf(limit));
    }
}
