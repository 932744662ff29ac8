package app.prefs

/** An entry ordered by two keys: the first decides, the second breaks ties. */
class SourceEntry(val primaryKey: String, val secondaryKey: String)
