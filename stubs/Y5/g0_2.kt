// Stands for kotlinx.coroutines.Job (Kotlin callers; Java callers name Job itself).
package Y5

typealias g0_2 = kotlinx.coroutines.Job
