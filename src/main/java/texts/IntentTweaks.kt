package texts

import android.content.Intent

/**
 * The block screen's extra touches by reason. The timer and limit blocks (8) need nothing beyond
 * the package and reason the guard puts in every block intent.
 */
class IntentTweaks(val kind: Int) : (Intent) -> Unit {
    override fun invoke(intent: Intent) {}
}
