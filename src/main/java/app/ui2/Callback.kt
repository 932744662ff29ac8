package app.ui2

/** A one-value callback as this package's blocks hand it on (to SettingsSectionClick, AdminToggleHandler): O5.c_2. */
typealias Callback = O5.c_2
