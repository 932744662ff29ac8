// Stands for kotlin.collections' CollectionsKt (R8-merged): A0 lastOrNull, H0 minus(element), I0 plus(iterable),
// J0 plus(element), Q0(n, list) takeLast(n).
package C5

object m_2 {
    @JvmStatic fun <T> A0(list: List<T>): T? = list.lastOrNull()
    @JvmStatic fun <T> H0(list: Iterable<T>, element: T): ArrayList<T> = ArrayList(list.minus(element))
    @JvmStatic fun <T> I0(list: Collection<T>, elements: Iterable<T>): List<T> = list.plus(elements)
    @JvmStatic fun <T> J0(list: Collection<T>, element: T): ArrayList<T> = ArrayList(list.plus(element))
    @JvmStatic fun <T> Q0(n: Int, list: List<T>): List<T> = list.takeLast(n)
}
