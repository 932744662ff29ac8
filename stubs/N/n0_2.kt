// Stands for androidx.compose.runtime.ProduceStateScope (a produceState body's receiver), Kotlin callers.
package N

typealias n0_2 = androidx.compose.runtime.ProduceStateScope<Any?>
