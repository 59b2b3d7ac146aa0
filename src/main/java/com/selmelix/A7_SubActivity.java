/*
 * Shows a web page in a WebView, with footer tabs, header buttons and a phone button. onCreate
 * reads the page URL from an intent extra keyed by the package name plus ".imageUrl", configures
 * the WebView and loads it, and shows a progress bar while a page loads. onStart looks up the
 * buttons, sets the initial tab images once and attaches listeners. Each footer tab stops the
 * WebView, passes that tab's URL to A2_MainView_fragment.Hpdisplay and finishes. The header
 * buttons reload the original URL. onPause also stops the WebView and finishes, so this screen
 * never survives going into the background.
 */
package com.selmelix;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;

public class A7_SubActivity extends Activity {


	String TAG = A0_Prefix.Class_NameA7;

	/**
	 * 0 until the first onStart has set the tab images to their off state, then 1 so that later
	 * onStart calls leave the images alone.
	 */
	public int StartCheck = 0;

	// URL指定
	private String url = "http://tour.flower-shop.example/index.html";


	/**
	 * Cleared to null when a tab is pressed or in onPause, which is why onPause checks it before
	 * calling stopLoading.
	 */
	public WebView web = null;


	public ImageButton img_Btn_Tab1_sub = null;
	public ImageButton img_Btn_Tab2_sub = null;
	public ImageButton img_Btn_Tab3_sub = null;
	public ImageButton img_Btn_Tab4_sub = null;

	public ImageView img_Tab1_sub = null;
	public ImageView img_Tab2_sub = null;
	public ImageView img_Tab3_sub = null;
	public ImageView img_Tab4_sub = null;


	public ImageButton img_Btn_headerSpace2_sub = null;
	public ImageButton img_Btn_headerSpace3_sub = null;

	public ImageView img_back1_sub = null;
	public ImageButton img_Btn_back_sub = null;

	public ImageButton img_Btn_phoneButton4_sub = null;
	public ImageView img_phone4_sub = null;

	// 表示URL
	public String str = null;
	
	// 現在のパッケージ名
	private String packageName_Current_sub = null;


	//プログレスバー
	ProgressBar pb;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before every findViewById call below, since the views exist only after the
		// layout is set.
		setContentView(R.layout.sub);
		
		//パッケージ名を取得
		 packageName_Current_sub = getPackageName();
		 Log.i(TAG,"onStart():現在のパッケージ名:"+packageName_Current_sub);
		 
		// Intentで渡されたURLを受け取る
		Intent intent = getIntent();


		if (intent != null) {

			// Uses the same key form that the tab buttons use when they launch other activities.
			// If the extra is absent, str is null.
			str = intent.getStringExtra(packageName_Current_sub+".imageUrl");

			// WevViewのインスタンスを生成
			web = (WebView) this.findViewById(R.id.webView_sub);
			//リンク先をWebView内で表示する
			web.setWebViewClient(new WebViewClient());

			// ProgressBar
			// プログレスバーのidを取得
			pb = (ProgressBar) findViewById(R.id.progressBar1_sub);
			
			
			// JavaScriptを有効にする
			WebSettings webSettings = web.getSettings();
			webSettings.setJavaScriptEnabled(true);

			// WebViewでのプラグインの許可
			webSettings.setPluginState(WebSettings.PluginState.ON);

			// 複数ウィンドウを使用しない
			webSettings.setSupportMultipleWindows(false);

			// DOM Storage APIを使えるようにする
			webSettings.setDomStorageEnabled(true);

			// ファイルアクセスを許可する
			webSettings.setAllowFileAccess(true);

			// JavaScriptからウィンドウを開くのを許可
			webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

			// キャッシュを使う
			webSettings.setAppCacheEnabled(true);

			// デフォルトのユーザーエージェントを取得しておく
			String defaultUserAgent = webSettings.getUserAgentString();


			// A WebChromeClient lets the page's JavaScript dialogs and similar browser UI appear.
			// The page starts loading here, and zoom controls are enabled right after.
			web.setWebChromeClient(new WebChromeClient());
			
			// WebViewに表示したいWEBページを指定する(URL)
			web.loadUrl(str);


			// WebViewにズーム機能を追加
			web.getSettings().setBuiltInZoomControls(true);

		}

