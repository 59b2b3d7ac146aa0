/*
 * Worker thread for unregistration: run() sends the id and saved app version through
 * C2_ServerUtilities_UnRegister_Push.unRegister, then posts a logging Runnable to the caller's
 * handler, which must be non-null. The caller must call start(), and the notice is posted only
 * after unRegister returns.
 */
package com.selmelix;

import android.app.ProgressDialog;
import android.os.Handler;
import android.util.Log;

public class C1_UnRegisterTask_Push extends Thread {

	// ダイアログ でネットワーク処理中のメッセージを表示させる
	ProgressDialog mProgress;
	String TAG =A0_Prefix.Class_NameC1;

	public static String message = "少々お待ちください……";

	String unregid;
	String regid_Reregister;
	int saved_APP_Version;// 登録抹消処理に送るAPP_Version
	int APP_Version_Reregister;
	Handler Handler_UnregisterTask_Push;
	
	
	public C1_UnRegisterTask_Push(String unregisterId, int saved_APP_Version,
			Handler handler) {
		this.unregid = unregisterId;
		this.saved_APP_Version = saved_APP_Version;
		this.Handler_UnregisterTask_Push = handler;
	}

	public void run() {

		Log.d(TAG,"post" + "します");

		// post処理
		PostData();

		// 呼び出し元のスレッドに終了を通知する
		Handler_UnregisterTask_Push.post(new Runnable() {
			@Override
			public void run() {
				Log.d(TAG,"スレッド終了");
			}
		});
	}

	/**
	 * post処理をする
	 */
	private void PostData() {
    	Log.i(TAG,"PostData()" + "C2_ServerUtilities_UnRegister_Push.registerにregidとAPP_VERSIONを送る");

    	// The first three arguments are null, matching the register call in B1_RegisterTask_Push.
    	C2_ServerUtilities_UnRegister_Push.unRegister(
			null,
			null,
			null,
			unregid,
			this.saved_APP_Version);
	}
}
