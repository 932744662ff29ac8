package app.functions

/** A click or other action with no argument. */
typealias Action = () -> Unit

/** A callback given one value (a checked flag, an index, a text ...). */
typealias Callback = (Any?) -> Any?

/** A list-group body in compiled form: invoked with (scope, composer, changed). */
typealias SlotContent = (Any, Any, Any) -> Any

/** A lazy list's row for one app (the app picker's rows, ReelsListLambda). */
interface ComposableContent {
    @androidx.compose.runtime.Composable
    fun row(scope: androidx.compose.foundation.lazy.LazyItemScope, app: app.prefs.AppInfo)
}
