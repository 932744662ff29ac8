// TEMPORARY (guard-full only): see Tmp.kt.
package app.ringer
import android.content.Context
object RingSupport { var resumed: List<String>? = null; fun resumeTaskAlarm(ctx: Context, names: List<String>, start: Long) { resumed = names } }
