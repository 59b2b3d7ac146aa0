/*
 * Stand-in for FirebaseInstanceIdService of the Firebase SDK 17.x, which needs Google Play
 * services. Handed its event intent (action com.google.firebase.INSTANCE_ID_EVENT), it does on a
 * worker thread what FCM does: it makes a new token, then calls onTokenRefresh.
 */
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {

    public void onTokenRefresh() {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                FirebaseInstanceId.getInstance().newToken();
                onTokenRefresh();
            }
        }, "FirebaseInstanceIdService").start();
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
