package app.prefs

/** A way of picking apps, as a state holds it (ValueUpdater kind 12); no screen in the tree names its modes yet. */
enum class SelectionMode
