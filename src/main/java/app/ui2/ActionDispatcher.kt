/*
 * Dispatches a two-argument call by an integer id fixed at construction; the no-argument
 * constructor picks id 2. Id 2 treats the pair as a String and a Boolean and answers true. Every
 * other id treats the first argument as a Compose Composer and renders one composable from the
 * widget, screen or UiUtils helpers. Any id outside 0 to 20 falls through to userAvatar.
 */
package app.ui2

import app.habits.util.ComposeUtils
import app.ui.UiUtils
import app.ui3.HomeScreenActions
import app.ui3.PrayerScreenActions
import app.ui3.SetupScreenActions
import androidx.compose.runtime.Composer

class ActionDispatcher : (Any?, Any?) -> Any? {
  private val actionId: Int

  constructor() {
    actionId = 2
  }

  constructor(ignored: Int, actionId: Int) {
    this.actionId = actionId
  }

  override fun invoke(first: Any?, second: Any?): Any? {
    if (actionId == 2) {
      first as String
      second as Boolean
      return true
    }
    // Both casts throw ClassCastException if a caller passes the wrong argument types for a
    // composable id.
    val composer = first as Composer
    second as Int
    // Every branch receives the same flags, computed from 1, whatever the id.
    val changed = ComposeUtils.updateChangedFlags(1)
    when(actionId) {
      0 -> ComposeWidgetsKt.labelButtonAction(changed, composer)
      1 -> ComposeWidgetsKt.toggleAction(changed, composer)
      3 -> HomeScreenActions.dateHeaderAction(changed, composer)
      4 -> HomeScreenActions.dateHeaderAction(changed, composer)
      5 -> SetupScreenActions.setupAction(changed, composer)
      6 -> PrayerScreenActions.imageBannerAction(changed, composer)
      7 -> UiUtils.aboutText(changed, composer)
      8 -> UiUtils.guardStoppedNotice(changed, composer)
      9 -> UiUtils.headerAction(changed, composer)
      10 -> UiUtils.asyncContent(changed, composer)
      11 -> UiUtils.showWeeklySummary(changed, composer)
      12 -> UiUtils.showWeeklySummary(changed, composer)
      13 -> UiUtils.settingsIcon(changed, composer)
      14 -> UiUtils.languageSettings(changed, composer)
      15 -> UiUtils.themeChoice(changed, composer)
      16 -> UiUtils.notificationsText(changed, composer)
      17 -> UiUtils.reelsText(changed, composer)
      18 -> UiUtils.onboardingProgress(changed, composer)
      19 -> UiUtils.showCoachPage(changed, composer)
      20 -> UiUtils.planSplitBanner(changed, composer)
      else -> UiUtils.userAvatar(changed, composer)
    }
    // Composable ids return Unit, so only id 2 yields a Boolean.
    return Unit
  }
}
