/*
 * Launch screen that shows a fixed image on a black background and closes itself two seconds after
 * onStart, by posting a finish Runnable with a delay to a Handler on the main thread.
 */
package com.selmelix;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.ImageView;

public class A9_Sub3Activity extends Activity {

	private static final String TAG = A0_Prefix.Class_NameA9;

	// 任意の色の16進数の6文字
	private static final String colorNanber = "000000";

	// Sub3 2秒後に消す
	private final Runnable delayFunc = new Runnable() {
		@Override
		public void run() {
			Log.i(TAG, "sub3画面を終了します");
			A9_Sub3Activity.this.finish();
		}
	};

	// ↓Sub3画面（起動画面）
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Sub3画面
		setContentView(R.layout.sub3);

		Log.i(TAG, "sub3画面（Launch Screen（起動画面））を表示します。");

		Log.i(TAG, "余白部分の背景色は" + "#" + colorNanber + "が設定されています。");

		ImageView imageView_1 = (ImageView) findViewById(R.id.image_view_2);

		imageView_1.setImageResource(R.drawable.android_first_start_up_image);

		imageView_1.setBackgroundColor(Color.parseColor("#" + colorNanber)); // 0x000000
																				// 黒

	}

	@Override
	public void onStart() {
		super.onStart();

		// ↓固定秒数をここで指定できる
		// Runnableの起動が遅らされた時間はDelayTime in milliseconds.になる
		Handler mHandler = new Handler();
		// The delay is 2000 ms; a fresh Handler bound to the main thread's looper is made on each
		// onStart, and each call queues one more finish.
		mHandler.postDelayed(delayFunc, 2000);
		// ↑固定秒数をここで指定できる
	}

}
