// Stands for androidx.compose.ui.input.nestedscroll.NestedScrollConnection as the app's Java implements it: n0 is
// onPreScroll(source, available), N onPostScroll(source, consumed, available) (source 1 for user input, 2 otherwise;
// offsets packed), F onPreFling(available) and k onPostFling(consumed, available) (velocities packed, a T0.o_2 back,
// the continuation passed). Each defaults to the real one's "consume nothing".
package r0

import N.firstFloat
import N.offsetOf
import N.packFloats
import N.secondFloat
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

interface a_2 : NestedScrollConnection {
    fun n0(source: Int, available: Long): Long = 0L
    fun N(source: Int, consumed: Long, available: Long): Long = 0L
    fun F(available: Long, continuation: Continuation<Any?>): Any? = T0.o_2(0L)
    fun k(consumed: Long, available: Long, continuation: Continuation<Any?>): Any? = T0.o_2(0L)

    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset =
        offsetOf(n0(source.code(), packFloats(available.x, available.y)))

    override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset =
        offsetOf(N(source.code(), packFloats(consumed.x, consumed.y), packFloats(available.x, available.y)))

    override suspend fun onPreFling(available: Velocity): Velocity =
        velocityOf(suspendCoroutineUninterceptedOrReturn { F(packFloats(available.x, available.y), it) })

    override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity =
        velocityOf(suspendCoroutineUninterceptedOrReturn {
            k(packFloats(consumed.x, consumed.y), packFloats(available.x, available.y), it)
        })
}

private fun NestedScrollSource.code() = if (this == NestedScrollSource.UserInput) 1 else 2

private fun velocityOf(result: Any?) = (result as T0.o_2).a.let { Velocity(firstFloat(it), secondFloat(it)) }
