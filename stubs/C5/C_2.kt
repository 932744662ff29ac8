// Stands for kotlin.collections' SetsKt (R8-merged): X setOf(vararg), V plus(iterable), W plus(element); insertion-ordered sets.
package C5

object C_2 {
    @JvmStatic fun <T> X(elements: Array<out T>): LinkedHashSet<T> = elements.toCollection(LinkedHashSet())
    @JvmStatic fun <T> V(set: Set<T>, elements: Iterable<T>): LinkedHashSet<T> = LinkedHashSet(set).apply { addAll(elements) }
    @JvmStatic fun <T> W(set: Set<T>, element: T): LinkedHashSet<T> = LinkedHashSet(set).apply { add(element) }
}
