/*
 * Receives Firebase Cloud Messaging callbacks and turns a message's notification payload into a
 * local notification that opens MainActivity when tapped. Messages without that payload, such as
 * data-only ones, are dropped, and refreshed tokens are ignored.
 */
package com.elbetia.app.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import androidx.core.app.NotificationCompat
import com.elbetia.app.MainActivity
import com.elbetia.app.R
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class PushService : FirebaseMessagingService() {
    override fun onNewToken(token: String) {
        // Tokens are not registered anywhere.
    }

    override fun onMessageReceived(m: RemoteMessage) {
        // Posts pushes that carry a notification on the "push" channel.
        val note = m.notification ?: return
        val nm = getSystemService(NotificationManager::class.java) ?: return
        // Runs on every message; creating a channel whose ID already exists does not change its
        // importance, so repeating the call does no harm.
        nm.createNotificationChannel(
            NotificationChannel("push", getString(R.string.push_channel_name),
                NotificationManager.IMPORTANCE_DEFAULT)
        )
        val open = PendingIntent.getActivity(
            this, 7, Intent(this, MainActivity::class.java),
            PendingIntent.FLAG_IMMUTABLE)
        val n = NotificationCompat.Builder(this, "push")
            .setSmallIcon(R.drawable.ic_stat_ring)
            .setContentTitle(note.title)
            .setContentText(note.body)
            .setContentIntent(open)
            .setAutoCancel(true)
            .build()
        // Because the ID is fixed, each new push replaces the previous notification instead of
        // stacking beside it.
        nm.notify(7301, n)
    }
}
