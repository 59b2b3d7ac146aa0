/*
 * Worker thread that sends a registration id and app version through
 * B2_ServerUtilities_Push.register, then posts a logging Runnable to the caller's handler, which
 * must be non-null. run() blocks for the whole POST, including register's retries with growing
 * sleeps. register catches I/O failures itself, so the notice is posted whether or not the server
 * accepted the data.
 */
package com.selmelix;

import android.app.ProgressDialog;
import android.os.Handler;
import android.util.Log;

public class B1_RegisterTask_Push extends Thread {

	// ダイアログ でネットワーク処理中のメッセージを表示させる
	ProgressDialog mProgress;

	String TAG = A0_Prefix.Class_NameB1;

	public static String message = "少々お待ちください……";

	String regid;
	int registered_APP_Version;// SharedPreferencesとしてsaveする
	Handler Handler_registerTask_Push;

	/**
	 * regidとAPP_VERSIONをサーバへ登録するスレッド
	 */
	public B1_RegisterTask_Push(String regid,
			int registered_APP_Version, Handler handler) {
		this.regid = regid;
		this.registered_APP_Version = registered_APP_Version;
		this.Handler_registerTask_Push = handler;
	}
	
	
	public void run() {
		Log.d(TAG,"post" + "します");

		// post処理
		PostData();

		// 呼び出し元のスレッドに終了を通知する
		Handler_registerTask_Push.post(new Runnable() {
			@Override
			public void run() {
				Log.d(TAG,"スレッド終了");
			}
		});
	}

	// ******************************post処理開始******************************
	/**
	 * post処理をする
	 */
	private void PostData() {
    	Log.i(TAG,"PostData()" + "ServerUtilities.registerにregidとAPP_VERSIONを送る");
    	// Context, name and email are null; register puts name and email into the form map, so the
    	// body carries name=null and email=null as text.
    	B2_ServerUtilities_Push.register(
			null,
			null,
			null,
			regid,
			this.registered_APP_Version);
	}
		
}
