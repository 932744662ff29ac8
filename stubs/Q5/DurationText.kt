@file:JvmName("DurationText")
// Kotlin's Duration text for Q5.a_2.L (Java cannot name Duration's value-class members).
package Q5

import kotlin.time.Duration.Companion.milliseconds

fun durationText(ms: Long): String = ms.milliseconds.toString()
