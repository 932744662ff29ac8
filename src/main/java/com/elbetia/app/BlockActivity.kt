package com.elbetia.app

import android.content.Intent
import android.media.AudioManager
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.addCallback
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import app.limit.AudioFocusListener
import app.limit.BlockScreenContent
import app.limit.NagMessages
import app.limit.ReelTemplate
import app.limit.RuleTable
import app.prefs.AppCategories
import app.prefs.BlockStore
import app.prefs.JokesEditor

/**
 * The block screen, started by the guard (reason schedule, timer or limit) and by the reels counter (reels, break)
 * with the extras pkg, reason, and for a schedule name, until (epoch ms) and sleep; a reels break sends until too.
 * It takes the audio focus so the blocked app goes quiet, and Back goes home.
 */
class BlockActivity : ComponentActivity() {
    @JvmField val lineState = mutableStateOf("")
    @JvmField val appLabelState = mutableStateOf("")
    @JvmField val shownCount = mutableIntStateOf(0)
    @JvmField val nameState = mutableStateOf("")
    @JvmField val untilState = mutableLongStateOf(0L)
    @JvmField val sleepState = mutableStateOf(false)
    var reason = ""
    var pkg = ""
    private val focusListener = AudioFocusListener(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BlockStore.init(this)
        show(intent)
        onBackPressedDispatcher.addCallback(this) { goHome() }
        @Suppress("UNCHECKED_CAST")
        setContent(content = V.a_2(-1, true, BlockScreenContent(this, 2)) as @Composable () -> Unit)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        show(intent)
    }

    override fun onResume() {
        super.onResume()
        requestAudioFocus()
    }

    override fun onDestroy() {
        getSystemService(AudioManager::class.java)?.abandonAudioFocus(focusListener)
        super.onDestroy()
    }

    fun requestAudioFocus() {
        getSystemService(AudioManager::class.java)?.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
    }

    fun goHome() {
        runCatching { startActivity(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)) }
        finish()
    }

    private fun show(intent: Intent) {
        pkg = intent.getStringExtra("pkg").orEmpty()
        reason = intent.getStringExtra("reason").orEmpty()
        val label = try {
            packageManager.getApplicationLabel(packageManager.getApplicationInfo(pkg, 0)).toString()
        } catch (e: Exception) {
            pkg.substringAfterLast('.', pkg)
        }
        val name = intent.getStringExtra("name")
        val sleep = intent.getBooleanExtra("sleep", false)
        appLabelState.value = label
        nameState.value = name.orEmpty()
        untilState.longValue = intent.getLongExtra("until", 0L)
        sleepState.value = sleep
        // Late night is before the store's day starts (06:00).
        lineState.value = nag(label, sleep) ?: nudge(label, name, BlockStore.localDateTimeNow().hour < 6)
        // Each block shown is a lock check for today (BlockStore.countLockChecks).
        val checks = BlockStore.getLockChecks()
        val day = BlockStore.dayString(0)
        checks.put(day, checks.optInt(day) + 1)
        BlockStore.prefs.edit().putString("lock_checks", checks.toString()).apply()
        shownCount.intValue = checks.optInt(day)
    }

    /** For a focus timer, the daily limit or a sleep schedule: a nag in the coach's voice (chat lines for a messaging app). */
    private fun nag(label: String, sleep: Boolean): String? {
        val coach = BlockStore.prefs.getInt("coach", 2)
        val profile = NagMessages.getProfile(coach)
        val stage = when {
            reason == "timer" -> profile.timer
            reason == "limit" -> profile.limit
            sleep -> profile.night
            else -> return null
        }
        val lines = stage.general + stage.withApp + if (AppCategories.categoryOf(pkg) == 3) stage.chat else emptyList()
        // The jokes coach (3) tells its jokes in turn, none twice before all are told.
        return (if (coach == 3) nextJoke(lines) else lines.random()).replace("{app}", label)
    }

    /**
     * The jokes coach's next joke: in Roman Urdu (jokes_lang 1: its profile's [urdu] lines) or English (jokes_en), drawn
     * from the bag of those not told since it was filled; a bag filled afresh leaves the last one told for its end.
     */
    private fun nextJoke(urdu: List<String>): String {
        val useUrdu = BlockStore.prefs.getInt("jokes_lang", 0) == 1
        val jokes = if (useUrdu) urdu else resources.getStringArray(R.array.jokes_en).toList()
        val last = BlockStore.prefs.getString("jokes_last", "")
        var bag = BlockStore.prefs.getString(if (useUrdu) "jokes_bag_ur" else "jokes_bag_en", "")!!.split('\n').filter { it in jokes }
        if (bag.isEmpty()) bag = jokes.shuffled().sortedBy { it == last }
        BlockStore.edit(JokesEditor(bag.drop(1).joinToString("\n"), bag.first(), useUrdu), false)
        return bag.first()
    }

    /** Otherwise a nudge from the catalog (English or Roman Urdu lines) that fits: [app] and [schedule] filled, late-night ones at night. */
    private fun nudge(label: String, schedule: String?, night: Boolean): String {
        val rules = if (BlockStore.isEnglishBlockLines()) RuleTable.allRules else RuleTable.fixedRules
        val byId = LinkedHashMap<String, ReelTemplate>()
        for (rule in rules) (rule as ReelTemplate).let { byId[it.id] = it }
        val id = byId.keys.filter { RuleTable.matches(byId, label, schedule, night, it) }.randomOrNull() ?: return ""
        return byId.getValue(id).template.replace("[app]", label).replace("[schedule]", schedule.orEmpty())
    }
}
