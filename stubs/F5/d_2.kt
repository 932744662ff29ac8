// Stands for kotlin.coroutines.Continuation (Kotlin callers; Java callers name Continuation itself).
package F5

typealias d_2 = kotlin.coroutines.Continuation<Any?>
