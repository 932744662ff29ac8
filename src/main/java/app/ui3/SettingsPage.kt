package app.ui3

import androidx.compose.runtime.mutableStateOf

/**
 * The settings pages. OnboardingPageContent keys each page's title and body by ordinal, so the order is fixed: the
 * menu's rows (SettingsSectionClick, SettingsListGroup, SelectionListGroup) open the pages whose titles they show.
 */
enum class SettingsPage {
    MENU, PLAN, REELS, PROFILE, LANGUAGE, PERMISSIONS, ABOUT, DEBUG, HEADSUP, COUNTER, NOTIFS, PRIVACY, TERMS,
    APPEARANCE, WEEKLY, HELP,
}

/** The same pages as the legal links and the profile name them. */
typealias Destination = SettingsPage

/** The sub-page a section click asks the stats tab to show. */
object SubPageState {
    @JvmField
    val selected = N.h0_2(mutableStateOf<Any?>(0))
}

/** Set when a section click names no page: the caller is asked to open its default. */
object PendingFlag {
    @JvmField
    val requested = N.h0_2(mutableStateOf<Any?>(false))
}

/** The pages a slide moves between (PrefsUpdater 11): the settings pages. */
typealias Screen = SettingsPage
