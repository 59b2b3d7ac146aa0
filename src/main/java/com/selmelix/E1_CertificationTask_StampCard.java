/*
 * Certifies a stamp-card UUID on its own thread. run passes the UUID to
 * E2_ServerUtilities_Certification_StampCard.Certification_UUID. After that call returns, run
 * posts a Runnable to the supplied Handler, so the completion logs run on that Handler's thread.
 * Construct it with the UUID and a non-null Handler, then call start.
 */
package com.selmelix;

import android.os.Handler;
import android.util.Log;

// スタンプカードの認証処理　サーバーへＵＵＩＤ送る
public class E1_CertificationTask_StampCard extends Thread{
    String TAG = A0_Prefix.Class_NameE1;
    String CerUUID;
    Handler Handler_CertificationTask_stampcard;

    // ##################　コンストラクタ　#############################
    public E1_CertificationTask_StampCard(String UUID,Handler handler) {
        // インスタンス生成時のセットアップ処理
        this.CerUUID = UUID;
        this.Handler_CertificationTask_stampcard = handler;
    }

    // ##################　コンストラクタ　ここまで#############################
    @Override
    public void run() {
        Log.d(TAG, "postします");
        PostData_UUID_Certification();

        // 終了したことをHandler経由でログに出す
        Handler_CertificationTask_stampcard.post(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "スレッド終了");
                Log.i(TAG,"データベース：gcm_apritest2に登録完了");
            }
        });
    }

    private void PostData_UUID_Certification(){
        Log.d(TAG,"PostData_UUID():ServerUtilities_StampCard.register_UUIDにCerUUIDを送る");
        E2_ServerUtilities_Certification_StampCard.Certification_UUID(null,null,null,CerUUID);
    }

}
