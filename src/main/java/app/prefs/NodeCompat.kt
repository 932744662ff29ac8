package app.prefs

import android.accessibilityservice.AccessibilityService
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import android.view.accessibility.AccessibilityWindowInfo
import androidx.annotation.RequiresApi

/**
 * API 33 forms of the node reads, with a prefetch strategy of their own: the event source brings
 * its descendants along (its rows are read next), the roots come alone (only their package is
 * read, or a view id searched).
 */
@RequiresApi(33)
object NodeCompat {
    fun eventSource(event: AccessibilityEvent): AccessibilityNodeInfo? =
        event.getSource(AccessibilityNodeInfo.FLAG_PREFETCH_DESCENDANTS_HYBRID)

    fun activeRoot(service: AccessibilityService): AccessibilityNodeInfo? = service.getRootInActiveWindow(0)

    fun windowRoot(window: AccessibilityWindowInfo): AccessibilityNodeInfo? = window.getRoot(0)
}
