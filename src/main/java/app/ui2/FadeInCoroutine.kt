/*
 * Animates to 1 with the default spec whenever the current value is below 1.
 */
package app.ui2

internal suspend fun fadeIn(animatable: r.d_2<Float, *>) {
  if (animatable.d() < 1.0f) {
    animatable.c(1.0f, DefaultSpecFactory.createDefaultSpec())
  }
}
