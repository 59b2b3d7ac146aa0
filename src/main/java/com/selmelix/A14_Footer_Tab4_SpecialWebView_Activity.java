/*
 * Shows a web page in a WebView as the fourth footer tab's special screen, with a footer of four
 * tab buttons, a back button, two header buttons and a phone button. onCreate reads the start
 * address from the launching intent, sets up and loads the WebView, then installs a client whose
 * shouldOverrideUrlLoading sends each link to the dialer, another app, a sibling activity or this
 * WebView, based on scheme, file suffix and host. onStart binds the buttons and sets their click
 * handlers; the page callbacks that change the back button use the views it binds. Tab and header
 * buttons stop the WebView, hand over to A2_MainView_fragment.Hpdisplay or another activity, and
 * finish. onPause also finishes, so the screen ends whenever it leaves the foreground.
 */
package com.selmelix;

import android.annotation.SuppressLint;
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
import java.util.List;

/**
 * Has no explicit constructor; all setup happens in onCreate and onStart, and teardown happens in
 * onPause.
 */
public class A14_Footer_Tab4_SpecialWebView_Activity extends Activity {
	
	String TAG=A0_Prefix.Class_NameA14;	
	//アプリ初回起動確認
	public int StartCheck =0;
	
	//360VRの画面 uRL
	private String url="http://static.panolabo.com/74/671/54720190906102/index.html";
	
	//ImageButton
	public ImageButton img_Btn_Tab1_sub_Footer_Tab4_Sp;
	public ImageButton img_Btn_Tab2_sub_Footer_Tab4_Sp;
	public ImageButton img_Btn_Tab3_sub_Footer_Tab4_Sp;
	public ImageButton img_Btn_Tab4_sub_Footer_Tab4_Sp;
	public ImageButton img_Btn_back_sub_Footer_Tab4_Sp;
	
	public ImageButton img_Btn_headerSpace2_sub_Footer_Tab4_Sp;
	public ImageButton img_Btn_headerSpace3_sub_Footer_Tab4_Sp;
	
	public ImageButton img_Btn_phoneButton4_sub_Footer_Tab4_Sp;
	
	public ImageView img_Tab1_sub_Footer_Tab4_Sp;
	public ImageView img_Tab2_sub_Footer_Tab4_Sp;
	public ImageView img_Tab3_sub_Footer_Tab4_Sp;
	public ImageView img_Tab4_sub_Footer_Tab4_Sp;
	public ImageView img_back1_sub_Footer_Tab4_Sp;
	
	//phone4　ImageView
	public ImageView img_phone4_sub_Footer_Tab4_Sp;
	
	/**
	 * Set in onCreate. Tab buttons, header buttons and onPause set it back to null, so any code
	 * that runs after those handlers sees null here.
	 */
	public WebView web_Footer_Tab4_Sp=null;
	
	//呼び出し元から渡されたリンクのアドレス
	public String str_Footer_Tab4_Sp=null;
	
	/**
	 * Made visible in onPageStarted and invisible in onPageFinished, so it shows only while a page
	 * is loading.
	 */
	ProgressBar pb_sub_Footer_Tab4_Sp;		//リロード中の表示
	//現在のパッケージ名
	private String packageName_Current_sub_Footer_Tab4_Sp=null;
	
	// サブ画面の画面生成
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		//サブレイアウト表示
		setContentView(R.layout.footer_tab4_specialwebview);
		
		// The package name is the prefix for every intent extra key and for the class names of
		// sibling activities started by this screen. This lets the ".imageUrl" key match what
		// those activities read.
		packageName_Current_sub_Footer_Tab4_Sp=this.getPackageName();
		Log.i(TAG,"onStart():現在のパッケージ名:"+packageName_Current_sub_Footer_Tab4_Sp);
		
