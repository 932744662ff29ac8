package app.prefs

/** How a slider reports itself to accessibility: with a style, a value set by accessibility is only clamped to the range, not snapped to 5. */
class SemanticsStyle
