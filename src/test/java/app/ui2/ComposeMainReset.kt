package app.ui2

import androidx.compose.ui.platform.AndroidUiDispatcher
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.ContinuationInterceptor

/**
 * Compose's main-thread dispatcher lives for the JVM, while Robolectric drops the main looper's queue after each test.
 * A dispatch still queued then is lost, but the dispatcher keeps believing it is scheduled and never posts again, so
 * every later test's recomposition and effects would stall. Before each test, it starts from an empty queue. So does
 * Compose's global snapshot manager, which hands state written outside a composition to that dispatcher: a hand-off
 * lost with the queue would leave it believing one is pending, and no later write would reach a composition. Its
 * write observer is dropped and it starts afresh with the next composition.
 */
class ComposeMainReset : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        val main = AndroidUiDispatcher::class.java.getDeclaredField("Main\$delegate").apply { isAccessible = true }.get(null) as Lazy<*>
        if (!main.isInitialized()) return
        val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        fun field(name: String) = AndroidUiDispatcher::class.java.getDeclaredField(name).apply { isAccessible = true }
        synchronized(field("lock").get(dispatcher)) {
            (field("toRunTrampolined").get(dispatcher) as ArrayDeque<*>).clear()
            (field("toRunOnFrame").get(dispatcher) as MutableList<*>).clear()
            field("scheduledTrampolineDispatch").setBoolean(dispatcher, false)
            field("scheduledFrameDispatch").setBoolean(dispatcher, false)
        }
        val manager = Class.forName("androidx.compose.ui.platform.GlobalSnapshotManager")
        fun flag(name: String) = manager.getDeclaredField(name).apply { isAccessible = true }.get(null) as AtomicBoolean
        if (flag("started").get()) {
            val snapshots = Class.forName("androidx.compose.runtime.snapshots.SnapshotKt")
            val observers = snapshots.getDeclaredField("globalWriteObservers").apply { isAccessible = true }
            synchronized(snapshots.getMethod("getLock").invoke(null)!!) {
                observers.set(null, (observers.get(null) as List<*>).filterNot { it!!.javaClass.name.startsWith(manager.name) })
            }
            // The global snapshot holds the observers it was made with: the next one is made without it.
            snapshots.getMethod("access\$advanceGlobalSnapshot").invoke(null)
            flag("started").set(false)
        }
        flag("sent").set(false)
    }
}
