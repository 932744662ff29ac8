package app.prefs

/** The app set a picker edits, by its store key: "blocked" or "allowed". */
data class SelectedItem(val id: String)
