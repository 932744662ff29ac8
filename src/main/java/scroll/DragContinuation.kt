package scroll

import coroutines.ContinuationBase
import pointer.PointerState
import kotlin.coroutines.Continuation

class DragContinuation(
    completion: Continuation<Any?>?,
) : ContinuationBase(completion) {
    var pointerState: PointerState? = null
    var mutator: kotlin.jvm.internal.Ref.ObjectRef<Any?>? = null
    var labelBits: Int = 0
    var result: Any? = null

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Setting the sign bit marks this call as a resume, so detect continues from its saved
        // label using the stored result rather than starting over.
        labelBits = labelBits or Int.MIN_VALUE
        return DragDetection.detect(null, 0L, this)
    }
}
