// Stands for androidx.lifecycle.compose.LifecycleResumePauseEffectScope (Kotlin callers).
package J1

typealias e_2 = androidx.lifecycle.compose.LifecycleResumePauseEffectScope
