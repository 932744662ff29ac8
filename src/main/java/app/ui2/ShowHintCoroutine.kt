/*
 * Runs only when enabled and the hint is not yet marked shown: it sets shownState, then animates
 * to 1 unless skipAnimation is set.
 */
package app.ui2

internal suspend fun showHint(
  enabled: Boolean,
  skipAnimation: Boolean,
  animatable: r.d_2<Float, *>,
  shownState: N.a0_2<Boolean>) {

  if (!enabled) return
  if (shownState.value) return
  shownState.value = true
  if (!skipAnimation) {
    animatable.c(1.0f, r.e_2.k(700, 2, r.y_2.b))
  }
}
