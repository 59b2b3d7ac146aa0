/*
 * Runs the compass JSON read off the calling thread. run calls
 * H2_ServerUtilities_compass_json.jsonReadData with three nulls, then posts a Runnable that logs
 * completion on the thread of the Handler given to the constructor.
 */
package com.selmelix;

import android.app.ProgressDialog;
import android.os.Handler;
import android.util.Log;

public class H1_JSON_Read_Compass extends Thread {
    //コンパス用JSONの読み込みをスレッドで動かす

    String TAG = A0_Prefix.Class_NameH1;
    ProgressDialog mProgress;
    private ProgressDialog progressDialog;

    public H1_JSON_Read_Compass(Handler h) {
        Handler_JSON_Read_Geofence = h;
    }

    Handler Handler_JSON_Read_Geofence;

    @Override
    public void run() {
        Log.d(TAG, "コンパス動作確認:postします");
        ReadPostData();
        // Posted only after jsonReadData returns, so the log marks the end of the read; an
        // exception thrown by the read would skip it.
        Handler_JSON_Read_Geofence.post(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG,
                        "コンパス動作確認:H2_ServerUtilities_compass_json.javaのスレッドが終了しました。");
            }
        });

    }
    private void ReadPostData() {
        // コンパス動作確認
        Log.i(TAG, "コンパス動作確認:ReadPostData():H2_ServerUtilities_compass_json.jsonReadDataにnullを送り、JSONの読み込み命令を実行させます");

        //nullを渡してJSONの読み込みを実行させる
        H2_ServerUtilities_compass_json.jsonReadData(null, null, null);
    }

}
