package app.ui3

/** One choice a settings page offers (the plan's paces): its text, which selectors show, and the value it stands for. */
class OnboardingOption(val label: String, val value: Int) {
    override fun toString() = label
}
