/*
 * Stand-in for FirebaseMessagingService of the Firebase SDK, which needs Google Play services.
 * Handed its event intent (action com.google.firebase.MESSAGING_EVENT), it does on a worker thread
 * what FCM does: it builds a RemoteMessage from the intent's extras, then calls onMessageReceived.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage message) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The action goes unchecked here, so any start delivers a message; the SDK dispatches by
        // action.
        final Bundle extras = intent.getExtras() != null ? intent.getExtras() : new Bundle();
        new Thread(new Runnable() {
            @Override
            public void run() {
                onMessageReceived(new RemoteMessage(extras));
            }
        }, "FirebaseMessagingService").start();
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
