// Stands for androidx.lifecycle.LifecycleOwner (Kotlin callers).
package androidx.lifecycle

typealias v_2 = LifecycleOwner
