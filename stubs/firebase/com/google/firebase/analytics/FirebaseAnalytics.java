/*
 * Stand-in for the Firebase Analytics SDK (com.google.firebase:firebase-analytics), which needs
 * Google Play services and Google's servers. Only the members the app calls: an event is written
 * to the log instead of being sent.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {
    private static final String TAG = "FirebaseAnalytics";
    private static FirebaseAnalytics instance;

    public static final class Param {
        public static final String ITEM_ID = "item_id";
        public static final String ITEM_NAME = "item_name";
        public static final String CONTENT_TYPE = "content_type";
    }

    public static final class Event {
        public static final String SELECT_CONTENT = "select_content";
    }

    /**
     * The context is ignored in this stub; the SDK uses it to reach the app's Firebase setup.
     */
    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        Log.i(TAG, "logEvent " + name + " " + params);
    }
}
