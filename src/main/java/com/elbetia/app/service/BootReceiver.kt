/*
 * Restores state after a restart in a fixed order: the store is initialised first because every
 * later step reads from it, then the guard, the schedules and any task alarm, and finally the
 * health check and a guard refresh.
 */
package com.elbetia.app.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.prefs.BlockStore
import app.sched.SchedulerUtils
import app.ringer.RingSupport
import app.account.sync.GuardUtils

// After boot: restarts the guard, re-arms the ring schedule and resumes a task alarm that
// started less than 30 minutes ago.
class BootReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {

        BlockStore.init(context)

        GuardUtils.startGuard(context)
        SchedulerUtils.rescheduleAll(context)

        val taskStart = BlockStore.getTaskAlarmStart()
        if (taskStart > 0L && BlockStore.isLongTaskAlarm()) {
            val now = System.currentTimeMillis()
            // 30 * 60_000L is 30 minutes in milliseconds, so a task that started 20 minutes ago
            // (1,200,000 ms) resumes and one from 40 minutes ago does not; nothing resumes while a
            // ring is already playing.
            if (now - taskStart < 30 * 60_000L && !RingService.ringing) {
                val names = BlockStore.getTaskAlarmNames().split('\n').filter { it.isNotEmpty() }
                RingSupport.resumeTaskAlarm(context, names, taskStart)
            }
        }

        GuardUtils.scheduleHealthCheck(context)
        GuardUtils.refresh(context, false)
    }
}
