package app.ui3

/** An option a picker offers, as a state holds it (ValueUpdater kinds 20, 22 and 23). */
interface PickerOption
