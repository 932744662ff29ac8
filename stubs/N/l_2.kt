// Stands for Composer.Companion: a is Composer.Empty, the "nothing remembered yet" marker that N.p_2.M() returns.
package N

object l_2 {
    @JvmField
    val a = U_2()
}
