/*
 * Stand-in for FirebaseMessaging of the Firebase SDK (com.google.firebase:firebase-messaging),
 * which needs Google Play services and Google's servers. It keeps the topics this install is
 * subscribed to.
 */
package com.google.firebase.messaging;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public final class FirebaseMessaging {
    private static final FirebaseMessaging instance = new FirebaseMessaging();
    private final Set<String> topics = Collections.synchronizedSet(new LinkedHashSet<String>());

    public static FirebaseMessaging getInstance() {
        return instance;
    }

    public void subscribeToTopic(String topic) {
        // Takes any name; the SDK rejects malformed topic names.
        topics.add(topic);
    }
}
