/*
 * Registers a stamp-card UUID on its own thread. run hands the UUID to
 * D2_ServerUtilities_StampCard.register_UUID, which blocks through its retries. After that call
 * returns, run posts a Runnable to the supplied Handler, so the completion logs run on that
 * Handler's thread. Create it with the UUID and a non-null Handler, then call start.
 */
package com.selmelix;

import android.os.Handler;
import android.util.Log;

//                       会員登録
// スタンプカードの登録処理　サーバーへＵＵＩＤ送る
public class D1_RegisterTask_StampCard extends Thread {
    String TAG = A0_Prefix.Class_NameD1;
    String redUUID;
    Handler Handler_registertask_stampcard;

    // ##################　コンストラクタ　#############################
    public D1_RegisterTask_StampCard(String UUID,Handler handler) {
        // インスタンス生成時のセットアップ処理
        this.redUUID = UUID;
        this.Handler_registertask_stampcard = handler;
    }
// ##################　コンストラクタ　ここまで#############################

    @Override
    public void run() {
        Log.d(TAG, "postします");
        PostData_UUID();

        // 終了したことをHandler経由でログに出す
        Handler_registertask_stampcard.post(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "スレッド終了");
                Log.i(TAG,"データベース：gcm_apritestに登録完了");
            }
        });
    }

    //ＳｅｒｖｅｒＵｔｉｌｉｔｉｅｓファイル経由でサーバーにUUIDを送る
    private void PostData_UUID() {
        Log.d(TAG,"PostData_UUID():ServerUtilities_StampCard.register_UUIDにredUUIDを送る");
        D2_ServerUtilities_StampCard.register_UUID(null, null, null, redUUID);
    }

}
