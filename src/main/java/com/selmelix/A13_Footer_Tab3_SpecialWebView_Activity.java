/*
 * Shows one web page, whose address arrives as an intent extra, in a WebView framed by a four-tab
 * footer, a back button, two header buttons and a call button. onCreate reads the address and
 * configures the WebView. It also installs a WebViewClient that toggles the progress bar and back
 * button on each page start, and sends each clicked link by scheme, file ending or address prefix
 * to the dialer, a video or image viewer, another app, or back into this WebView. onStart then
 * looks up the buttons and attaches handlers that reload, step back in history, or stop the
 * WebView and hand a tab address to A2_MainView_fragment or another activity before finishing.
 * StartCheck is the one piece of state shared between the lifecycle methods and the link handling.
 */
package com.selmelix;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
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

import java.lang.reflect.Field;
import java.net.URISyntaxException;

/**
 * Every screen change stops the WebView and finishes this activity, and onPause finishes it too,
 * so an instance lives only while it is in front.
 */
public class A13_Footer_Tab3_SpecialWebView_Activity extends Activity {
	
	/**
	 * Must run before onStart, because it assigns the WebView, the progress bar and the package
	 * name that the click handlers in onStart use.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.footer_tab3_specialwebview);

		// The package name is the prefix of the intent extra key and of the class names of the
		// activities started below, so every screen reads and writes the address under the same
		// key.
		packageName_Current_sub_Footer_Tab3_Sp =  this.getPackageName();
		Log.i(TAG, "onStart():現在のパッケージ名:" +packageName_Current_sub_Footer_Tab3_Sp);

		// intentオブジェクト取得とURLを変数へ代入
		Intent intent = getIntent();
		if(intent != null){        //NullPointerExceptionを防ぐために必要
			// The key is the package name plus ".imageUrl", the same one this activity uses when
			// it starts other screens. The value read here is also the address that the Tab3
			// button reloads.
			str_Footer_Tab3_Sp = intent.getStringExtra(packageName_Current_sub_Footer_Tab3_Sp + ".imageUrl");

			//WebViewを表示する準備

			//WEBVIEWの設定
			web_Footer_Tab3_Sp = (WebView)findViewById(R.id.webView_sub_footer_tab3_sp);
			web_Footer_Tab3_Sp.setWebViewClient(new WebViewClient());
			//プログレス画面の設定
			pb_sub_Footer_Tab3_Sp = (ProgressBar) findViewById(R.id.progressBar1_sub_footer_tab3_sp);

			WebSettings settings = web_Footer_Tab3_Sp.getSettings();//インスタンス生成
			settings.setJavaScriptEnabled(true);//javascriptを許可する
			settings.setPluginState(WebSettings.PluginState.ON);//WebViewにFlash有効
			settings.setSupportMultipleWindows(false);//Windowの複製を不許可にする
			settings.setDomStorageEnabled(true); //localStorageを有効にする
			settings.setAllowFileAccess(true); //ローカルファイルの利用を許可する
			settings.setJavaScriptCanOpenWindowsAutomatically(true);//window.open()で開けるウィンドウを許可する。
			settings.setAppCacheEnabled(true);//Cache有効
			settings.getUserAgentString();//UserAgentを返す

			// useragent_Next is a fixed local string that does not match the tested text, so the
			// WebView keeps its default user agent.
			String useragent_Next ="It does not set user agent.";
			// ユーザーエージェントを設定する
			if ("Configure the user agent".equals(useragent_Next)) {
				Log.i(TAG, "onStart():ユーザーエージェントが設定されています。");
				settings.getUserAgentString();
				settings.setUserAgentString("Example corp");//setUserAgentString()：ユーザーエージェント文字列を配置

			}

			// cashe_Next does not match the tested text either, so this block is skipped and the
			// cache settings stay as set above.
			String cashe_Next ="It does not record caches";
			if ("Record the cache".equals(cashe_Next)) {
				Log.i(TAG, "onCreate()：キャッシュの記録を削除します。");
				web_Footer_Tab3_Sp.clearCache(true);
				//キャッシュさせる
				Log.i(TAG, "onCreate()：キャッシュが記録されます。");
				settings.setAppCacheEnabled(true);//キャッシュの使用：有効

				// 8*1024*1024 = 8,388,608 bytes, an 8 MiB cap on the app cache.
				settings.setAppCacheMaxSize(8*1024*1024);//setAppCacheMaxSize：キャッシュファイルの上限値をセットします。

				// LOAD_CACHE_ELSE_NETWORK serves a cached copy even when it has expired, and goes
				// to the network only on a cache miss.
				settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
			}

			//WebChromeClientを設定する
			web_Footer_Tab3_Sp.setWebChromeClient(new WebChromeClient());
			// アドレスの表示

			web_Footer_Tab3_Sp.loadUrl(str_Footer_Tab3_Sp);
			// Zoom_Next matches the tested text, so built-in zoom is always turned on; the branch
			// below only decides how the on-screen zoom buttons are hidden.
			String Zoom_Next = "Use the zoom function";
			// ズーム機能が有り
			if ("Use the zoom function".equals(Zoom_Next)) {
				Log.i(TAG, "onStart():ズーム機能が有効に設定されています。");
				web_Footer_Tab3_Sp.getSettings().setBuiltInZoomControls(true);
				// From Honeycomb on, setDisplayZoomControls(false) keeps pinch zoom while hiding
				// the buttons.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
					// Hide zoom buttons
					settings.setDisplayZoomControls(false);
				} else {
					// Hide zoom buttons via reflection on older versions
					try {
						// Older versions have no such setter, so the settings object's own field
						// is set through reflection. If the field is missing or not writable, the
						// catch turns built-in zoom off entirely, which removes pinch zoom as
						// well.
						final Field mBuiltInZoomControls = settings.getClass().getDeclaredField("mBuiltInZoomControls");
						mBuiltInZoomControls.setAccessible(true);
						mBuiltInZoomControls.set(settings, false);
					} catch (Exception e) {
						settings.setBuiltInZoomControls(false);
					}
				}
			}
		}

		//Webviewの挙動を決めます。
		web_Footer_Tab3_Sp.setWebViewClient(new WebViewClient() {
			// WebViewの各種イベントをオーバーライドしてイベントにフックします
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				// Runs for each page load, including steps made by goBack. It relies on onStart
				// having already assigned img_back1 and img_Btn_back.
				super.onPageStarted(view, url, favicon);
				Log.i(TAG, "onPageStarted");

				// Shown here and hidden again in onPageFinished, so it stays visible for the whole
				// load.
				pb_sub_Footer_Tab3_Sp.setVisibility(View.VISIBLE);//プログレス表示設定

				// タブのトップページでは戻るボタンを非表示にする
				if(     url.equals("http://app.shop-site.example/tab1")||
						url.equals("http://app.shop-site.example/tab2")||
						url.equals("http://app.shop-site.example/tab3")||
						url.equals("http://app.shop-site.example/tab4")||
						url.equals("http://static.panolabo.com/74/671/54720190906102/index.html")){
					// The match is on the exact string, so only the four tab top pages and the VR
					// page hide the back button. The same address with a trailing slash or a query
					// string counts as any other page and shows the button.
					Log.i(TAG, "バックボタン制御動作:バックボタン判定:バックボタン非表示");

					img_back1_sub_Footer_Tab3_Sp.setBackgroundResource(R.drawable.tab_size_fixed);//背景変更
					Log.i(TAG, "バックボタン制御動作:バックボタン判定:レイアウト設定で非表示");

					// GONE takes the button out of the layout, and disabling it also blocks clicks
					// while it is hidden.
					img_Btn_back_sub_Footer_Tab3_Sp.setVisibility(View.GONE);
					Log.i(TAG, "バックボタン制御動作:バックボタン反応:非反応");
					img_Btn_back_sub_Footer_Tab3_Sp.setEnabled(false);//バックボタンを非反応にする


				}else{
					Log.i(TAG, "バックボタン制御動作:バックボタン判定:バックボタン表示");
					img_back1_sub_Footer_Tab3_Sp.setBackgroundResource(R.drawable.android_backbutton);//バック画像を表示します。
					Log.i(TAG, "バックボタン制御動作:バックボタン判定:レイアウト設定で表示");

					img_Btn_back_sub_Footer_Tab3_Sp.setVisibility(View.VISIBLE);//戻るボタンを表示します。
					Log.i(TAG, "バックボタン制御動作:バックボタン反応:反応");

					img_Btn_back_sub_Footer_Tab3_Sp.setEnabled(true);
				}
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				// INVISIBLE keeps the bar's layout space, so hiding it does not shift the page.
				super.onPageFinished(view, url);
				Log.i(TAG, "onPageFinished");
				// ロード処理が終了したらプログレス表示を消す
				pb_sub_Footer_Tab3_Sp.setVisibility(View.INVISIBLE);
 			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// App_Check is a fixed string that differs from the tested text, so every debug
				// log guarded by it in this method is skipped.
				String App_Check = "App completed";
				if (("App production midway".equals(App_Check))) {
					Log.i(TAG, "shouldOverrideUrl判定開始:"+url);
				}

				/*URLの末尾3文字（拡張子）で振り分ける*/
				String suffix = url.substring(url.length() - 3,url.length());

