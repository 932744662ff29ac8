/*
 * Checks that a push posts a notice only when the message carries a notification. Each push is
 * built as the service's start intent, with every field as a string extra. The service is then
 * created and started once for that push.
 */
package com.elbetia.app.service

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PushServiceTest {
    private val app = RuntimeEnvironment.getApplication()

    /** Delivers a push as Firebase Messaging does: the service's start intent carries its fields. */
    private fun push(vararg fields: Pair<String, String>) {
        // An explicit class on the MESSAGING_EVENT action delivers the push straight to
        // PushService, without resolving the manifest's filter.
        val intent = Intent("com.google.firebase.MESSAGING_EVENT").setClass(app, PushService::class.java)
        fields.forEach { (k, v) -> intent.putExtra(k, v) }
        Robolectric.buildService(PushService::class.java, intent).create().startCommand(0, 1)
    }

    @Test
    fun postsANoticeForAMessageWithANotification() {
        val notices = shadowOf(app.getSystemService(NotificationManager::class.java))
        // A push with a title but no gcm.n.e of 1 is taken as data only, so nothing is posted
        // under id 7301.
        push("gcm.n.title" to "Data only")
        assertNull(notices.getNotification(7301))
        push("gcm.n.e" to "1", "gcm.n.title" to "New week", "gcm.n.body" to "Your plan starts today")
        val notice = notices.getNotification(7301)
        assertEquals("New week", notice.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Your plan starts today", notice.extras.getString(Notification.EXTRA_TEXT))
        assertEquals("push", notice.channelId)
    }
}
