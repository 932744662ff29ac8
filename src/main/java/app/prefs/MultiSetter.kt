/*
 * Runs one of two writes chosen by kind. Kind 0 puts a day string, a count and a JSON history into
 * a preferences editor under reels keys. Any other kind fills slot index of two float holders from
 * the argument.
 */
package app.prefs

import android.content.SharedPreferences
import org.json.JSONObject

class MultiSetter(
    val target: Any?,
    val index: Int,
    val kind: Int,
    val payload: Any?
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val e = p1 as SharedPreferences.Editor
                e.putString("reels_day", target as String)
                e.putInt("reels_n", index)
                e.putString("reels_hist", (payload as JSONObject).toString())
            }
            else -> {
                val c = p1 as w0.p_2
                val base = c.i()?.k(c, 0L) ?: 0L
                val a = f0.c_2.d(base)
                (target as X.s_2<Float>).set(index, a)
                // Keeps only the upper 32 bits of N(), so 0x0000000500000003 becomes 5.0f.
                val f = (c.N() ushr 32).toInt().toFloat()
                (payload as X.s_2<Float>).set(index, f)
            }
        }
    }
}
