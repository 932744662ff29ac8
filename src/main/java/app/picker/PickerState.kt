package app.picker

/** Whether the app picker is to show: raised when the apps tab's "pick" opens the session tab (ActionLambda kind 5). */
object PickerState {
    @JvmField var pickerVisible = false
}
