package com.google.firebase.messaging;

import android.os.Bundle;

/**
 * Stand-in for a received push message, read from its fields as FCM delivers them: a message with
 * a notification payload has "gcm.n.e" = "1" and its title and body in "gcm.n.title" and
 * "gcm.n.body".
 */
public class RemoteMessage {
    private final Bundle fields;

    public RemoteMessage(Bundle fields) {
        this.fields = fields;
    }

    public Notification getNotification() {
        return "1".equals(fields.getString("gcm.n.e")) ? new Notification(fields) : null;
    }

    public static class Notification {
        private final String title;
        private final String body;

        Notification(Bundle fields) {
            title = fields.getString("gcm.n.title");
            body = fields.getString("gcm.n.body");
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }
}
