package com.elbetia.app.service

import Z0.A_2
import Z0.d_2
import android.app.Notification
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.media.AudioAttributes
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.PowerManager
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.util.Log
import androidx.core.content.ContextCompat
import java.time.LocalDateTime
import app.prefs.BlockStore
import app.prefs.UsageTracker
import app.ringer.RingSupport
import app.account.sync.ClearRingTask
import app.account.sync.RingCompletionListener
import app.account.sync.RingErrorListener
import app.account.sync.RingPreparedListener
import app.account.sync.StopRingTask

/**
 * Rings for lock alerts and task alarms as a foreground service.
 *
 * For an alarm sound the tone picked in Settings is tried first, then the default alarm,
 * notification and ringtone. If no tone can play, the phone vibrates instead.
 */
class RingService : Service() {

    @JvmField var player: MediaPlayer? = null
    val handler = Handler(Looper.getMainLooper())
    @JvmField var repeatCount = 0

    // Task notification that stays on screen once the service ends.
    @JvmField var ringNotification: Notification? = null

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        player?.let { runCatching { it.stop() }; runCatching { it.release() } }
        player = null
        lockRingId = null
        ringing = false
        // A task notification is detached and kept; otherwise the notification goes with the service.
        A_2.a(this, if (ringNotification != null) 2 else 1)
        ringNotification?.let {
            runCatching {
                getSystemService(NotificationManager::class.java).notify(8, it)
            }
        }
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A stop request, or a task stop while no lock ring is pending, ends the service.
        if (intent == null || intent.action == "stop" || (intent.action == "stop_task" && lockRingId == null)) {
            if (intent?.action == "stop_task") {
                BlockStore.init(this)
                ClearRingTask(BlockStore.getTaskAlarmStart(), this).run()
                return START_NOT_STICKY
            }
            ringNotification = null
            stopSelf()
            return START_NOT_STICKY
        }
        // A task stop leaves a pending lock ring alone.
        if (intent.action == "stop_task") return START_NOT_STICKY

        BlockStore.init(this)
        if (intent.hasExtra("tasks")) {
            var intentNames = intent.getStringExtra("tasks") ?: ""
            val intentStart = intent.getLongExtra("alarm_start", 0L)
            // Only a task alarm ever rings for long
            val longTask = BlockStore.isLongTaskAlarm()
            if (longTask) {
                val now = System.currentTimeMillis()
                if (intentStart > 0L && BlockStore.getTaskAlarmStart() == intentStart &&
                    now - intentStart < 30 * 60_000L) {
                    val stored = BlockStore.getTaskAlarmNames()
                    if (stored.isNotEmpty()) intentNames = stored
                } else if (intentStart > 0L) {
                    runCatching {
                        d_2.f(this, 8,
                            RingSupport.buildTaskNotification(this, intentNames.split('\n').filter { it.isNotEmpty() }.joinToString(", ")),
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
                                ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE else 0)
                    }
                    ringNotification = null
                    stopSelf()
                    return START_NOT_STICKY
                } else {
                    // No alarm start given: add the names to a window opened in the last 30 minutes.
                    val prev = BlockStore.getTaskAlarmStart()
                    if (prev > 0L && now - prev < 30 * 60_000L) {
                        val all = BlockStore.getTaskAlarmNames().split('\n') + intentNames.split('\n')
                        BlockStore.setTaskAlarmNames(all.filter { it.isNotEmpty() }.distinct().joinToString("\n"))
                    } else {
                        // Otherwise open a new window.
                        BlockStore.setTaskAlarmStart(now)
                        BlockStore.setTaskAlarmNames(intentNames)
                    }
                    intentNames = BlockStore.getTaskAlarmNames()
                }
                RingSupport.scheduleAlarm(this, BlockStore.getTaskAlarmStart())
            }

            val summary = intentNames.split('\n').filter { it.isNotEmpty() }.joinToString(", ")
            val notification = RingSupport.buildTaskNotification(this, summary)
            // A lock ring holds the service: only post the task notification.
            if (lockRingId != null) {
                runCatching {
                    getSystemService(NotificationManager::class.java).notify(8, notification)
                }
                return START_NOT_STICKY
            }
            val types = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
                ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE else 0
            // A repeat never steals the bell, only the first
            val repeat = longTask && ringing && player != null
            try {
                d_2.f(this, 8, notification, types)
            } catch (e: Exception) {
                Log.w("BHRing", "foreground refused for task ring, notice + short bell", e)
                UsageTracker.error("Task ring", e)
                runCatching {
                    getSystemService(NotificationManager::class.java).notify(8, notification)
                }
                if (!repeat && !RingSupport.isDndActive(this)) RingSupport.playRingtone(this)
                if (!repeat) stopSelf()
                return START_NOT_STICKY
            }
            ringNotification = notification
            if (repeat) return START_NOT_STICKY
            handler.removeCallbacksAndMessages(null); repeatCount = 0
            if (longTask || !RingSupport.isDndActive(this)) {
                startRinging(if (longTask) 5 else 4)
            }
            if (longTask) {
                ringing = true
                val start = BlockStore.getTaskAlarmStart()
                // Keeps ringing while the same task alarm is still current.
                handler.postDelayed(object : Runnable {
                    override fun run() {
                        if (BlockStore.getTaskAlarmStart() == start) handler.postDelayed(this, 1000L) else stopSelf()
                    }
                }, 1000L)
                return START_NOT_STICKY
            }
            handler.postDelayed(StopRingTask(this, 0), 30_000L)
            return START_NOT_STICKY
        }
        val name = intent.getStringExtra("name").orEmpty()
        val lock = intent.getStringExtra("lock")?.let { runCatching { LocalDateTime.parse(it) }.getOrNull() }
        val end = intent.getBooleanExtra("end", false)
        lockRingId = intent.getStringExtra("id")
        val types = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
            ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE else 0
        try {
            d_2.f(this, 7, RingSupport.buildRingNotification(this, name, lock, end, ctaHero = true), types)
        } catch (e: Exception) {
            Log.w("BHRing", "foreground refused, notice only", e); UsageTracker.error("Lock alert sound", e)
            if (lock != null) RingSupport.showRingNotification(this, name, lock, end)
            stopSelf(); return START_NOT_STICKY
        }
        ringNotification = null

