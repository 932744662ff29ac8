// Stands for kotlin.collections' CollectionsKt (R8-merged): b0 listOf(vararg).
package C5

object l_2 {
    @JvmStatic fun <T> b0(elements: Array<out T>): List<T> = listOf(*elements)
}
