/*
 * Shows a web page in a WebView, taking its URL from a string extra of the launching Intent whose
 * key is the app's package name plus ".imageUrl". onCreate attaches a client that shows the
 * progress bar while a page loads and hides it when loading finishes, sets zoom and script
 * options, then starts the load. onStart wires the close button. onPause stops loading and
 * finishes the activity, so the screen closes whenever it leaves the foreground; both close paths
 * set web to null.
 */
package com.selmelix;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;

import java.lang.reflect.Field;

public class A8_Sub2Activity extends Activity {
	String TAG = A0_Prefix.Class_NameA8;

	public WebView web = null;
	public Button btn_Sub2_close;
	ProgressBar pb_sub2;

	private String packageName_Current_sub = null; // 現在のパッケージ名

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Sub2画面
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sub2);

		// 現在のパッケージ名を取得
		packageName_Current_sub = this.getPackageName();
		Log.i(TAG, "onStart():現在のパッケージ名:" + packageName_Current_sub);

		// ↓リンク先URLを生成
		Intent intent = getIntent();
		if (intent != null) {
			// The key is built from the runtime package name, so the sender must use the same
			// prefix; for package p the key is p.imageUrl.
			String imageUrl = intent.getStringExtra(packageName_Current_sub
					+ ".imageUrl");

			// Webビュー
			web = (WebView) findViewById(R.id.webView_sub2);

			pb_sub2 = (ProgressBar) findViewById(R.id.progressBar2_sub2);

			// WebViewにWebViewClientをセット

			web.setWebViewClient(new WebViewClient() {
				// Runs at the start of each navigation, including the first load, because this
				// client is attached before loadUrl is called.
				@Override
				public void onPageStarted(WebView view, String url, Bitmap favicon) {
					super.onPageStarted(view, url, favicon);
					// プログレスバーを表示する
					pb_sub2.setVisibility(ProgressBar.VISIBLE);
				}

				// INVISIBLE rather than GONE keeps the bar's space in the layout, so the page does
				// not shift when loading ends.
				@Override
				public void onPageFinished(WebView view, String url) {
					super.onPageFinished(view, url);

					// 非表示に戻す
					pb_sub2.setVisibility(ProgressBar.INVISIBLE);
				}
			});

			// ↓端末の解像度に合わせて表示する
			web.getSettings().setUseWideViewPort(true);
			// Set whether the WebView loads a page with overview mode,
			// and to zoom out the content to fit on screen by width.
			web.getSettings().setLoadWithOverviewMode(true);
			// 既設定変更。JavaScriptを動作させるため、以下をTrue
			final WebSettings settings = web.getSettings();
			settings.setJavaScriptEnabled(true);
			settings.setPluginState(WebSettings.PluginState.ON);
			settings.setSupportMultipleWindows(false);
			settings.setDomStorageEnabled(true);
			settings.setAllowFileAccess(true); // Webビューから自身アプリ内のファイルにアクセスしない場合は不要
			settings.setJavaScriptCanOpenWindowsAutomatically(true);
			settings.setAppCacheEnabled(true);

			// UserAgentを取得
			settings.getUserAgentString();
			// WebViewのズームON
			settings.setBuiltInZoomControls(true);
			// ズームの＋－ボタンを非表示にする
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				settings.setDisplayZoomControls(false);
				// WebView インスタンスに対して getSettings() で取得した WebSettings
				// インスタンスに対して setDisplayZoomControls() を呼び出してみて、成功すればそのままつかいつづけるが、
				// NoSuchMethodError で例外に陥ったときのみリフレクションを利用するような処理を、if-else
				// 構造をもちいて実装することにより、Android 3.0 以上と 2.x 以前で異なった処理をすることができます。
			} else {
				// Before API 11 there is no setDisplayZoomControls, so a private field of the
				// settings object is set by reflection; if that field is absent or cannot be set,
				// the catch turns built-in zoom off entirely, which also removes pinch zoom.
				try { // ZoomButton非表示化
					Field mBuiltInZoomControls = settings.getClass()
							.getDeclaredField("mBuiltInZoomControls");
					mBuiltInZoomControls.setAccessible(true);
					mBuiltInZoomControls.set(settings, false);
				} catch (Exception e) {
					settings.setBuiltInZoomControls(false);
				}
			}
			// ANDROID OSのAPIバージョンによる処理分岐
			final int sdk = Build.VERSION.SDK_INT;
			// Only logs; the two branches cover API 22 and below and API 23 and up, so every level
			// logs exactly one line.
			if (sdk <= Build.VERSION_CODES.LOLLIPOP_MR1) {
				Log.i(TAG, "使用されている携帯のAPIレベルは22以前です");
			} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				Log.i(TAG, "使用されている携帯のAPIレベルは23以降です");
			}

			// WebChromeClientを使うことにより、JavaScriptのalertを表示することができたり、履歴保持に使う
			web.setWebChromeClient(new WebChromeClient());
			web.loadUrl(imageUrl); // Sub2のWebへリンクさせるurlを埋め込む

		}

		// ↑リンク先URLを生成
	}

	@Override
	public void onStart() {
		super.onStart();
		
		// ↓画面を閉じるボタン初期化
		btn_Sub2_close = (Button) findViewById(R.id.btn_sub2_close);
		// setOnClickListener replaces any earlier listener, so running onStart again after a
		// restart does not stack handlers.
		findViewById(R.id.btn_sub2_close).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Log.i(TAG,
								"R.id.btn_sub2_close: sub2画面の閉じるが押された");
						web.stopLoading(); // WebView読み込み停止
						web = null;
						Log.i(TAG, "sub2画面を終了します");
						A8_Sub2Activity.this.finish();
					}
				});
		// ↑画面を閉じるボタン初期化ここまで

	}


	@Override
	public void onPause() {
		super.onPause();
		Log.i(TAG, "onPause():onPause:アプリが隠されました");

		// WebView読み込み停止
		if (web != null) {
			// When the close button has already run, web is null, so this branch is skipped and
			// stopLoading is not called a second time.
			web.stopLoading();
			web = null;
		}
		Log.i(TAG, "sub2画面を終了します");
		A8_Sub2Activity.this.finish();
	}

	@Override
	public void onStop() {
		super.onStop();
		Log.i(TAG, "onStop():onStop:アプリが隠されました");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.i(TAG, "onDestroy():onDestroy:アプリが隠されました");
	}

	
}