				// suffix holds the url's last three characters, so the url needs at least three of
				// them. A link ending in clip.mp4 gives "mp4", while photo.JPG gives "JPG", which
				// matches no branch because the comparison is case-sensitive. tel: is tested
				// first, so a phone link is never judged by its ending.
				if(url.startsWith("tel:")){
					if (("App production midway".equals(App_Check))) {
						Log.i(TAG, "tel判定:"+url);
					}
					// ACTION_VIEW on a tel: address is handled by a dialer or calling app.
					// Returning true keeps the WebView from loading it, even when no app was
					// found.
					Intent intent_phone =
							new Intent(Intent.ACTION_VIEW, Uri.parse(url));

					try {
						startActivity(intent_phone);
					} catch (ActivityNotFoundException e) {
						Log.i(TAG, "このリンクを開けるアプリがありません:" + url);
					}

					return true;

				}else if(suffix.equals("mp4") ){
					try {
						if (("App production midway".equals(App_Check))) {
							Log.i(TAG, "mp4判定:"+url);
						}
						//動画をクリックした時に動画再生アプリが立ち上がる。
						Intent  i1 = Intent.parseUri(url,Intent.URI_INTENT_SCHEME);
						// parseUri with URI_INTENT_SCHEME also accepts intent: syntax. Adding
						// BROWSABLE and clearing the component and selector means only activities
						// that accept browsable links can receive it, never a component named
						// inside the link.
						i1.addCategory(Intent.CATEGORY_BROWSABLE);
						i1.setComponent(null);
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
							i1.setSelector(null);
						}
						// On success, true stops the WebView from loading the video itself. A
						// parse failure or a missing player falls through to the code below
						// instead.
						startActivity(i1);
						// 外部アプリで再生する場合は、WebViewでは読み込まない
						return true;

					}catch(URISyntaxException u){
						u.printStackTrace();
					}catch(ActivityNotFoundException e){
						// 再生できるアプリがない場合は、WebViewで表示する
						Log.i(TAG, "動画を再生できるアプリがないため、WebViewで表示します:" + url);
					}
					if(url.equals("It does not authenticate the stamp card")){//スタンプアドレスをキャッチする
						if (("App production midway".equals(App_Check))) {
							Log.i(TAG, "スタンプカードをアドレスをキャッチ:"+url);
						}
						web_Footer_Tab3_Sp.loadUrl("It does not authenticate the stamp card");//スタンプカードのアドレスを表示させる。
						return false;
					}else{
						// The video is loaded into this WebView directly, and true is returned so
						// the default handling does not load it a second time.
						web_Footer_Tab3_Sp.loadUrl(url);//それ以外のアドレスは、連携する
						if (("App production midway".equals(App_Check))) {
							Log.i(TAG, "setWebChromeClient:"+url);
						}

						return true;
					}
				}else if(suffix.equals("png") || suffix.equals("jpg")){
					// Images open in A8_Sub2Activity, found by class name under this package, with
					// the image address under the same ".imageUrl" key this activity reads in
					// onCreate.
					Intent intent = new Intent();
					intent.setClassName(packageName_Current_sub_Footer_Tab3_Sp, packageName_Current_sub_Footer_Tab3_Sp + ".A8_Sub2Activity");
					intent.putExtra(packageName_Current_sub_Footer_Tab3_Sp + ".imageUrl", url);
					startActivity(intent);
					return true;					//画像はA8_Sub2Activityで表示する

				}else if(suffix.equals("pdf")){
					// PDFs go to whatever app handles ACTION_VIEW for the address. The WebView
					// never loads them, so without a viewer only the log line remains.
					Log.i(TAG, "pdf確認     intent判定:"+url);
					Log.i(TAG, "アプリ外で動作をキャッチ:"+url);
					Log.i(TAG, "外部view動作__________:"+url);
					Intent intent_com =
							new Intent(Intent.ACTION_VIEW, Uri.parse(url));

					try {
						startActivity(intent_com);
					} catch (ActivityNotFoundException e) {
						Log.i(TAG, "このリンクを開けるアプリがありません:" + url);
					}

					return true;

				}else if(url.startsWith(url_base_App_Internal_Action) || url.startsWith("null") || url.startsWith("null") ||url.startsWith("null") ){
					if (("App production midway".equals(App_Check))) {
						Log.i(TAG, "ポイント１　intent判定:"+url);
						Log.i(TAG, "アプリ内で動作をキャッチ:"+url);
						Log.i(TAG, "アプリ内で作動:"+url);
					}

					web_Footer_Tab3_Sp.loadUrl(url);//表示する。
					return true;
				}else if(url.startsWith("https://www.facebook.com/")){//facebookのページ
						// The shared text is the address of the page currently shown, not the
						// clicked link, cut before the first "type=B". For example, X?id=5&type=B2
						// gives X?id=5&, and an address without the marker is shared whole.
						String url_Main_Share = web_Footer_Tab3_Sp.getUrl();//メイン画面のアドレスを返す
						String[] url_Share_ary = url_Main_Share.split("type=B");//type=Bより前の部分を取り出す
						boolean resolved = false;
						Intent i3 = new Intent(android.content.Intent.ACTION_SEND);
						i3.setType("text/plain");
						i3.putExtra(Intent.EXTRA_TEXT, url_Share_ary[0]);

						// Among activities that accept a plain-text ACTION_SEND, the first whose
						// package starts with the checked prefix is targeted directly, so no
						// chooser appears. If none is installed, the clicked link is opened with
						// ACTION_VIEW instead.
						for (ResolveInfo resolveInfo : getPackageManager().queryIntentActivities(i3, PackageManager.MATCH_DEFAULT_ONLY)) {
							if (resolveInfo.activityInfo.packageName.startsWith("com.facebook.katana")) {
								i3.setClassName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name);
								resolved = true;
								break;
							}
						}
						if (resolved) {
							startActivity(i3);
							return true;
						}else {
							Intent i4 = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
							try {
								startActivity(i4);
							} catch (ActivityNotFoundException e) {
								Log.i(TAG, "このリンクを開けるアプリがありません:" + url);
							}

							if (("App production midway".equals(App_Check))) {
								Log.d(TAG, "resolved i:" + url);
							}
							return true;
						}

				}else if(url.startsWith(url_base_App_Internal_Action) || url.startsWith("null") || url.startsWith("null") || url.startsWith("null") ){
					if (("App production midway".equals(App_Check))) {
						Log.i(TAG, "ポイント2　intent判定_:"+url);
						Log.i(TAG, "アプリ内で動作をキャッチ:"+url);
						Log.i(TAG, "アプリ内で作動________:"+url);
					}
					web_Footer_Tab3_Sp.loadUrl(url);//表示する。
					return false;

				}else if(url.startsWith("null") || url.startsWith("null") || url.startsWith("null") || url.startsWith("null") ){
					if (("App production midway".equals(App_Check))) {
						Log.i(TAG, "アプリ外で動作をキャッチ:"+url);
						Log.i(TAG, "外部view動作__________:"+url);
					}

					Intent intent2 =
							new Intent(Intent.ACTION_VIEW, Uri.parse(url));

					startActivity(intent2);

					return true;
				}else if(url.startsWith(url_base_Stamp_Check)){
					if (("App production midway".equals(App_Check))) {
						Log.i(TAG, "スタンプカードのアドレスをキャッチ:"+url);
					}
					return false;

				}else{
					// Handles every other link. When StartCheck is 2, the link is dropped once,
					// returning true with nothing loaded, and StartCheck falls to 1; at any other
					// value it is opened outside the app. VR_Check matches its tested text, so
					// this rule always applies.
					Log.i(TAG, "shouldOverrideUrlLoading():StartCheck(アプリ初回起動確認)の値を確認します。");
					Log.i(TAG, "shouldOverrideUrlLoading():StartCheck:"+ StartCheck );
					String VR_Check = "Use the VR360";
					if(VR_Check.equals("Use the VR360")){
						if(StartCheck == 2){
							Log.i(TAG, "360VRとアプリ初回起動確が確認されました。");
							Log.i(TAG, "TAB1（ゼロリフレッシュ）を回避するため外部ブラウザで表示する動作を回避します。");
							StartCheck=1;
							Log.i(TAG, "shouldOverrideUrlLoading():StartCheck:"+ StartCheck );
							Log.i(TAG, "shouldOverrideUrlLoading():StartCheck(アプリ初回起動確認)の値を 1 に変更します。");
						}else{//それ以外は外部ブラウザで表示する
							Log.i(TAG, "shouldOverrideUrlLoading():外部ブラウザで表示する処理を行います。");
							// A missing handler is caught and logged. True is returned either way,
							// so the WebView itself never loads these links.
							Intent intent_background =
									new Intent(Intent.ACTION_VIEW, Uri.parse(url));

							try {
								startActivity(intent_background);
							} catch (ActivityNotFoundException e) {
								Log.i(TAG, "このリンクを開けるアプリがありません:" + url);
							}
						}
					}
					if (("App production midway".equals(App_Check))) {
						Log.i(TAG, "問題のIntent:"+url);
						Log.i(TAG, "A0_Prifixの表記が間違っている可能性:url_base_App_Internal_Actionに"+url+"は表記されておりますか？");
						Log.i(TAG, "A0_Prifixの表記が間違っている可能性:または、http://アドレス名.com/の表記をお試しください。");
					}
					return true;
				}
			}
		});
	}
	//*************************************************************************************
	//画像のIDを宣言
	//*************************************************************************************	/*ポイント1	画像のIDを宣言 	*/
	public ImageView img_Tab1_sub_Footer_Tab3_Sp;/*ポイント2	タブ画像	*/
	public ImageView img_Tab2_sub_Footer_Tab3_Sp;/*ポイント2	タブ画像	*/
	public ImageView img_Tab3_sub_Footer_Tab3_Sp;/*ポイント2	タブ画像	*/
	public ImageView img_Tab4_sub_Footer_Tab3_Sp;/*ポイント2	タブ画像	*/
	/**
	 * Image behind the back button; onPageStarted swaps its background between the back arrow and
	 * a fixed-size placeholder.
	 */
	public ImageView img_back1_sub_Footer_Tab3_Sp;/*ポイント3	戻るボタン画像	*/
	public ImageView img_phone4_sub_Footer_Tab3_Sp;/*ポイント	電話画像	*/

	public ImageButton img_Btn_Tab1_sub_Footer_Tab3_Sp;/*ポイント5	ボタン	*/
	public ImageButton img_Btn_Tab2_sub_Footer_Tab3_Sp;/*ポイント5	ボタン	*/
	public ImageButton img_Btn_Tab3_sub_Footer_Tab3_Sp;/*ポイント5	ボタン	*/
	public ImageButton img_Btn_Tab4_sub_Footer_Tab3_Sp;/*ポイント5	ボタン	*/
	/**
	 * Hidden and disabled on tab top pages by onPageStarted; a click steps back through the
	 * WebView history.
	 */
	public ImageButton img_Btn_back_sub_Footer_Tab3_Sp;	/*ポイント5	戻るボタン	*/
	public ImageButton img_Btn_headerSpace2_sub_Footer_Tab3_Sp;/*ポイント5	ボタン	*/
	public ImageButton img_Btn_headerSpace3_sub_Footer_Tab3_Sp;/*ポイント5	ボタン	*/
	public ImageButton img_Btn_phoneButton4_sub_Footer_Tab3_Sp;/*ポイント	電話ボタン	*/
	/**
	 * Log tag taken from A0_Prefix.Class_NameA13.
	 */
	String TAG = A0_Prefix.Class_NameA13;
	/**
	 * 0 until onStart first styles the footer, then 1. A value of 2 makes shouldOverrideUrlLoading
	 * skip one external open and reset it to 1.
	 */
	public	int 	StartCheck=0;					//0=初回起動



	// アプリ内で表示するアドレス
	private final static String url_base_App_Internal_Action = "http://app.shop-site.example/";
	// スタンプカードのアドレス
	private final static String url_base_Stamp_Check = "http://app.shop-site.example/stamp/";



	private String url = "http://static.panolabo.com/74/671/54720190906102/index.html";
	/**
	 * Set in onCreate; each handler that leaves the screen, and onPause, stop it and then set this
	 * to null.
	 */
	public WebView web_Footer_Tab3_Sp = null;
	/**
	 * Start address from the intent; the Tab3 button reloads it.
	 */
	public String str_Footer_Tab3_Sp = null;

	ProgressBar pb_sub_Footer_Tab3_Sp; // プログレス表示

	private String packageName_Current_sub_Footer_Tab3_Sp = null;

	/**
	 * Looks up the footer and header views on every start, restyles them only while StartCheck is
	 * 0, and attaches all click listeners anew.
	 */
	@Override
	public void onStart() {
		super.onStart();

		//*************************************************************************************
		//画像パーツ設定
		//*************************************************************************************

		/*ポイント5	IDと画像を連携させる	*/
		img_Btn_Tab1_sub_Footer_Tab3_Sp =  (ImageButton)findViewById(R.id.img_btn_tab1_sub_footer_tab3_sp);
		img_Btn_Tab2_sub_Footer_Tab3_Sp =  (ImageButton)findViewById(R.id.img_btn_tab2_sub_footer_tab3_sp);
		img_Btn_Tab3_sub_Footer_Tab3_Sp =  (ImageButton)findViewById(R.id.img_btn_tab3_sub_footer_tab3_sp);
		img_Btn_Tab4_sub_Footer_Tab3_Sp =  (ImageButton)findViewById(R.id.img_btn_tab4_sub_footer_tab3_sp);

		img_Btn_back_sub_Footer_Tab3_Sp =  (ImageButton)findViewById(R.id.img_Btn_backButton1_sub_footer_tab3_sp);
		img_Btn_headerSpace2_sub_Footer_Tab3_Sp =  (ImageButton)findViewById(R.id.img_Btn_headerSpace2_sub_footer_tab3_sp);
		img_Btn_headerSpace3_sub_Footer_Tab3_Sp =  (ImageButton)findViewById(R.id.img_Btn_headerSpace3_sub_footer_tab3_sp);

		// Phone_Check and its copies below are fixed strings that match, so the call button and
		// its image are always looked up and wired.
		String Phone_Check = "Use the phone";
		if(Phone_Check.equals("Use the phone")) {
			img_Btn_phoneButton4_sub_Footer_Tab3_Sp = (ImageButton) findViewById(R.id.img_Btn_phoneButton4_sub_footer_tab3_sp);
		}

		/*ポイント5	IDと画像を連携させる	*/
		img_Tab1_sub_Footer_Tab3_Sp =  (ImageView)findViewById(R.id.img_tab1_sub_footer_tab3_sp);
		img_Tab2_sub_Footer_Tab3_Sp =  (ImageView)findViewById(R.id.img_tab2_sub_footer_tab3_sp);
		img_Tab3_sub_Footer_Tab3_Sp =  (ImageView)findViewById(R.id.img_tab3_sub_footer_tab3_sp);
		img_Tab4_sub_Footer_Tab3_Sp =  (ImageView)findViewById(R.id.img_tab4_sub_footer_tab3_sp);
		img_back1_sub_Footer_Tab3_Sp =  (ImageView)findViewById(R.id.img_View_backButton1_sub_footer_tab3_sp);

		String Phone_Check1 = "Use the phone";
		if(Phone_Check1.equals("Use the phone")) {
			img_phone4_sub_Footer_Tab3_Sp = (ImageView) findViewById(R.id.img_View_phoneButton4_sub_footer_tab3_sp);
		}

		// Runs only on the first start: Tab3 is shown as selected and the back image becomes the
		// placeholder. Setting StartCheck to 1 then keeps a later onStart from resetting the
		// images onPageStarted has changed.
		if(StartCheck ==0) {
			img_Tab1_sub_Footer_Tab3_Sp.setBackgroundResource(R.drawable.tab1_off);
			img_Tab2_sub_Footer_Tab3_Sp.setBackgroundResource(R.drawable.tab2_off);
			img_Tab3_sub_Footer_Tab3_Sp.setBackgroundResource(R.drawable.tab3_on);//Tab3を選択状態にする
			img_Tab4_sub_Footer_Tab3_Sp.setBackgroundResource(R.drawable.tab4_off);

			img_back1_sub_Footer_Tab3_Sp.setBackgroundResource(R.drawable.tab_size_fixed);//背景変更
			img_back1_sub_Footer_Tab3_Sp.setEnabled(false);//バックボタンを非反応にする
			String Phone_Check2 = "Use the phone";
			if(Phone_Check2.equals("Use the phone")) {
				img_phone4_sub_Footer_Tab3_Sp.setBackgroundResource(R.drawable.android_phonebutton);//電話ボタン
			}
			StartCheck=1;//初期設定済み
		}

		//*************************************************************************************
		//通常モードの画面遷移制御
		//*************************************************************************************
		//フッターTAB1の遷移
		findViewById(R.id.img_btn_tab1_sub_footer_tab3_sp).setOnClickListener(new View.OnClickListener() {
			// 画像のボタンを押した時に呼ばれる関数
			@Override
			public void onClick(View v) {
				// The mode text matches, so the normal branch runs: the WebView stops, Hpdisplay
				// receives the Tab1 top address, and this activity finishes. The else branch only
				// logs.
				String tab_Soutien_ka ="Used in normal mode";
				if(tab_Soutien_ka.equals("Used in normal mode")){

					Log.i(TAG, "R.id.img_btn_tab1_sub: sub画面のTab1が押された");

					// Loading is stopped before the reference is cleared, because once it is null
					// this activity can no longer reach the WebView to stop it.
					web_Footer_Tab3_Sp.stopLoading();
					web_Footer_Tab3_Sp=null;
					A2_MainView_fragment.Hpdisplay("http://app.shop-site.example/tab1");
					Log.i(TAG, "MIN画面のTAB表示判定（A2_MainView_fragment.Hpdisplay）にTAB1が押されたことを通知します");
					Log.i(TAG, "sub画面を終了します");
					finish();
				}else{
					Log.i(TAG, "フッターTAB1に特殊モードが選択されています。");
					Log.i(TAG, "A11_Footer_Tab1_SpecialWebView_Activityを起動します。");
				}
			}
		});

		//フッターTAB2の遷移
		findViewById(R.id.img_btn_tab2_sub_footer_tab3_sp).setOnClickListener(new View.OnClickListener() {
			// 画像のボタンを押した時に呼ばれる関数
			@Override
			public void onClick(View v) {
				// The same handoff as Tab1, with the Tab2 address; the unused branch would instead
				// start A12_Footer_Tab2_SpecialWebView_Activity with that address under the shared
				// key.
				String tab_Soutien_ka ="Used in normal mode";
				if(tab_Soutien_ka.equals("Used in normal mode")){

					Log.i(TAG, "R.id.img_btn_tab2_sub: sub画面のTab2が押された");

					web_Footer_Tab3_Sp.stopLoading();
					web_Footer_Tab3_Sp=null;
					A2_MainView_fragment.Hpdisplay("http://app.shop-site.example/tab2");
					Log.i(TAG, "MIN画面のTAB表示判定（A2_MainView_fragment.Hpdisplay）にTAB1が押されたことを通知します");
					Log.i(TAG, "sub画面を終了します");
					finish();
				}else{
					Log.i(TAG, "フッターTAB2に特殊モードが選択されています。");
					Log.i(TAG, "A12_Footer_Tab2_SpecialWebView_Activityを起動します。");
					web_Footer_Tab3_Sp.stopLoading();
					web_Footer_Tab3_Sp=null;
					Intent intent = new Intent();
					intent.setClassName(packageName_Current_sub_Footer_Tab3_Sp, packageName_Current_sub_Footer_Tab3_Sp + ".A12_Footer_Tab2_SpecialWebView_Activity");
					intent.putExtra(packageName_Current_sub_Footer_Tab3_Sp + ".imageUrl", "http://app.shop-site.example/tab2");
					startActivity(intent);
					Log.i(TAG, "A13_Footer_Tab3_SpecialWebView_Activity画面を終了します");
					finish();
				}
			}
		});

		//フッターTAB3：再読込
		findViewById(R.id.img_btn_tab3_sub_footer_tab3_sp).setOnClickListener(new View.OnClickListener() {
			// 画像のボタンを押した時に呼ばれる関数
			@Override
			public void onClick(View v) {
				Log.i(TAG, "R.id.img_btn_tab3_sub: sub画面のTab3が押された");
				Log.i(TAG, "R.id.img_btn_tab3_sub_footer_tab3_sp:WebViewの再読込を行います");
				// Loads the start address from the intent rather than the page now shown, which
				// adds a history entry, so the back button can still return to the earlier page.
				web_Footer_Tab3_Sp.loadUrl(str_Footer_Tab3_Sp);//最初のアドレスを再読込します
			}
		});

		//フッターTAB4の遷移
		findViewById(R.id.img_btn_tab4_sub_footer_tab3_sp).setOnClickListener(new View.OnClickListener() {
			// 画像のボタンを押した時に呼ばれる関数
			@Override
			public void onClick(View v) {
				// The same handoff as Tab1, with the Tab4 address; the unused branch would start
				// A14_Footer_Tab4_SpecialWebView_Activity instead.
				String tab_Soutien_ka ="Used in normal mode";
				if(tab_Soutien_ka.equals("Used in normal mode")){

					Log.i(TAG, "R.id.img_btn_tab4_sub: sub画面のTab4が押された");

					web_Footer_Tab3_Sp.stopLoading();
					web_Footer_Tab3_Sp=null;
					A2_MainView_fragment.Hpdisplay("http://app.shop-site.example/tab4");
					Log.i(TAG, "MIN画面のTAB表示判定（A2_MainView_fragment.Hpdisplay）にTAB4が押されたことを通知します");
					Log.i(TAG, "sub画面を終了します");
					finish();
				}else{
					Log.i(TAG, "フッターTAB1に特殊モードが選択されています。");
					Log.i(TAG, "A14_Footer_Tab4_SpecialWebView_Activityを起動します。");
					web_Footer_Tab3_Sp.stopLoading();
					web_Footer_Tab3_Sp=null;
					Intent intent = new Intent();
					intent.setClassName(packageName_Current_sub_Footer_Tab3_Sp, packageName_Current_sub_Footer_Tab3_Sp + ".A14_Footer_Tab4_SpecialWebView_Activity");
					intent.putExtra(packageName_Current_sub_Footer_Tab3_Sp + ".imageUrl", "http://app.shop-site.example/tab4");
					startActivity(intent);
					Log.i(TAG, "A13_Footer_Tab3_SpecialWebView_Activity画面を終了します");
					finish();
				}
			}
		});

		//電話画面に遷移
		String Phone_Check6 = "Use the phone";
		if(Phone_Check6.equals("Use the phone")) {
			findViewById(R.id.img_Btn_phoneButton4_sub_footer_tab3_sp).setOnClickListener(new View.OnClickListener() {
				// 画像のボタンを押した時に呼ばれる関数
				@Override
				public void onClick(View v) {
					Log.i(TAG, "R.id.img_Btn_phoneButton4_sub:sub画面のヘッダー TAB4が押された");
					// ACTION_DIAL only fills in the dialer with the fixed number, and the user
					// still places the call.
					Intent	intent_phone =
							new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "0000000000"));

					startActivity(intent_phone);
				}
			});
		}


		//*************************************************************************************
		//戻るボタン制御動作
		//*************************************************************************************
		findViewById(R.id.img_Btn_backButton1_sub_footer_tab3_sp).setOnClickListener(new View.OnClickListener() {
			// 戻るボタンを押すと、一つ前の履歴へ戻る
			@Override
			public void onClick(View v) {
				Log.i(TAG, "img_Btn_backButton1_sub_footer_tab3_sp:img_Btn_backButton1_sub_footer_tab3_spが押された");
				// canGoBack guards goBack, so on the first page of the history the button does
				// nothing. Back_Url is read only for a debug log that App_Check keeps off.
				if (web_Footer_Tab3_Sp.canGoBack()){
					String Back_Url = web_Footer_Tab3_Sp.getUrl();//現在のUrlを返す
					String App_Check = "App completed";
					if (("App production midway".equals(App_Check))) {
						Log.v(TAG, "backButtonアドレス"+ Back_Url );
					}
					web_Footer_Tab3_Sp.goBack();
				}
			}
		});

		//*************************************************************************************
		//ヘッダーボタンの制御動作
		//*************************************************************************************
		findViewById(R.id.img_Btn_headerSpace2_sub_footer_tab3_sp).setOnClickListener(new View.OnClickListener() {
			// TAB2をクリックした時に呼ばれる関数
			@Override
			public void onClick(View v) {

				Log.i(TAG, "R.id.img_Btn_headerSpace2_sub_footer_tab3_sp:A13_Footer_Tab3_SpecialWebView_Activity画面のヘッダー TAB2が押された");
				// VR_Check_next matches, so this header button stops the WebView, opens
				// A7_SubActivity with the fixed VR page address, and finishes; the Tab1 handoff in
				// the else branch does not run.
				String VR_Check_next = "Use the VR360";
				if(VR_Check_next.equals("Use the VR360")){
					/*ポイント1	VR画面を表示する	*/
					web_Footer_Tab3_Sp.stopLoading();
					web_Footer_Tab3_Sp=null;

					Intent intent = new Intent();
					intent.setClassName(packageName_Current_sub_Footer_Tab3_Sp, packageName_Current_sub_Footer_Tab3_Sp + ".A7_SubActivity");
					intent.putExtra(packageName_Current_sub_Footer_Tab3_Sp + ".imageUrl", "http://static.panolabo.com/74/671/54720190906102/index.html");
					startActivity(intent);
					Log.i(TAG, "A13_Footer_Tab3_SpecialWebView_Activity画面を終了します");
					finish();

				}else{/*ポイント2	TAB1のMIN画面表示	*/
					web_Footer_Tab3_Sp.stopLoading();
					web_Footer_Tab3_Sp=null;
					A2_MainView_fragment.Hpdisplay("http://app.shop-site.example/tab1");
					Log.i(TAG, "MIN画面のTAB表示判定（A2_MainView_fragment.Hpdisplay）にTAB1が押されたことを通知します");
					Log.i(TAG, "sub画面を終了します");
					finish();

				}
			}
		});

		findViewById(R.id.img_Btn_headerSpace3_sub_footer_tab3_sp).setOnClickListener(new View.OnClickListener() {
			// TAB3をクリックした時に呼ばれる関数
			@Override
			public void onClick(View v) {
				Log.i(TAG, "R.id.img_Btn_headerSpace3_sub_footer_tab3_sp:A13_Footer_Tab3_SpecialWebView_Activity画面のヘッダー TAB3が押された");
				// Same handoff as the TAB2 header button: the VR page opens in A7_SubActivity and
				// this activity finishes.
				String VR_Check_next = "Use the VR360";
				if(VR_Check_next.equals("Use the VR360")){
					/*ポイント1	VR画面を表示する	*/

					web_Footer_Tab3_Sp.stopLoading();
					web_Footer_Tab3_Sp=null;

					Intent intent = new Intent();
					intent.setClassName(packageName_Current_sub_Footer_Tab3_Sp, packageName_Current_sub_Footer_Tab3_Sp + ".A7_SubActivity");
					intent.putExtra(packageName_Current_sub_Footer_Tab3_Sp + ".imageUrl", "http://static.panolabo.com/74/671/54720190906102/index.html");
					startActivity(intent);
					Log.i(TAG, "A13_Footer_Tab3_SpecialWebView_Activity画面を終了します");
					finish();
				}else{
					web_Footer_Tab3_Sp.stopLoading();
					web_Footer_Tab3_Sp=null;
					A2_MainView_fragment.Hpdisplay("http://app.shop-site.example/tab1");
					Log.i(TAG, "MIN画面のTAB表示判定（A2_MainView_fragment.Hpdisplay）にTAB1が押されたことを通知します");
					Log.i(TAG, "sub画面を終了します");
					finish();
				}
			}
		});

	}

	/**
	 * Any pause, whether from rotation, another app coming to the front, or an external viewer
	 * started by a link, stops the WebView and finishes this activity, so this screen is not
	 * resumed afterwards.
	 */
	@Override
	public void onPause() {//回転時もしくは、タスクを終了させるときに停止
		super.onPause();
		Log.i(TAG, "onPause():onPause:アプリが隠されました");
		/*ポイント2	終了プロセス	*/
		if(web_Footer_Tab3_Sp!=null) {
			web_Footer_Tab3_Sp.stopLoading();
			web_Footer_Tab3_Sp=null;
		}

		Log.i(TAG, "アクティビティを終了します");
		finish();
	}

	@Override
	public void onStop() {
		super.onStop();
		Log.i(TAG, "onStop():onStop:アプリが隠されました");
	}

	/**
	 * Only logs; all teardown of the WebView happens in onPause.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.i(TAG, "onDestroy():onDestroy:アプリが隠されました");
	}
}
