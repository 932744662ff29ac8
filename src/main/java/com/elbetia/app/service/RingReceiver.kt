/*
 * Handles ring alarms for lock schedules. It matches the alarm to its schedule, drops duplicate
 * and out-of-order alarms using the stored ring state, records the new state, then alerts either
 * through RingService or with a notification. Every path ends by re-arming all schedules through
 * SchedulerUtils.rescheduleAll.
 */
package com.elbetia.app.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.work.WorkManager
import app.prefs.BlockStore
import app.prefs.UsageTracker
import app.ring.RingUtils
import app.sched.SchedulerUtils
import app.ringer.RingSupport
import java.time.LocalDateTime

class RingReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        BlockStore.init(context)
        WorkManager.getInstance(context)

        // Only alarms without an action ring; any other action just re-arms the schedule.
        if (intent.action != null) { SchedulerUtils.rescheduleAll(context); return }

        val id = intent.getStringExtra("id")
        val name = intent.getStringExtra("lock")
        val isEnd = intent.getBooleanExtra("end", false)

        val sched = RingUtils.applyRingPreferences(BlockStore.getSchedules()).firstOrNull { it.id == id }
        val at = intent.getStringExtra("at")?.let { runCatching { LocalDateTime.parse(it) }.getOrNull() }
        val (lastAt, lastIds) = RingUtils.loadRingState()
        val dedupId = "$id@$name"

        // An end alarm needs ringEnd set on the schedule, and a start alarm needs a non-negative
        // ringMin.
        if (sched != null && name != null && sched.enabled
            && if (isEnd) sched.ringEnd else sched.ringMin >= 0) {

            // Skips an alarm that is already recorded or is older than the last one: if lastAt is
            // 08:00 and holds a@x, then b@y at 08:00 goes ahead, while any alarm at 07:55 is
            // dropped.
            if (dedupId !in lastIds && !(at != null && lastAt != null && at.isBefore(lastAt))) {
                var last = dedupId
                if (at != null) {
                    // Ids are kept only while alarms share the same time, and a later time starts
                    // a fresh set. The set is stored as the time, a bar, and then the ids joined
                    // by newlines.
                    val carry = if (at == lastAt) lastIds else emptySet()
                    val merged = carry + dedupId
                    last = "$at|${merged.joinToString("\n")}"
                }
                BlockStore.prefs.edit { putString("ring_last", last) }
                BlockStore.changeSignal.intValue++
                BlockStore.changeListener?.invoke()

                // A lock name that is not a date parses to null, so the ring state is still
                // recorded but no alert is raised.
                val lockUntil = try { LocalDateTime.parse(name) } catch (e: Exception) { null }
                // Lock times up to 5 minutes in the past still alert: a 10:00 lock alerts at 10:04
                // but not at 10:06.
                if (lockUntil != null && lockUntil.isAfter(LocalDateTime.now().minusMinutes(5))) {
                    val headsUpSound = BlockStore.getHeadsUpSound()
                    Log.i("BHRing", "ring end=$isEnd sound=$headsUpSound")
                    UsageTracker.info(
                        "alert: lock " + (if (isEnd) "end" else "start") +
                            " ring ("+ sched.category + ")")
                    val title = sched.name
                    // Sound mode 2 posts a notice instead of starting the ring service.
                    if (headsUpSound == 2) {
                        RingSupport.showRingNotification(context, title, lockUntil, isEnd)
                    } else {
                        val svc = Intent(context, RingService::class.java)
                            .putExtra("id", sched.id).putExtra("name", title)
                            .putExtra("lock", lockUntil.toString()).putExtra("end", isEnd)
                            .putExtra("sound", headsUpSound)
                        // The system can refuse to start a foreground service, for example from
                        // the background, so a notice is shown instead.
                        try {
                            ContextCompat.startForegroundService(context, svc)
                        } catch (e: Exception) {
                            Log.w("BHRing", "service start refused, notice only", e)
                            UsageTracker.error("Lock alert start", e)
                            RingSupport.showRingNotification(context, title, lockUntil, isEnd)
                        }
                    }

                }
            }
        }

        SchedulerUtils.rescheduleAll(context)
    }
}
