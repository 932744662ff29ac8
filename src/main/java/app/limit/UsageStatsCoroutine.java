/*
 * Computes today's blocked-app usage and its limit as a coroutine body. It builds one usage map
 * with UsageTracker.Companion.assembleTodayUsage and passes that same map to blockedUsageMs and to
 * getBlockedUsageLimit, so both numbers come from one map. It returns them as a Pair of total and
 * limit.
 */
package app.limit;

import android.content.Context;

import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import app.prefs.UsageTracker;
import app.ring.RingUtils;

public final class UsageStatsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;

    public UsageStatsCoroutine(Context context, Continuation continuation) {
        super(2, continuation);
        this.context = context;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new UsageStatsCoroutine(this.context, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Unlike the other coroutine bodies here, this returns invokeSuspend's value, so the
        // caller receives the Pair rather than Unit.
        return ((UsageStatsCoroutine) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        RingUtils.throwIfFailure(result);
        Map usage = UsageTracker.Companion.assembleTodayUsage(this.context);
        long total = UsageTracker.Companion.blockedUsageMs(this.context, usage);
        long limit = UsageTracker.Companion.getBlockedUsageLimit(this.context, usage);
        return new Pair(Long.valueOf(total), Long.valueOf(limit));
    }
}
