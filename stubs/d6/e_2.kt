// Stands for kotlinx.coroutines' ContextScope, as the CoroutineScope it is (Kotlin callers).
package d6

typealias e_2 = kotlinx.coroutines.CoroutineScope
