/*
 * Suspend lambda that scrolls node's ScrollingLogic by a packed offset. invoke and create each
 * copy the offset into a new instance. invokeSuspend is a two-state machine: state 0 starts the
 * scroll, and state 1 returns the resumed result.
 */
package scroll

import app.ring.RingUtils
import coroutines.BaseContinuation
import geometry.Floats
import kotlin.coroutines.Continuation

class ScrollByOffsetAction(
    val node: ScrollNode,
    completion: Continuation<Any?>?,
) : BaseContinuation(2, completion), (Any?, Any?) -> Any? {
    var offset: Long = 0
    var state = 0

    /**
     * Each call builds a fresh action, so the instance kept by ScrollNode can be invoked
     * repeatedly without sharing offset or state.
     */
    override fun invoke(value: Any?, continuation: Any?): Any? {
        val packed = (value as Floats).packedValue
        val completion = continuation as Continuation<Any?>?
        val action = ScrollByOffsetAction(node, completion)
        action.offset = packed
        return action.invokeSuspend(Unit)
    }

    override fun create(value: Any?, completion: Continuation<*>?): Continuation<*> {
        val action = ScrollByOffsetAction(node, completion as Continuation<Any?>?)
        action.offset = (value as Floats).packedValue
        return action
    }

    override fun invokeSuspend(result: Any?): Any? {
        if (state != 0) {
            // Any state other than 0 or 1 means the instance was resumed without being started.
            if (state != 1) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            RingUtils.throwIfFailure(result)
            return result
        }
        RingUtils.throwIfFailure(result)
        val logic = node.scrollLogic
        // The state is set before the call, so a resume after suspension takes the state-1 branch
        // instead of scrolling again.
        state = 1
        return androidx.compose.foundation.gestures.a_2.a(logic, offset, this)
    }
}