        val sound = intent.getIntExtra("sound", BlockStore.getHeadsUpSound())
        Log.i("BHRing", "service ringing end=$end sound=$sound")
        player?.let { runCatching { it.stop() }; runCatching { it.release() } }
        player = null
        startRinging(sound)
        handler.removeCallbacksAndMessages(null)
        // The lock ring stops after 30 seconds
        handler.postDelayed(StopRingTask(this, 1), 30_000L)
        return START_NOT_STICKY
    }

    /** Plays [sound], falling back to vibration when no tone can start. */
    fun startRinging(sound: Int) {
        if (player != null) { Log.i("BHRing", "play skipped, already ringing"); return }
        if (sound == 2) return
        val longTask = sound == 5
        val taskRing = sound == 4 || longTask
        val alarmLike = sound == 3 || taskRing
        val lockRing = sound == 0
        val vibrateAlong = taskRing || lockRing
        val ringerOpen = getSystemService(AudioManager::class.java)?.ringerMode == AudioManager.RINGER_MODE_NORMAL
        if (vibrateAlong && !ringerOpen) vibrate()
        if (sound == 1 || (!alarmLike && !vibrateAlong && !ringerOpen)) {
            Log.i("BHRing", "play vibrate")
            vibrate(); return
        }

        // An alarm tries the alarm tone first, everything else the notification tone.
        val toneTypes = if (alarmLike && !taskRing) listOf(RingtoneManager.TYPE_ALARM, RingtoneManager.TYPE_NOTIFICATION, RingtoneManager.TYPE_RINGTONE)
        else listOf(RingtoneManager.TYPE_NOTIFICATION, RingtoneManager.TYPE_ALARM, RingtoneManager.TYPE_RINGTONE)
        val defaults = toneTypes.mapNotNull { RingtoneManager.getDefaultUri(it) }
        // An alarm carries the user's own picked tone ahead of the defaults
        var picked: Uri? = null
        if (alarmLike && !taskRing) {
            val tone = (BlockStore.prefs.getString("hu_tone", "") ?: "").takeIf { it.isNotEmpty() }
            if (tone != null) picked = runCatching { Uri.parse(tone) }.getOrNull()
        }
        player = playFromIndex(0, this, ((if (picked != null) listOf(picked) else emptyList()) + defaults).distinct(),
            alarmLike, lockRing, vibrateAlong, taskRing, longTask)
        if (player == null) {
            RingSupport.playFallbackTone()
            vibrate()
        }
        Log.i("BHRing", if (player != null) "play sound alarm=$alarmLike" else "play vibrate, no sound file")
    }

    fun vibrate() {
        try {
            val vibrator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                (getSystemService(VibratorManager::class.java))?.defaultVibrator
            else getSystemService(Vibrator::class.java)
            vibrator?.vibrate(VibrationEffect.createWaveform(longArrayOf(0L, 600L, 400L, 600L, 400L, 600L), -1))
        } catch (e: Exception) {
        }
    }

    companion object {
        @JvmField @Volatile
        var ringing = false

        @JvmField @Volatile
        var lockRingId: String? = null

        /** Rings the task alarm for [names]; [alarmStart] is the window being resumed, 0 for a new ring. */
        fun startRingService(ctx: Context, names: List<String>, alarmStart: Long) {
            val intent = Intent(ctx, RingService::class.java).putExtra("tasks", names.joinToString("\n")).putExtra("alarm_start", alarmStart)
            try {
                ContextCompat.startForegroundService(ctx, intent)
            } catch (e: Exception) {
                UsageTracker.error("Task ring start", e)
            }
        }

        /** Do Not Disturb access is granted, so the ring can tell whether it is held back. */
        fun hasNotificationPolicyAccess(ctx: Context): Boolean =
            ctx.getSystemService(NotificationManager::class.java)?.isNotificationPolicyAccessGranted == true

        /** Tries the tones from [index] on and returns the first player that could be set up. */
        @JvmStatic
        fun playFromIndex(index: Int, service: RingService, uris: List<Uri>, alarm: Boolean, lockRing: Boolean,
                          toSpeaker: Boolean, taskRing: Boolean, longTask: Boolean): MediaPlayer? {
            if (index >= uris.size) return null
            return try {
                createPlayer(index, service, uris, alarm, lockRing, toSpeaker, taskRing, longTask)
            } catch (e: Exception) {
                playFromIndex(index + 1, service, uris, alarm, lockRing, toSpeaker, taskRing, longTask)
            }
        }

        @JvmStatic
        fun createPlayer(index: Int, service: RingService, uris: List<Uri>, alarm: Boolean, lockRing: Boolean,
                         toSpeaker: Boolean, taskRing: Boolean, longTask: Boolean): MediaPlayer {
            val player = MediaPlayer()
            try {
                player.setAudioAttributes(AudioAttributes.Builder()
                    .setUsage(if (!alarm && !lockRing) AudioAttributes.USAGE_NOTIFICATION_EVENT else AudioAttributes.USAGE_ALARM)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build())
                player.setWakeMode(service, PowerManager.PARTIAL_WAKE_LOCK)
                player.setDataSource(service, uris[index])
                // Route to the built-in speaker so headphones don't swallow the ring.
                if (toSpeaker && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    val speaker = runCatching {
                        service.getSystemService(AudioManager::class.java)
                            ?.getDevices(AudioManager.GET_DEVICES_OUTPUTS)
                            ?.firstOrNull { it.type == AudioDeviceInfo.TYPE_BUILTIN_SPEAKER }
                    }.getOrNull()
                    if (speaker != null) player.setPreferredDevice(speaker)
                }
                player.isLooping = (alarm && !taskRing) || longTask
                // Started at the tone's own volume: nothing counts the repeats that RingPreparedListener's fade-in rises
                // with, so a fade would hold every alarm at a tenth of it.
                val prepared = RingPreparedListener(false, service)
                player.setOnPreparedListener {
                    prepared.onPrepared(it)
                    if (longTask) service.vibrate()
                }
                player.setOnCompletionListener(RingCompletionListener(taskRing, longTask, service))
                player.setOnErrorListener(RingErrorListener(service, index, uris, player, alarm, lockRing, toSpeaker, taskRing, longTask))
                player.prepareAsync()
                return player
            } catch (e: Exception) {
                player.release()
                throw e
            }
        }
    }
}