		Intent intent = getIntent();
		if(intent != null){	
			
			// If the caller put no extra under this key, the value is null, and that null is what
			// gets loaded below and reloaded by the Tab4 button.
			str_Footer_Tab4_Sp=intent.getStringExtra(packageName_Current_sub_Footer_Tab4_Sp + ".imageUrl");
		 		
			//WEBVIewの準備
			web_Footer_Tab4_Sp=(WebView)findViewById(R.id.webView_sub_footer_tab4_sp);
			
		    // This plain client keeps navigation inside the WebView for the first load. It is
		    // replaced by the routing client installed at the end of onCreate.
		    web_Footer_Tab4_Sp.setWebViewClient(new WebViewClient());
		    
		    //リロード中の表示
			pb_sub_Footer_Tab4_Sp = (ProgressBar)findViewById(R.id.progressBar1_sub_footer_tab4_sp);
			
			//WEBVIEWの設定
			WebSettings settings = web_Footer_Tab4_Sp.getSettings();
			
			//javascriptの許可
			settings.setJavaScriptEnabled(true);
			
			//flashの許可
			settings.setPluginState(WebSettings.PluginState.ON);
			
			//複数ウィンドウを無効化
			settings.setSupportMultipleWindows(false);
			//HTML5の「LocalStorage」「SQL Database」が使用可能になります。
			settings.setDomStorageEnabled(true);
			
			//URLに指定したfileのアクセス許可
			settings.setAllowFileAccess(true);
			
			//ブラウザが自動的にウィンドウを開けるように制御
			settings.setJavaScriptCanOpenWindowsAutomatically(true);

			//キャッシュの記録 
			settings.setAppCacheEnabled(true);
			
			//ユーザーエージェント
			settings.getUserAgentString();
			if("It does not set user agent.".equals("Configure the user agent")){
				
				Log.i(TAG,"onStart():ユーザーエージェントが設定されています。");
				settings.getUserAgentString();
				
				settings.setUserAgentString("Sample corp");
			}
			if("It does not record caches".equals("Record the cache")){
				Log.i(TAG,"onCreate()：キャッシュの記録を削除します。");
				web_Footer_Tab4_Sp.clearCache(true);
				Log.i(TAG,"onCreate()：キャッシュが記録されます。");
				//キャッシュの記録 
				settings.setAppCacheEnabled(true);
				settings.setAppCacheMaxSize(8 * 1024 * 1024);
				settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
			}

		    web_Footer_Tab4_Sp.setWebChromeClient(new WebChromeClient());
			// Loading starts before the routing client below is installed. WebView reports page
			// events later on the main thread, so those events for this load go to the client set
			// at the end of onCreate.
			web_Footer_Tab4_Sp.loadUrl(str_Footer_Tab4_Sp);
				
			// Both literals are equal, so this zoom setup always runs. It turns on built-in zoom
			// and then hides only the on-screen zoom buttons.
			if("Use the zoom function".equals("Use the zoom function")){
				Log.i(TAG,"onStart():ズーム機能が有効に設定されています。");
				//ズームの有効化
				web_Footer_Tab4_Sp.getSettings().setBuiltInZoomControls(true);
				// Before Honeycomb, WebSettings has no setDisplayZoomControls. The code instead
				// clears the private mBuiltInZoomControls field through reflection. If that field
				// cannot be found or set, it turns built-in zoom off entirely.
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB)
				{
					//ズームコントロールを非表示にする
					try {
					    Field mBComponent = settings.getClass().getDeclaredField("mBuiltInZoomControls");
						    mBComponent.setAccessible(true);
						    mBComponent.set(settings,false);
				    } catch (Exception e) {
					    settings.setBuiltInZoomControls(false);
					
					    }
				}
				else
					{
						// From Honeycomb on, this keeps pinch zoom working and hides only the zoom
						// buttons.
						settings.setDisplayZoomControls(false);
					}
				
			}
			
		}
	    
		//リダイレクトされた場合の画面生成
		web_Footer_Tab4_Sp.setWebViewClient(new WebViewClient(){
			
			//ページロード開始
			@Override
		    public void onPageStarted(WebView view, String url, Bitmap favicon) {
		        // Runs for every page start, including redirects. It decides whether the back
		        // button is shown, based on the exact address being loaded.
		        super.onPageStarted(view, url, favicon);
		        Log.i(TAG,"onPageStarted");
		        //コンテンツ読込.
		         pb_sub_Footer_Tab4_Sp.setVisibility(View.VISIBLE);
		        //戻るボタンの制御
		        if (url.equals("http://app.flowershop.example/tab1")
		        		|| url.equals("http://app.flowershop.example/tab2")
		        		|| url.equals("http://app.flowershop.example/tab3")
		        		|| url.equals("http://app.flowershop.example/tab4")
		        		|| url.equals("http://static.panolabo.com/74/671/54720190906102/index.html")) {
		            //タブのページでは戻るボタンを非表示にする
		        	Log.i(TAG,"バックボタン制御動作:バックボタン判定:バックボタン非表示");
		        	// These views are assigned in onStart, not onCreate. This branch needs onStart
		        	// to have run before the first page event arrives.
		        	img_back1_sub_Footer_Tab4_Sp.setBackgroundResource(R.drawable.tab_size_fixed);
		        	Log.i(TAG,"バックボタン制御動作:バックボタン判定:レイアウト設定で非表示");	
		        	img_Btn_back_sub_Footer_Tab4_Sp.setVisibility(View.GONE);
		        	Log.i(TAG,"バックボタン制御動作:バックボタン反応:非反応");
		        	img_Btn_back_sub_Footer_Tab4_Sp.setEnabled(false);
		        	
		        }else{
		    	    //戻るボタンの表示
		        	Log.i(TAG,"バックボタン制御動作:バックボタン判定:バックボタン表示");
		           	// Any address outside the exact tab roots and the VR page counts as a
		           	// sub-page. For example, the tab1 root address followed by "/item" is not an
		           	// exact match, so the back button appears.
		           	img_back1_sub_Footer_Tab4_Sp.setBackgroundResource(R.drawable.android_backbutton);
		           	Log.i(TAG,"バックボタン制御動作:バックボタン判定:レイアウト設定で表示");
		        	img_Btn_back_sub_Footer_Tab4_Sp.setVisibility(View.VISIBLE);
		        	//戻るボタンの反応
		        	Log.i(TAG,"バックボタン制御動作:バックボタン反応:反応");
		        	img_Btn_back_sub_Footer_Tab4_Sp.setEnabled(true);
		        }
			}
			
			//ページロード終了
			@Override
		    public void onPageFinished(WebView view, String url) {
		        // Hides the progress bar only. Back-button state is settled earlier in
		        // onPageStarted.
		        super.onPageFinished(view, url);
		        Log.i(TAG,"onPageFinished");
		        //コンテンツが読み込まれたら不可視にする.
		         pb_sub_Footer_Tab4_Sp.setVisibility(View.INVISIBLE);
		    }
			
			//WEBVIEW情報取得エラー
			@Override
			public void onReceivedError(WebView view, int errorCode, 
					String description, String failingUrl) {
				// Only calls the default handling; load errors leave the progress bar as
				// onPageFinished leaves it and show nothing extra.
				super.onReceivedError(view, errorCode, description, failingUrl);
				
			}
			
			//リロード判定
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				
				//intentの呼び出し
				Intent intent;
					
				//デバッグ用 判定開始確認
				if("App completed".equals("App production midway")){
					
					Log.i(TAG,"shouldOverrideUrl判定開始:"+url);	
				}
				
				// Takes the last three characters as the file type. For example, a URL ending
				// "/clip.mp4" gives "mp4", and one ending "/doc.PDF" gives "PDF", which matches no
				// branch because the comparisons are case-sensitive. The code assumes the URL has
				// at least three characters.
				String str_type=url.substring(url.length()-3,url.length());  //ファイルタイプ
				
				//電話
				if(url.startsWith("tel:")){
					
					//intent判定
					if("App completed".equals("App production midway")){
		
						Log.i(TAG,"tel判定:"+url);	

					}
					
					// Passes tel: links to whichever app handles ACTION_VIEW for them. Returning
					// true stops the WebView from trying to load the scheme itself.
					intent = new Intent(Intent.ACTION_VIEW,Uri.parse(url));
					
					//intentActivityの開始
					try {
						startActivity(intent);
					} catch (ActivityNotFoundException e) {
						Log.i(TAG, "このリンクを開けるアプリがありません:" + url);
					}

					return true;	
				}
				
				//動画再生
				else if(str_type.equals("mp4")){

					//intent判定
					if("App completed".equals("App production midway")){
	
						Log.i(TAG,"mp4判定:"+url);	
				
					}

					try {
					
						// Parses the URL with intent-URI rules. For a plain http URL this gives an
						// ACTION_VIEW intent with that data.
						intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
						intent.addCategory(Intent.CATEGORY_BROWSABLE);
						// Clearing the component and the selector means the intent is resolved
						// only by its action, data and the BROWSABLE category, never by a class
						// named inside the URI.
						intent.setComponent(null);
						intent.setSelector(null);
						
						startActivity(intent);
						// 外部アプリで再生する場合は、WebViewでは読み込まない
						return true;
					} catch (URISyntaxException e) {
						// A parse failure is printed and then handled like a missing player:
						// execution falls through to loading the video in this WebView.
						e.printStackTrace();
					} catch (ActivityNotFoundException e) {
						// 再生できるアプリがない場合は、WebViewで表示する
						Log.i(TAG, "動画を再生できるアプリがないため、WebViewで表示します:" + url);
					}

					if(url.equals("It does not authenticate the stamp card")){

						if("App completed".equals("App production midway")){
			
							Log.i(TAG,"スタンプカードをアドレスをキャッチ:"+url);
						}

						web_Footer_Tab4_Sp.loadUrl("It does not authenticate the stamp card");

						return false;
					}

					// Loads the video in this WebView itself. The method then returns true because
					// the load has already been requested here.
					web_Footer_Tab4_Sp.loadUrl(url); 

					if("App completed".equals("App production midway")){
				
						Log.i(TAG,"setWebChromeClient:"+url);
					}
						
					return true;	
				}

				//画像はA8_Sub2Activityで表示
				else if (str_type.equals("png") ||
			     	str_type.equals("jpg")){

					// Sends png and jpg links to A8_Sub2Activity under the same ".imageUrl" key
					// this activity reads. The image never opens in this WebView.
					Intent Imageintent=new Intent();
					Imageintent.setClassName(packageName_Current_sub_Footer_Tab4_Sp,
							packageName_Current_sub_Footer_Tab4_Sp +".A8_Sub2Activity");
					Imageintent.putExtra(packageName_Current_sub_Footer_Tab4_Sp +".imageUrl", url);
					startActivity(Imageintent);
		             	return  true;
	    		}
		     	//pdf
	   	        else if (str_type.equals("pdf")){
	   	        	
	        	   //intent判定
					
				   Log.i(TAG,"pdf確認     intent判定:"+url);

	        	   //アプリ外部でPDFを開く
		           Log.i(TAG,"アプリ外で動作をキャッチ:"+url);

	        	   Log.i(TAG,"外部view動作__________:"+url);   
	        	   // PDFs are always handed to another app. If no app can open them, the failure
	        	   // is only logged and the WebView stays on the current page.
	        	   intent = new Intent(Intent.ACTION_VIEW,Uri.parse(url));

					try {
						startActivity(intent);
					} catch (ActivityNotFoundException e) {
						Log.i(TAG, "このリンクを開けるアプリがありません:" + url);
					}
	        	
	           	   return  true;
	        	       
		     	}

				//アプリ内のリクエストはWebView内で表示
				else if(url.startsWith("http://app.flowershop.example/")
				
					||url.startsWith("null")
					||url.startsWith("null")
					||url.startsWith("null")){
					
					//intent判定
					
					if("App completed".equals("App production midway")){
						Log.i(TAG,"ポイント１　intent判定:"+url);
						Log.i(TAG,"アプリ内で動作をキャッチ:"+url);
						Log.i(TAG,"アプリ内で作動:"+url);   
					}
					// Pages on the app's own host prefix load in this WebView. This check comes
					// after the file-type checks, so an app-host URL ending in png still goes to
					// the image viewer.
					web_Footer_Tab4_Sp.loadUrl(url); 
					return true;
					
				}

				//Facebook　Intent.ACTION_SEND処理
				else if(url.startsWith("https://www.facebook.com/")){
	    	        
			    	//ユーザーのFACEBOOKに記事保存
					String shareUrl = web_Footer_Tab4_Sp.getUrl();
					// Shares the WebView's current page rather than the clicked link, cut at the
					// first "type=B". For example, "…/page?id=3type=B1" is shared as
					// "…/page?id=3", and an address without that text is shared whole.
					String[]	shareUrl_split=shareUrl.split("type=B");
					
					// Builds a plain-text ACTION_SEND share. The loop below lists every activity
					// that can receive it.
					Intent fb = new Intent(Intent.ACTION_SEND);
				    fb.setType("text/plain");
				    fb.putExtra(Intent.EXTRA_TEXT, shareUrl_split[0]);
				    // find the Facebook app
			        List<ResolveInfo> infos =
			        getPackageManager().queryIntentActivities(fb, PackageManager.MATCH_DEFAULT_ONLY);
			        boolean installed = false;
			        for(ResolveInfo info : infos) {
			        	
			        	// Takes the first share target whose package starts with the Facebook
			        	// app's package name. It then targets that activity explicitly so no
			        	// chooser appears.
			        	if (info.activityInfo.packageName.startsWith("com.facebook.katana")) {
			        		fb.setClassName(info.activityInfo.packageName, info.activityInfo.name);
			        		installed = true;
			        		break;
			        	}	        	
			        }
			        
			        // If no such target exists, the clicked link opens in an outside viewer
			        // instead, and the share text built above is dropped.
			        if(installed == true){
						// intent実行処理
						startActivity(fb);	
						return true;
			        }else{
			        	//Facebookアプリがない場合は外部ブラウザで開く
			        	intent = new Intent(Intent.ACTION_VIEW,Uri.parse(url));
						try {
							startActivity(intent);
						} catch (ActivityNotFoundException e) {
							Log.i(TAG, "このリンクを開けるアプリがありません:" + url);
						}
		        		if("App completed".equals("App production midway")){
		        			Log.d(TAG, "resolved i:"+url);
		        		}
		        		return true;
			        }
				}

				else if(url.startsWith("http://app.flowershop.example/")
						||url.startsWith("null")
						||url.startsWith("null")
						||url.startsWith("null")
					){
					
					//intent判定
					if("App completed".equals("App production midway")){

						
					Log.i(TAG,"ポイント2　intent判定_:"+url);
					
					Log.i(TAG,"アプリ内で動作をキャッチ:"+url); 
					
					Log.i(TAG,"アプリ内で作動________:"+url); 
					}
					web_Footer_Tab4_Sp.loadUrl(url); 
					
					return false;	//アプリ内で画面遷移
				}

				//外部ブラウザで呼び出す
			    else if(url.startsWith("null")
			    		||url.startsWith("null")
			    		||url.startsWith("null")
			    		||url.startsWith("null")){

					if("App completed".equals("App production midway")){
						Log.i(TAG,"アプリ外で動作をキャッチ:"+url);
						Log.i(TAG,"外部view動作__________:"+url);   
						}

					intent = new Intent(Intent.ACTION_VIEW,Uri.parse(url));
					startActivity(intent);
					return true;
				}
				else if(url.startsWith("http://app.flowershop.example/stamp/")){
					if("App completed".equals("App production midway")){Log.i(TAG,"スタンプカードのアドレスをキャッチ:"+url);}
					return false;
				}else{
					
					 //intentの動作確認
	  		       	Log.i(TAG,"shouldOverrideUrlLoading():StartCheck(アプリ初回起動確認)の値を確認します。");
			       	Log.i(TAG,"shouldOverrideUrlLoading():StartCheck:"+StartCheck);
			       // The first literal comparison is always true, so only StartCheck decides. When
			       // it is 2, this link is not opened anywhere and StartCheck drops to 1, so the
			       // next unmatched link goes to the browser.
			       if("Use the VR360".equals("Use the VR360")&&StartCheck ==2){
			       	Log.i(TAG,"360VRとアプリ初回起動確が確認されました。");
			       	
			       	Log.i(TAG,"TAB1（ゼロリフレッシュ）を回避するため外部ブラウザで表示する動作を回避します。");
			       	StartCheck = 1;
	    	    	Log.i(TAG,"shouldOverrideUrlLoading():StartCheck:"+StartCheck);
			       	Log.i(TAG,"shouldOverrideUrlLoading():StartCheck(アプリ初回起動確認)の値を 1 に変更します。");
			       }else{
					Log.i(TAG,"shouldOverrideUrlLoading():外部ブラウザで表示する処理を行います。");
	  		         // Every other link opens outside the app. If nothing can handle it, the
	  		         // failure is only logged.
	  		         intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
					try {
						startActivity(intent);
					} catch (ActivityNotFoundException e) {
						Log.i(TAG, "このリンクを開けるアプリがありません:" + url);
					}
			       }

					//intent判定
					if("App completed".equals("App production midway")){
				
					Log.i(TAG,"問題のIntent:"+url);
					
					Log.i(TAG,"A0_Prifixの表記が間違っている可能性:url_base_App_Internal_Actionに"+url+"は表記されておりますか？");
					Log.i(TAG,"A0_Prifixの表記が間違っている可能性:または、http://アドレス名.com/の表記をお試しください。");
					
					}
		       		// Returns true in both cases, so the WebView never loads an unmatched link
		       		// itself.
		       		return true;
					}
	            }
	        });
	}

	// サブ画面のボタン設定
	public void onStart() {
		// Runs after onCreate. It binds every footer and header view and sets their handlers.
		super.onStart();
		
		// activity_menu_footeリンク
		img_Btn_Tab1_sub_Footer_Tab4_Sp	 =
				(ImageButton)findViewById(R.id.img_btn_tab1_sub_footer_tab4_sp);
		img_Btn_Tab2_sub_Footer_Tab4_Sp =
				(ImageButton)findViewById(R.id.img_btn_tab2_sub_footer_tab4_sp);
		img_Btn_Tab3_sub_Footer_Tab4_Sp	 =
				(ImageButton)findViewById(R.id.img_btn_tab3_sub_footer_tab4_sp);
		img_Btn_Tab4_sub_Footer_Tab4_Sp	 =
				(ImageButton)findViewById(R.id.img_btn_tab4_sub_footer_tab4_sp);
		img_Btn_back_sub_Footer_Tab4_Sp	 =
				(ImageButton)findViewById(R.id.img_Btn_backButton1_sub_footer_tab4_sp);
		img_Btn_headerSpace2_sub_Footer_Tab4_Sp	 =
				(ImageButton)findViewById(R.id.img_Btn_headerSpace2_sub_footer_tab4_sp);
		img_Btn_headerSpace3_sub_Footer_Tab4_Sp	 =
				(ImageButton)findViewById(R.id.img_Btn_headerSpace3_sub_footer_tab4_sp);
		
		//phoneButton
		if("Use the phone".equals("Use the phone")){
			img_Btn_phoneButton4_sub_Footer_Tab4_Sp	 =
					(ImageButton)findViewById(R.id.img_Btn_phoneButton4_sub_footer_tab4_sp);
		}
		
		// activity_menu_footerリンク
		img_Tab1_sub_Footer_Tab4_Sp	 =
				(ImageView)findViewById(R.id.img_tab1_sub_footer_tab4_sp);
		img_Tab2_sub_Footer_Tab4_Sp	 =
				(ImageView)findViewById(R.id.img_tab2_sub_footer_tab4_sp);
		img_Tab3_sub_Footer_Tab4_Sp	 =
				(ImageView)findViewById(R.id.img_tab3_sub_footer_tab4_sp);
		img_Tab4_sub_Footer_Tab4_Sp	 =
				(ImageView)findViewById(R.id.img_tab4_sub_footer_tab4_sp);
		img_back1_sub_Footer_Tab4_Sp	 =
				(ImageView)findViewById(R.id.img_View_backButton1_sub_footer_tab4_sp);
		
		//phone4リンク
		if("Use the phone".equals("Use the phone")){
			img_phone4_sub_Footer_Tab4_Sp =
					(ImageView)findViewById(R.id.img_View_phoneButton4_sub_footer_tab4_sp);
		}
			
		
		//sub画面のタブ初期化
		if(StartCheck == 0){
	    	        	
    	 	//onStart()Tab画像の変更
			img_Tab1_sub_Footer_Tab4_Sp.setBackgroundResource(R.drawable.tab1_off);	
			img_Tab2_sub_Footer_Tab4_Sp.setBackgroundResource(R.drawable.tab2_off);
			img_Tab3_sub_Footer_Tab4_Sp.setBackgroundResource(R.drawable.tab3_off);
			img_Tab4_sub_Footer_Tab4_Sp.setBackgroundResource(R.drawable.tab4_on);
			
			//戻るボタンの画像非表示
		 	img_back1_sub_Footer_Tab4_Sp.setBackgroundResource(R.drawable.tab_size_fixed);
		 	
		 	//phoneButton
			if("Use the phone".equals("Use the phone")){
				img_phone4_sub_Footer_Tab4_Sp.setBackgroundResource(R.drawable.android_phonebutton);
			}
			
			//戻るボタンの反応
		 	img_back1_sub_Footer_Tab4_Sp.setEnabled(false);
			
			//sub画面のタブ初期化
			StartCheck++;
		}
		
		
		/** サブ画面 ImageButtonの定義　**/
		//Tab1ボタン
		findViewById(R.id.img_btn_tab1_sub_footer_tab4_sp).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// ボタンがクリックされた時に呼び出されます
				
				Log.i(TAG, "R.id.img_btn_tab1_sub: sub画面のTab1が押された");
				
				// Equal literals make this branch always run. It stops the WebView, tells
				// A2_MainView_fragment.Hpdisplay which tab address to show, and closes this
				// screen.
				if("Used in normal mode".equals("Used in normal mode")){
					
					//WEBVIEWのアクティブ解除
					web_Footer_Tab4_Sp.stopLoading();
					// Dropping the WebView reference here means onPause, which runs during finish,
					// skips its own stop call.
					web_Footer_Tab4_Sp=null;
					
					A2_MainView_fragment.Hpdisplay("http://app.flowershop.example/tab1");
					Log.i(TAG, "MIN画面のTAB表示判定（A2_MainView_fragment.Hpdisplay）にTAB1が押されたことを通知します");
					
					//画面終了
					Log.i(TAG, "sub画面を終了します");
					finish();
				}
			}
		});
		
		//Tab2ボタン
		findViewById(R.id.img_btn_tab2_sub_footer_tab4_sp).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// ボタンがクリックされた時に呼び出されます
				
				Log.i(TAG, "R.id.img_btn_tab2_sub: sub画面のTab2が押された");
				
				// Always true, for the same reason as the Tab1 handler. It shows tab2 through
				// Hpdisplay and finishes.
				if("Used in normal mode".equals("Used in normal mode")){
					//WEBVIEWのアクティブ解除
					web_Footer_Tab4_Sp.stopLoading();
					web_Footer_Tab4_Sp=null;
					
					A2_MainView_fragment.Hpdisplay("http://app.flowershop.example/tab2");
					Log.i(TAG, "MIN画面のTAB表示判定（A2_MainView_fragment.Hpdisplay）にTAB2が押されたことを通知します");					
				
					//画面終了
					Log.i(TAG, "sub画面を終了します");
					finish();
				}else{
					 //フッターTAB2に特殊モードが選択されている
					Log.i(TAG, "フッターTAB2に特殊モードが選択されています。");
					Log.i(TAG, "A12_Footer_Tab2_SpecialWebView_Activityを起動します。");
	       			
					web_Footer_Tab4_Sp.stopLoading();
	       			web_Footer_Tab4_Sp=null;
		       		
	       			Intent intent = new Intent();
					intent.setClassName(packageName_Current_sub_Footer_Tab4_Sp,
       										packageName_Current_sub_Footer_Tab4_Sp +".A12_Footer_Tab2_SpecialWebView_Activity");

       				// Passes the tab2 address under the package-prefixed ".imageUrl" key, the same
       				// key this activity reads in onCreate.
       				intent.putExtra(packageName_Current_sub_Footer_Tab4_Sp + ".imageUrl", "http://app.flowershop.example/tab2");
       				startActivity(intent);
       				
       				//画面終了
		       		Log.i(TAG, "A13_Footer_Tab3_SpecialWebView_Activity画面を終了します");
		       		finish();
		       		
				}

			}
		});

		//Tab3ボタン
		findViewById(R.id.img_btn_tab3_sub_footer_tab4_sp).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// ボタンがクリックされた時に呼び出されます
				
				Log.i(TAG, "R.id.img_btn_tab3_sub: sub画面のTab3が押された");
				
				// Always true. It shows tab3 through Hpdisplay and finishes.
				if("Used in normal mode".equals("Used in normal mode")){
					//WEBVIEWのアクティブ解除
					web_Footer_Tab4_Sp.stopLoading();
					web_Footer_Tab4_Sp=null;
					
					A2_MainView_fragment.Hpdisplay("http://app.flowershop.example/tab3");
					Log.i(TAG, "MIN画面のTAB表示判定（A2_MainView_fragment.Hpdisplay）にTAB3が押されたことを通知します");
					//画面終了
					Log.i(TAG, "sub画面を終了します");	
					finish();
				}else{
					 //フッターTAB3に特殊モードが選択されている
					Log.i(TAG, "フッターTAB2に特殊モードが選択されています。");
					Log.i(TAG, "A13_Footer_Tab3_SpecialWebView_Activityを起動します。");
	       			
					web_Footer_Tab4_Sp.stopLoading();
	       			web_Footer_Tab4_Sp=null;
		       		
	       			Intent intent = new Intent();
       				intent.setClassName(packageName_Current_sub_Footer_Tab4_Sp,
       										packageName_Current_sub_Footer_Tab4_Sp +".A13_Footer_Tab3_SpecialWebView_Activity");
       				// Hands over the tab3 address under the shared ".imageUrl" key before
       				// finishing.
       				intent.putExtra(packageName_Current_sub_Footer_Tab4_Sp + ".imageUrl", "http://app.flowershop.example/tab3");
       				startActivity(intent);
       				
       				//画面終了
		       		Log.i(TAG, "A13_Footer_Tab3_SpecialWebView_Activity画面を終了します");
		       		finish();
		       		
				}
				
			}
		});

		//Tab4ボタン
		findViewById(R.id.img_btn_tab4_sub_footer_tab4_sp).setOnClickListener(new View.OnClickListener() {
			
			// Tab4 is this screen's own tab, so it reloads the address received in the intent
			// instead of leaving. It does not reload whatever page is currently shown.
			@Override
			public void onClick(View v) {
				// ボタンがクリックされた時に呼び出されます			
				
				Log.i(TAG, "R.id.img_btn_tab4_sub: sub画面のTab4が押された");
				Log.i(TAG, "R.id.img_btn_tab2_sub_footer_tab3_sp:WebViewの再読込を行います");
				//WebViewの再読込
				web_Footer_Tab4_Sp.loadUrl(str_Footer_Tab4_Sp);
			}
		});
		
		//Backボタンの反応
		findViewById(R.id.img_Btn_backButton1_sub_footer_tab4_sp).setOnClickListener(new View.OnClickListener() {
			
			// Steps back one entry in the WebView history when there is one. With no history the
			// press does nothing.
			@Override
			public void onClick(View v) {
				// ボタンがクリックされた時に呼び出されます
				
				Log.i(TAG, "img_Btn_backButton1_sub_footer_tab4_sp:img_Btn_backButton1_sub_footer_tab4_spが押された");
				//WEBVIEWのアドレス設定
		    	String url;

				if(web_Footer_Tab4_Sp.canGoBack()){
					url = web_Footer_Tab4_Sp.getUrl();
					if("App completed".equals("App production midway")){
						Log.v(TAG,"backButtonアドレス"+url);
						}
					web_Footer_Tab4_Sp.goBack();
				}
			}
		});
		
		//360VR呼び出しボタン
		findViewById(R.id.img_Btn_headerSpace2_sub_footer_tab4_sp).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// ボタンがクリックされた時に呼び出されます
				
				Log.i(TAG, "R.id.img_Btn_headerSpace2_sub_footer_tab4_sp:A14_Footer_Tab4_SpecialWebView_Activity画面のヘッダー TAB2が押された");
			
				// Equal literals make this branch always run. It opens A7_SubActivity with the
				// activity's fixed VR page address and then closes this screen.
				if("Use the VR360".equals("Use the VR360")){
					//WEBVIEWのアクティブ解除
					web_Footer_Tab4_Sp.stopLoading();
					web_Footer_Tab4_Sp=null;
					//再度360VRへ遷移する
           			Intent intent = new Intent();
       				intent.setClassName(packageName_Current_sub_Footer_Tab4_Sp,
       										packageName_Current_sub_Footer_Tab4_Sp +".A7_SubActivity");
       				// This url is the activity's VR page field, not a link from the WebView.
       				intent.putExtra(packageName_Current_sub_Footer_Tab4_Sp + ".imageUrl", url);
       				startActivity(intent);
					
					//画面終了
					Log.i(TAG, "A14_Footer_Tab4_SpecialWebView_Activity画面を終了します");
					finish();
				}else{
				//WEBVIEWのアクティブ解除
					
				web_Footer_Tab4_Sp.stopLoading();
				web_Footer_Tab4_Sp=null;
				
				A2_MainView_fragment.Hpdisplay("http://app.flowershop.example/tab1");
				Log.i(TAG, "MIN画面のTAB表示判定（A2_MainView_fragment.Hpdisplay）にTAB1が押されたことを通知します");
				
				//画面終了
				Log.i(TAG, "sub画面を終了します");	
				
				
				finish();
			
				}
			}
		});
		
		//360VR呼び出しボタン
		findViewById(R.id.img_Btn_headerSpace3_sub_footer_tab4_sp).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// ボタンがクリックされた時に呼び出されます
				
				Log.i(TAG, "R.id.img_Btn_headerSpace3_sub_footer_tab4_sp:A14_Footer_Tab4_SpecialWebView_Activity画面のヘッダー TAB3が押された");
				
				// Behaves the same as the headerSpace2 handler: it restarts the VR page in
				// A7_SubActivity and finishes.
				if("Use the VR360".equals("Use the VR360")){
					//WEBVIEWのアクティブ解除
					web_Footer_Tab4_Sp.stopLoading();
					web_Footer_Tab4_Sp=null;
					//再度360VRへ遷移する
           			Intent intent = new Intent();
       				intent.setClassName(packageName_Current_sub_Footer_Tab4_Sp,
       										packageName_Current_sub_Footer_Tab4_Sp +".A7_SubActivity");
       				// Again passes the fixed VR page field under the shared ".imageUrl" key.
       				intent.putExtra(packageName_Current_sub_Footer_Tab4_Sp + ".imageUrl", url);
       				startActivity(intent);
					
					//画面終了
					Log.i(TAG, "A13_Footer_Tab3_SpecialWebView_Activity画面を終了します");
					finish();
					
				}else{				
						
				web_Footer_Tab4_Sp.stopLoading();
				web_Footer_Tab4_Sp=null;
					
				A2_MainView_fragment.Hpdisplay("http://app.flowershop.example/tab1");
				Log.i(TAG, "MIN画面のTAB表示判定（A2_MainView_fragment.Hpdisplay）にTAB1が押されたことを通知します");
				
				//画面終了			
				Log.i(TAG, "sub画面を終了します");	

				finish();
				}
			}
		});
		
		// Installed only while the phone switch is on. Because that switch's literals are equal,
		// it always is.
		if("Use the phone".equals("Use the phone")){
			//電話担当
			findViewById(R.id.img_Btn_phoneButton4_sub_footer_tab4_sp).setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// ボタンがクリックされた時に呼び出されます
					
					Log.i(TAG, "R.id.img_Btn_phoneButton4_sub:sub画面のヘッダー TAB4が押された");
					
					// ACTION_DIAL only opens the dialer with the number filled in. The user must
					// still place the call, so no call permission is needed.
					Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:0120000000"));
					startActivity(intent);	
					return;
				}
	
			});
		}
	}
	
	/**
	 * Leaving the foreground for any reason, including starting another activity from this screen,
	 * stops the WebView and finishes this activity.
	 */
	@Override
	public void onPause() {
		super.onPause();
		
		//アプリ全体の中止処理
		Log.i(TAG,"onPause():onPause:アプリが隠されました");
		
		//WEBVIEWのアクティブ解除
		if(web_Footer_Tab4_Sp != null){
			// The null check is needed because the tab and header handlers may already have
			// cleared the field before finish triggers onPause.
			web_Footer_Tab4_Sp.stopLoading();
			web_Footer_Tab4_Sp=null;
		}
		
		//画面終了
		Log.i(TAG, "アクティビティを終了します");
		// Because of this call, onStart normally runs only once per instance. Returning to this
		// screen creates a new instance, with StartCheck back at 0.
		finish();
			
	}
	
	@Override
	public void onStop() {
		// Only logs. All cleanup has already happened in onPause.
		super.onStop();
		Log.i(TAG,"onStop():onStop:アプリが隠されました");
	}
	
	@Override
	public void onDestroy() {
		// Only logs. The WebView reference was already cleared in onPause.
		super.onDestroy();
		Log.i(TAG,"onDestroy():onDestroy:アプリが隠されました");
			
	}
	
}
