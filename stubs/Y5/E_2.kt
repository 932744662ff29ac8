// Stands for kotlinx.coroutines.CoroutineScope (Kotlin callers; Java callers name CoroutineScope itself).
package Y5

typealias E_2 = kotlinx.coroutines.CoroutineScope
