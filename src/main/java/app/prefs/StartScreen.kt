package app.prefs

/** What the start shows: the login, the setup questions, or the app's main screen. */
enum class StartScreen { LOGIN, QUESTIONS, APP }
