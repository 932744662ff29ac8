/*
 * Tests modifier-local lookup over hand-built nodes, each marked with kind set 32 and attached to
 * one shared NodeChain through inLayout. The first test has ModifierLocalManager gather, starting
 * from a head node, the consumers that read the key. The second has a reader take the value of the
 * provider set as its parent, or fall back to the key's default factory when it has no provider.
 */
package modifier

import app.layout.LocalNode
import app.layout.NodeChain
import org.junit.Assert.assertEquals
import org.junit.Test
import ui.LayoutNode

class ModifierLocalTest {
    /**
     * The factory's "default" is what a node with no provider for this key reads back, as the last
     * assertion checks.
     */
    private val key = ModifierLocalKey { "default" }
    private val layout = NodeChain()

    /** A node of kind 32 (modifier locals) in the layout; the head is attached. */
    private fun <T : LayoutNode> T.inLayout() = apply { kindSet = 32; aggregateChildKindSet = 32; isAttached = true; layout = this@ModifierLocalTest.layout }

    private fun entryOf(key: ModifierLocalKey, value: Any) = object : Anchor {
        override fun getKey(): ModifierLocalKey = key
        override fun getValue(): Any = value
    }

    @Test(timeout = 10_000)
    fun managerCollectsTheConsumersThatReadAKey() {
        val reader = LocalNode().inLayout().apply { provider = object : androidx.compose.ui.modifier.ModifierLocalConsumer { override fun onModifierLocalsUpdated(scope: androidx.compose.ui.modifier.ModifierLocalReadScope) {} }; providedKeys += key }
        val head = LayoutNode().inLayout().apply { child = reader }
        val found = HashSet<Any>()
        ModifierLocalManager.collectConsumers(head, key, found)
        assertEquals(setOf(reader), found)
    }

    @Test
    fun consumerReadsTheNearestProviderOrTheDefault() {
        val provider = LocalNode().inLayout().apply { this.provider = entryOf(key, "provided") }
        val reader = LocalNode().inLayout().apply { parent = provider }
        layout.status.node = provider
        assertEquals("provided", reader.getProvidedValue(key))
        assertEquals("default", LocalNode().inLayout().getProvidedValue(key))
    }
}
