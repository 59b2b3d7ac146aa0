/*
 * Stores this Application in a static field during onCreate so that getInstance() can hand out its
 * context elsewhere.
 */
package com.selmelix;

import android.app.Application;

public class A3_ApplicationController extends Application {

    private static A3_ApplicationController sInstance;
    @Override
    public void onCreate() {
        super.onCreate();

        sInstance = this;
    }

    public static synchronized A3_ApplicationController getInstance() {
        return sInstance;
    }

}
