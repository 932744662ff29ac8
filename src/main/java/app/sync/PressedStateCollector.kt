/*
 * Suspends while collecting source events through an EventCollector of kind 0, built over a fresh
 * list and the given state.
 */
package app.sync

import java.util.ArrayList

class PressedStateCollector(
    val source: Source, val state: N.a0_2<Boolean>
) {
    suspend fun collect() {
        val list = ArrayList<Any>()
        source.events.collect(EventCollector(list, state, 0))
    }
}
