/*
 * Stand-in for RemoteMessage of the Firebase SDK: an FCM message read from the event intent's
 * extras. "from" is the sender, "gcm.notification.body" the notification's body, and every other
 * extra is an entry of the data payload.
 */
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {
    private static final String NOTIFICATION_BODY = "gcm.notification.body";
    private final Bundle extras;

    RemoteMessage(Bundle extras) {
        this.extras = extras;
    }

    public String getFrom() {
        return extras.getString("from");
    }

    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<String, String>();
        for (String key : extras.keySet()) {
            // Only these two keys are dropped; the SDK also drops other reserved keys, such as any
            // beginning with google. or gcm.
            if (!key.equals("from") && !key.equals(NOTIFICATION_BODY)) {
                data.put(key, String.valueOf(extras.get(key)));
            }
        }
        return data;
    }

    public Notification getNotification() {
        return extras.containsKey(NOTIFICATION_BODY) ? new Notification(extras.getString(NOTIFICATION_BODY)) : null;
    }

    public static class Notification {
        private final String body;

        Notification(String body) {
            this.body = body;
        }

        public String getBody() {
            return body;
        }
    }
}
