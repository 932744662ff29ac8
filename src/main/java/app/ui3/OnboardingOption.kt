package app.ui3

/** One choice a settings page offers (OptionsSection's cards): its text and the value it stands for. */
class OnboardingOption(val label: String, val value: Int)
