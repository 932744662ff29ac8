// Stands for kotlin.collections' MapsKt (R8-merged): R mapOf(pair).
package C5

object z_2 {
    @JvmStatic fun <K, V> R(pair: B5.h_2<K, V>): Map<K, V> = mapOf(pair.toPair())
}
