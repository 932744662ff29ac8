// Stands for kotlin.collections' CollectionsKt (R8-merged): m0 listOf(vararg).
package C5

object n_2 {
    @JvmStatic fun <T> m0(elements: Array<out T>): List<T> = listOf(*elements)
}