		// ページの読込状態に合わせてプログレスバーを表示・非表示にする
		web.setWebViewClient(new WebViewClient() {
			// This client replaces the plain one set above. Because it overrides no URL-loading
			// hook, links still open inside this WebView. The progress bar is visible from page
			// start until onPageFinished hides it.
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				// 読み込み開始
				super.onPageStarted(view, url, favicon);
				//ログ出力
				Log.i(TAG, "onPageStarted");
				//pbが表示されます
				pb.setVisibility(View.VISIBLE);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				Log.i(TAG, "onPageFinished");
				pb.setVisibility(View.INVISIBLE);
			}

			// Defers to the default error handling and adds nothing of its own.
			@Override
			public void onReceivedError(WebView view, int errorCode, String descrption, String failingUrl) {
				// 読み込みエラー
				super.onReceivedError(view, errorCode, descrption, failingUrl);
			}
		});

	}

	@Override
	public void onStart() {
		super.onStart();

		// Views are looked up again on every onStart, so the fields point at the buttons of the
		// current layout.
		img_Btn_Tab1_sub = (ImageButton) findViewById(R.id.img_btn_tab1_sub);
		img_Btn_Tab2_sub = (ImageButton) findViewById(R.id.img_btn_tab2_sub);
		img_Btn_Tab3_sub = (ImageButton) findViewById(R.id.img_btn_tab3_sub);
		img_Btn_Tab4_sub = (ImageButton) findViewById(R.id.img_btn_tab4_sub);
		img_Btn_back_sub = (ImageButton) findViewById(R.id.img_Btn_backButton1_sub);

		img_Btn_headerSpace2_sub = (ImageButton) findViewById(R.id.img_Btn_headerSpace2_sub);
		img_Btn_headerSpace3_sub = (ImageButton) findViewById(R.id.img_Btn_headerSpace3_sub);

		if ("Use the phone".equals("Use the phone")) {
			img_Btn_phoneButton4_sub = (ImageButton) findViewById(R.id.img_Btn_phoneButton4_sub);
		}

		img_Tab1_sub = (ImageView) findViewById(R.id.img_tab1_sub);
		img_Tab2_sub = (ImageView) findViewById(R.id.img_tab2_sub);
		img_Tab3_sub = (ImageView) findViewById(R.id.img_tab3_sub);
		img_Tab4_sub = (ImageView) findViewById(R.id.img_tab4_sub);

		img_back1_sub = (ImageView) findViewById(R.id.img_View_backButton1_sub);
		if ("Use the phone".equals("Use the phone")) {
			img_phone4_sub = (ImageView) findViewById(R.id.img_View_phoneButton4_sub);
		}

		// The tab images and the disabled back image are set only the first time; StartCheck
		// becomes 1 afterwards.
		if (StartCheck == 0) {

			img_Tab1_sub.setBackgroundResource(R.drawable.tab1_off);
			img_Tab2_sub.setBackgroundResource(R.drawable.tab2_off);
			img_Tab3_sub.setBackgroundResource(R.drawable.tab3_off);
			img_Tab4_sub.setBackgroundResource(R.drawable.tab4_off);

			img_back1_sub.setBackgroundResource(R.drawable.tab_size_fixed);
			img_back1_sub.setEnabled(false);

			if ("Use the phone".equals("Use the phone")) {
				img_phone4_sub.setBackgroundResource(R.drawable.android_phonebutton);
			}
			StartCheck = 1;
		}

		// Stops and drops the WebView and hands the tab's URL to the static
		// A2_MainView_fragment.Hpdisplay. Then finish returns to the activity beneath this one.
		findViewById(R.id.img_btn_tab1_sub).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.i(TAG, "R.id.img_btn_tab1_sub: sub画面のTab1が押された");

				if ("Used in normal mode".equals("Used in normal mode")) {
					// webViewの読み込み停止
					web.stopLoading();
					// Setting web to null here lets onPause, which follows finish, skip a second
					// stopLoading.
					web = null;

					A2_MainView_fragment.Hpdisplay("http://app.flower-shop.example/tab1");
					Log.i(TAG,
							"MIN画面のTAB表示判定（A2_MainView_fragment.Hpdisplay）にTAB1が押されたことを通知します");
					Log.i(TAG, "sub画面を終了します");
					finish();

				} else {
					Log.i(TAG, "フッターTAB1に特殊モードが選択されています。");
					Log.i(TAG,
							"A11_Footer_Tab1_SpecialWebView_Activityを起動します。");

				}

			}
		});

		// Same steps as Tab1, with the tab2 URL.
		findViewById(R.id.img_btn_tab2_sub).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.i(TAG, "R.id.img_btn_tab2_sub: sub画面のTab2が押された");

				if ("Used in normal mode".equals("Used in normal mode")) {
					// webViewの読み込み停止
					web.stopLoading();
					web = null;
					A2_MainView_fragment.Hpdisplay("http://app.flower-shop.example/tab2");
					Log.i(TAG,
							"MIN画面のTAB表示判定（A2_MainView_fragment.Hpdisplay）にTAB2が押されたことを通知します");
					Log.i(TAG, "sub画面を終了します");
					finish();

				} else {
					Log.i(TAG, "フッターTAB2に特殊モードが選択されています。");
					Log.i(TAG,
							"A12_Footer_Tab2_SpecialWebView_Activityを起動します。");


					// webViewの読み込み停止
					web.stopLoading();
					web = null;


					final Intent intent2 = new Intent();
					intent2.setClassName(packageName_Current_sub,
							packageName_Current_sub+".A12_Footer_Tab2_SpecialWebView_Activity");
					intent2.putExtra(packageName_Current_sub+".imageUrl",
							"http://app.flower-shop.example/tab2");
					startActivity(intent2);


					Log.i(TAG, "sub画面を終了します");
					finish();

				}

			}
		});

		// Same steps as Tab1, with the tab3 URL.
		findViewById(R.id.img_btn_tab3_sub).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.i(TAG, "R.id.img_btn_tab3_sub: sub画面のTab3が押された");

				if ("Used in normal mode".equals("Used in normal mode")) {
					// webViewの読み込み停止
					web.stopLoading();
					web = null;

					A2_MainView_fragment.Hpdisplay("http://app.flower-shop.example/tab3");
					Log.i(TAG,
							"MIN画面のTAB表示判定（A2_MainView_fragment.Hpdisplay）にTAB3が押されたことを通知します");
					Log.i(TAG, "sub画面を終了します");
					finish();

				} else {
					Log.i(TAG, "フッターTAB3に特殊モードが選択されています。");
					Log.i(TAG,
							"A13_Footer_Tab3_SpecialWebView_Activityを起動します。");


					// webViewの読み込み停止
					web.stopLoading();
					web = null;

					final Intent intent3 = new Intent();
					intent3.setClassName(packageName_Current_sub,
							packageName_Current_sub+".A13_Footer_Tab3_SpecialWebView_Activity");
					intent3.putExtra(packageName_Current_sub+".imageUrl",
							"http://app.flower-shop.example/tab3");
					startActivity(intent3);

					Log.i(TAG, "sub画面を終了します");
					finish();


				}

			}
		});

		// Same steps as Tab1, with the tab4 URL.
		findViewById(R.id.img_btn_tab4_sub).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.i(TAG, "R.id.img_btn_tab4_sub: sub画面のTab4が押された");

				if ("Used in normal mode".equals("Used in normal mode")) {
					// webViewの読み込み停止
					web.stopLoading();
					web = null;

					A2_MainView_fragment.Hpdisplay("http://app.flower-shop.example/tab4");

					Log.i(TAG,
							"MIN画面のTAB表示判定（A2_MainView_fragment.Hpdisplay）にTAB4が押されたことを通知します");
					Log.i(TAG, "sub画面を終了します");
					finish();

				} else {
					Log.i(TAG, "フッターTAB4に特殊モードが選択されています。");
					Log.i(TAG,
							"A14_Footer_Tab4_SpecialWebView_Activityを起動します。");


					// webViewの読み込み停止
					web.stopLoading();
					web = null;

					final Intent intent4 = new Intent();
					intent4.setClassName( packageName_Current_sub,
							packageName_Current_sub+".A14_Footer_Tab4_SpecialWebView_Activity");
					intent4.putExtra(packageName_Current_sub+".imageUrl",
							"http://app.flower-shop.example/tab4");
					startActivity(intent4);


					Log.i(TAG, "sub画面を終了します");
					finish();



				}

			}
		});





		// Stops any load in progress, then reloads str, the URL this screen was opened with.
		findViewById(R.id.img_Btn_headerSpace2_sub).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.i(TAG, "R.id.img_Btn_headerSpace2_sub:sub画面のヘッダー TAB2が押された");
				// webViewの読み込み停止
				web.stopLoading();
				Log.i(TAG, "R.id.img_Btn_headerSpace2_sub:WebViewの再読込を行います");
				web.loadUrl(str);
			}
		});

		// Identical to the headerSpace2 button: stops loading and reloads str.
		findViewById(R.id.img_Btn_headerSpace3_sub).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.i(TAG, "R.id.img_Btn_headerSpace3_sub:sub画面のヘッダー TAB3が押された");

				// webViewの読み込み停止
				web.stopLoading();
				Log.i(TAG, "R.id.img_Btn_headerSpace3_sub:WebViewの再読込を行います");
				web.loadUrl(str);
			}
		});




		if ("Use the phone".equals("Use the phone")) {
			// ACTION_DIAL opens the dialer with the number filled in and leaves placing the call
			// to the user, so no call permission is needed. Opening the dialer pauses this
			// activity, and onPause then finishes it.
			findViewById(R.id.img_Btn_phoneButton4_sub).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Log.i(TAG, "R.id.img_Btn_phoneButton4_sub:sub画面のヘッダー TAB4が押された");

					Intent intent = new Intent(Intent.ACTION_DIAL,
							Uri.parse("tel:0000000000"));
					startActivity(intent);

				}
			});
		}

	}

	/**
	 * Finishing on every pause means any departure closes this screen, whether by home, another
	 * app or the dialer. A later launch creates a new instance with StartCheck back at 0.
	 */
	@Override
	public void onPause() {
		super.onPause();
		Log.i(TAG, "onPause():onPause:アプリが隠されました");
		if (null != web) {
			// webViewの読み込み停止
			web.stopLoading();
			web = null;
		}

		Log.i(TAG, "アクティビティを終了します");
		// 画面を終了
		finish();

	}

	/**
	 * Only logs; because onPause already called finish, the activity is on its way to onDestroy.
	 */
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
