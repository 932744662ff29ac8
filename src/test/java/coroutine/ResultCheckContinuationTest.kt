/*
 * ResultCheckContinuation answers true for the very FailureResult it was built with. It answers
 * false for a separate failure with the same message, and false when a check built on a
 * PendingResult is given its own result.
 */
package coroutine

import org.junit.Assert.assertEquals
import org.junit.Test

class ResultCheckContinuationTest {
    @Test
    fun trueOnlyForTheHeldResultItself() {
        val held = FailureResult(IllegalStateException("read"))
        val check = ResultCheckContinuation(held, null)
        assertEquals(true, check.invoke(held, null))
        assertEquals(false, check.invoke(FailureResult(IllegalStateException("read")), null))
        assertEquals(false, ResultCheckContinuation(PendingResult(), null).let { it.invoke(it.result, null) })
    }
}
