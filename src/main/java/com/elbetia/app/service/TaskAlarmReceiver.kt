package com.elbetia.app.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.prefs.BlockStore
import app.ringer.RingSupport

// Acts only on the alarm whose start is still the current task alarm.
class TaskAlarmReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        BlockStore.init(context)
        val at = intent.getLongExtra("alarm_start", 0L)
        if (at > 0L && BlockStore.getTaskAlarmStart() == at) {
            RingSupport.stopTaskRing(context)
        }
    }
}
