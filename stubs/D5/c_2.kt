// Stands for kotlin.collections.builders.ListBuilder (internal), as the List that buildList returns (Kotlin callers).
package D5

typealias c_2 = List<Any?>
