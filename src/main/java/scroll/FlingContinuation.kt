/*
 * Continuation used by ScrollingLogic.fling. On resume it stores the result, sets labelBits' sign
 * bit and calls fling again, passing itself.
 */
package scroll

import coroutines.ContinuationBase

class FlingContinuation(
    val scrollLogic: ScrollingLogic,
    completion: ContinuationBase?,
) : ContinuationBase(completion) {
    var labelBits: Int = 0
    var result: Any? = null
    var mutator: kotlin.jvm.internal.Ref.ObjectRef<Any?>? = null

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        labelBits = labelBits or Int.MIN_VALUE
        return scrollLogic.fling(0L, this)
    }
}
