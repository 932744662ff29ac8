// Stands for kotlin.collections' CollectionsKt (R8-merged): q0 collectionSizeOrDefault(10).
package C5

object o_2 {
    @JvmStatic fun q0(elements: Iterable<*>): Int = if (elements is Collection<*>) elements.size else 10
}
