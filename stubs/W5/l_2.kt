// Stands for kotlin.text's StringsKt (R8-merged): U(a, b) equals(ignoreCase = true).
package W5

object l_2 {
    @JvmStatic fun U(a: String?, b: String?): Boolean = a.equals(b, ignoreCase = true)
}
