/*
 * Stand-in for FirebaseInstanceId of the Firebase SDK 17.x (com.google.firebase:firebase-iid),
 * which needs Google Play services and Google's servers. It keeps this install's current FCM
 * token; FirebaseInstanceIdService makes a new one on a token event, as FCM does.
 */
package com.google.firebase.iid;

import java.util.UUID;

public final class FirebaseInstanceId {
    private static final FirebaseInstanceId instance = new FirebaseInstanceId();
    private String token;

    public static FirebaseInstanceId getInstance() {
        return instance;
    }

    /** This install's current token; the first call makes one. */
    public synchronized String getToken() {
        // Never null here; the SDK's getToken gives null until a token has been fetched.
        if (token == null) {
            newToken();
        }
        return token;
    }

    synchronized void newToken() {
        token = UUID.randomUUID().toString().replace("-", "") + ":" + UUID.randomUUID().toString().replace("-", "");
    }
}
