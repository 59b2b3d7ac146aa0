/*
 * Shows one web page in a WebView above a footer of four tabs, a back button, two header buttons
 * and a phone button, and decides for each tapped link whether it stays in the WebView or goes to
 * another app or screen. onCreate reads the start URL from the launching Intent, sets up the
 * WebView and installs a client. That client toggles the back button on each page start and sorts
 * tapped links by scheme, suffix or prefix. onStart looks up the footer views that the client
 * relies on and wires the buttons, most of which stop loading, drop the WebView reference and
 * finish. onPause also finishes, so leaving this screen ends it.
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
 * 特殊モード時のフッター表示制御
 * （Tab2特殊モード用ソース）
 */
public class A12_Footer_Tab2_SpecialWebView_Activity extends Activity {
    //Logタグ
    String TAG = A0_Prefix.Class_NameA12;
    /**
     * Start-up state shared by onStart and shouldOverrideUrlLoading: 0 means the footer icons have
     * not been set yet, and onStart then sets them once and moves the value to 1.
     * shouldOverrideUrlLoading acts differently only when the value is 2, and in that case resets
     * it to 1.
     */
    public int StartCheck = 0;
    //ロードするurlは固定に設定
    private String url = "http://static.panolabo.com/74/671/54720190906102/index.html";
    //sub(Tab2フッター特殊表示)の変数定義
    public WebView web_Footer_Tab2_Sp = null;
    //sub(Tab2フッター特殊表示)の変数定義
    public String str_Footer_Tab2_Sp = null;

    /**
     * Footer and header buttons, looked up again on every onStart rather than in onCreate; the
     * click handlers and onPageStarted use these references.
     */
    public ImageButton img_Btn_Tab1_sub_Footer_Tab2_Sp;
    public ImageButton img_Btn_Tab2_sub_Footer_Tab2_Sp;
    public ImageButton img_Btn_Tab3_sub_Footer_Tab2_Sp;
    public ImageButton img_Btn_Tab4_sub_Footer_Tab2_Sp;
    public ImageButton img_Btn_back_sub_Footer_Tab2_Sp;
    public ImageButton img_Btn_headerSpace2_sub_Footer_Tab2_Sp;
    public ImageButton img_Btn_headerSpace3_sub_Footer_Tab2_Sp;
    public ImageButton img_Btn_phoneButton4_sub_Footer_Tab2_Sp;
    /**
     * Tab and icon images whose backgrounds switch between drawables; img_back1 is repainted by
     * onPageStarted on every page load.
     */
    public ImageView img_Tab1_sub_Footer_Tab2_Sp;
    public ImageView img_Tab2_sub_Footer_Tab2_Sp;
    public ImageView img_Tab3_sub_Footer_Tab2_Sp;
    public ImageView img_Tab4_sub_Footer_Tab2_Sp;
    public ImageView img_back1_sub_Footer_Tab2_Sp;
    public ImageView img_phone4_sub_Footer_Tab2_Sp;
    /**
     * Spinner shown in onPageStarted and hidden in onPageFinished, so it stays visible while a
     * load is in progress.
     */
    ProgressBar pb_sub_Footer_Tab2_Sp;
    /**
     * Package name used to build both the extra key ("<package>.imageUrl") and the class names of
     * the activities started here, so callers and callees must use the same key.
     */
    private String packageName_Current_sub_Footer_Tab2_Sp=null;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout must be inflated before any findViewById below, or the lookups return null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.footer_tab2_specialwebview);
        //現在のパッケージ名を取得し、文字列変数に格納
        packageName_Current_sub_Footer_Tab2_Sp =getPackageName();
        // The tag says onStart, but this line runs inside onCreate.
        Log.i(TAG, "onStart():現在のパッケージ名:" + packageName_Current_sub_Footer_Tab2_Sp);
        //引継ぎIntentが空でない場合は、呼び出し元からの引数を文字列変数に格納
        Intent intent_Sub =getIntent();
        // All WebView setup, including the first load, sits inside this check; the page-client
        // setup further down runs after it and uses the same WebView field.
        if(intent_Sub !=null){
            //intentに設定されたURL引数を取得
            str_Footer_Tab2_Sp = intent_Sub.getStringExtra(packageName_Current_sub_Footer_Tab2_Sp+".imageUrl");

            //画面レイアウト設定
            web_Footer_Tab2_Sp = (WebView) findViewById(R.id.webView_sub_footer_tab2_sp);
        // This plain client keeps links inside the WebView until the custom client set at the end
        // of onCreate replaces it.
        web_Footer_Tab2_Sp.setWebViewClient(new WebViewClient());

        // Looked up here rather than in onStart because the page callbacks need it as soon as the
        // first load begins.
        pb_sub_Footer_Tab2_Sp = (ProgressBar)findViewById(R.id.progressBar1_sub_footer_tab2_sp);

            // Settings come from the WebView, so every change below applies only to this WebView
            // instance.
            WebSettings settings = web_Footer_Tab2_Sp.getSettings();

        //JavaScriptを有効とする
        settings.setJavaScriptEnabled(true);
        // Plugin and multi-window settings are applied before the first load so the page starts
        // with them.
        settings.setPluginState(WebSettings.PluginState.ON);
        //JavaScriptで新しいWindowを開くを許可しない
        settings.setSupportMultipleWindows(false);
            //HTMLローカルストレージを使用する
            settings.setDomStorageEnabled(true);
        //ファイルアクセスを許可
        settings.setAllowFileAccess(true);
        //JavaScriptが自動的にWindowを開くことを許可
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
            //アプリケーションキャッシュ API を有効
            settings.setAppCacheEnabled(true);
            settings.getUserAgentString();

        //UserAgentの文字列を設定
        if ("It does not set user agent.".equals("Configure the user agent")) {
            Log.i(TAG, "onStart():ユーザーエージェントが設定されています。");
            settings.getUserAgentString();
            settings.setUserAgentString("Example corp");
        }
            //キャッシュ機能の設定
            if("It does not record caches".equals("Record the cache")) {
                Log.i(TAG, "onCreate()：キャッシュの記録を削除します。");
                //キャッシュの初期化
                web_Footer_Tab2_Sp.clearCache(true);
                //Cache記録機能の設定
                Log.i(TAG, "onCreate()：キャッシュが記録されます。");
                settings.setAppCacheEnabled(true);
                //Cache領域の最大値の設定を変更（単位：Byte）
                int cacheSize = 8 * 1024 * 1024;
                // 8 × 1024 × 1024 = 8,388,608 bytes, so the app cache limit would be 8 MiB.
                settings.setAppCacheMaxSize(cacheSize);
                settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);//キャッシュを使用,なければネット取得
            }
            //ChromeClient機能の有効化設定
            web_Footer_Tab2_Sp.setWebChromeClient(new WebChromeClient());
        // Loads the URL taken from the Intent extra, not the fixed url field. Loading runs
        // asynchronously, so the client installed at the end of onCreate, not the plain one above,
        // receives this page's callbacks.
        web_Footer_Tab2_Sp.loadUrl(str_Footer_Tab2_Sp);

        //ズーム機能の設定
        if("Use the zoom function".equals("Use the zoom function")){
            // The two literals compared just above are identical, so this zoom setup always runs.
            Log.i(TAG, "onStart():ズーム機能が有効に設定されています。");
            //組み込みのズームメカニズムを使用
            web_Footer_Tab2_Sp.getSettings().setBuiltInZoomControls(true);
            // Pinch zoom stays on; from API 11 only the on-screen zoom buttons are hidden.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) { // Use the API 11+ calls to disable the controls
                settings.setDisplayZoomControls(false);
            } else { // Use reflection on earlier APIs
                try {
                    // Before API 11 there is no setter for the buttons, so reflection sets a
                    // private field of the settings object; if that field is missing or not
                    // writable, the catch turns built-in zoom off entirely.
                    Field BuiltInZoomControls = settings.getClass().getDeclaredField("mBuiltInZoomControls");
                    BuiltInZoomControls.setAccessible(true);
                    BuiltInZoomControls.set(settings, false);
                } catch (Exception e) {
                    // Fall back to disabling the built-in zoom controls
                    settings.setBuiltInZoomControls(false);
                }
            }
        }
        }
        //webviewクライアントの設定
        web_Footer_Tab2_Sp.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon){
                super.onPageStarted(view, url, favicon);
                Log.i(TAG, "onPageStarted");
                //プログレスバーVisble
                pb_sub_Footer_Tab2_Sp.setVisibility(View.VISIBLE);
                //バックボタン制御に使用するURL一覧
                if(url.equals("http://app.shop.example/tab1")||url.equals("http://app.shop.example/tab2")||url.equals("http://app.shop.example/tab3")||url.equals("http://app.shop.example/tab4")||url.equals("http://static.panolabo.com/74/671/54720190906102/index.html")){
                    Log.i(TAG, "バックボタン制御動作:バックボタン判定:バックボタン非表示");
                    img_back1_sub_Footer_Tab2_Sp.setBackgroundResource(R.drawable.tab_size_fixed);
                    Log.i(TAG, "バックボタン制御動作:バックボタン判定:レイアウト設定で非表示");
                    img_Btn_back_sub_Footer_Tab2_Sp.setVisibility(View.GONE);
                    Log.i(TAG, "バックボタン制御動作:バックボタン反応:非反応");
                    img_Btn_back_sub_Footer_Tab2_Sp.setEnabled(false);
                }else{
                    Log.i(TAG, "バックボタン制御動作:バックボタン判定:バックボタン表示");
                    img_back1_sub_Footer_Tab2_Sp.setBackgroundResource(R.drawable.android_backbutton);
                    Log.i(TAG, "バックボタン制御動作:バックボタン判定:レイアウト設定で表示");
                    img_Btn_back_sub_Footer_Tab2_Sp.setVisibility(View.VISIBLE);
                    Log.i(TAG, "バックボタン制御動作:バックボタン反応:反応");
                    img_Btn_back_sub_Footer_Tab2_Sp.setEnabled(true);
                }

            }
            // Hides the spinner without freeing its space (INVISIBLE rather than GONE).
            @Override
            public void onPageFinished(WebView view, String url){
                super.onPageFinished(view, url);
                Log.i(TAG, "onPageFinished");
                //プログレスバーINVILIBEL
                pb_sub_Footer_Tab2_Sp.setVisibility(View.INVISIBLE);
            }
            @Override
            public void onReceivedError(WebView view, int errorCode,String description, String failingUrl){
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
            // Returning true tells the WebView not to load the URL itself, because this method has
            // handled it; returning false lets the WebView load it. The checks run in order and
            // the first match wins: tel:, then .mp4, .png/.jpg and .pdf suffixes, then the in-app
            // base, then the share prefix and the stamp prefix, and finally the external-browser
            // fallback.
            @Override
            //アプリ内部又は外部での表示を切り替える
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links under this base address are kept inside the app. The extension test below
                // takes the last three characters, which assumes the URL has at least three. It is
                // case-sensitive: ".../a.mp4" yields "mp4", but ".../a.JPG" yields "JPG" and
                // matches no suffix branch.
                String url_base_App_Internal_Action="http://app.shop.example/";
                if("App completed".equals("App production midway")) {
                    Log.i(TAG, "shouldOverrideUrl判定開始:" + url);
                }
                //URLの末尾3文字（拡張子）で処理を判定する
                String substring=url.substring(url.length() -3, url.length());
                // tel: links open in whichever app handles ACTION_VIEW for that number. If none is
                // installed, the failure is only logged and the link is still consumed.
                if(url.startsWith("tel:")){
                    if("App completed".equals("App production midway")) {
                        Log.i(TAG, "tel判定:" + url);
                    }
                    Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Log.i(TAG, "このリンクを開けるアプリがありません:" + url);
                    }
                    return true;
                }else if(substring.equals("mp4")){
                    // For a video link, the URL is first tried as an external intent. Only when
                    // parsing fails or no app can play it does control fall through to the WebView
                    // branches below.
                    try {
                        if("App completed".equals("App production midway")) {
                            Log.i(TAG, "mp4判定:" + url);
                        }
                        //URLのintent化
                        Intent i = Intent.parseUri(url , Intent.URI_INTENT_SCHEME);
                        // Adding BROWSABLE and clearing the component and selector keeps a parsed
                        // intent: URI from naming a particular activity, so only apps that accept
                        // browsable links can receive it.
                        i.addCategory(Intent.CATEGORY_BROWSABLE);
                        i.setComponent(null);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                            i.setSelector(null);
                        }
                        // Returning right after the launch keeps the video out of the WebView once
                        // an external player has taken it.
                        startActivity(i);
                        // 外部アプリで再生する場合は、WebViewでは読み込まない
                        return true;
                    } catch (URISyntaxException e) {
                        // A malformed URI is only printed; execution continues into the WebView
                        // fallback below.
                        e.printStackTrace();
                    } catch (ActivityNotFoundException e) {
                        // 再生できるアプリがない場合は、WebViewで表示する
                        Log.i(TAG, "動画を再生できるアプリがないため、WebViewで表示します:" + url);
                    }
                    if(url.equals("It does not authenticate the stamp card")){
                        if("App completed".equals("App production midway")) {
                            Log.i(TAG, "スタンプカードをアドレスをキャッチ:" + url);
                        }
                        web_Footer_Tab2_Sp.loadUrl("It does not authenticate the stamp card");
                        return false;
                    }else{
                        // Fallback when no external player is available: the video URL loads into
                        // this WebView, and true is returned because the load was started
                        // explicitly.
                        web_Footer_Tab2_Sp.loadUrl(url);
                        if("App completed".equals("App production midway")) {
                            Log.i(TAG, "setWebChromeClient:" + url);
                        }
                        return true;
                    }
                }else if(substring.equals("png")||substring.equals("jpg")){
                    // Image links open A8_Sub2Activity, and the image URL goes under the same
                    // "<package>.imageUrl" key that onCreate reads here.
                    Intent intent_A8 = new Intent();
                    //A8_Sub2Activityを開く
                    intent_A8.setClassName(packageName_Current_sub_Footer_Tab2_Sp, packageName_Current_sub_Footer_Tab2_Sp + ".A8_Sub2Activity");
                    //呼び出し先にurlを送る
                    intent_A8.putExtra(packageName_Current_sub_Footer_Tab2_Sp+".imageUrl",url);
                    //画面遷移
                    startActivity(intent_A8);
                    return true;
                }else if(substring.equals("pdf")){
                    // PDF links are always handed to an external viewer through ACTION_VIEW; a
                    // missing viewer is only logged.
                    Log.i(TAG, "pdf確認     intent判定:" + url);
                    Log.i(TAG, "アプリ外で動作をキャッチ:" + url);
                    Log.i(TAG, "外部view動作__________:"+url);
                    Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Log.i(TAG, "このリンクを開けるアプリがありません:" + url);
                    }
                    return true;
                }else if(url.startsWith(url_base_App_Internal_Action)||url.startsWith("null")||url.startsWith("null")||url.startsWith("null"))
                {
                    //アプリ内部動作
                    if("App completed".equals("App production midway")) {
                        Log.i(TAG, "ポイント１　intent判定:" + url);
                        Log.i(TAG, "アプリ内で動作をキャッチ:" + url);
                        Log.i(TAG, "アプリ内で作動:" + url);
                    }
                    // In-app links are loaded explicitly and true is returned, so each one goes
                    // through loadUrl instead of the WebView's default navigation.
                    web_Footer_Tab2_Sp.loadUrl(url);
                    return true;
                } else if (url.startsWith("https://www.facebook.com/")) {
                    //fbの「シェア」ボタンをタップすると、facebookAppのシェアコマンドが呼ばれるようにする
                    String url_data= web_Footer_Tab2_Sp.getUrl();
                    String[] url_data_decompose=url_data.split("type=B");
                    Intent intent_Share = new Intent(Intent.ACTION_SEND);
                    intent_Share.setType("text/plain");
                    intent_Share.putExtra(Intent.EXTRA_TEXT, url_data_decompose[0]);
                    //FBに該当するアプリがあるかどうかのフラグ
                    boolean doesFacebookExist = false;
                    // Searches the installed ACTION_SEND handlers for text/plain. The first one
                    // whose package starts with the checked prefix is targeted explicitly, so no
                    // chooser appears.
                    for (ResolveInfo ri : getPackageManager().queryIntentActivities(intent_Share, PackageManager.MATCH_DEFAULT_ONLY)) {
                        if (ri.activityInfo.packageName.startsWith("com.facebook.katana")) {
                            intent_Share.setClassName(ri.activityInfo.packageName, ri.activityInfo.name);
                            doesFacebookExist = true;
                            break;
                        }
                    }
                    if (doesFacebookExist) {
                        startActivity(intent_Share);
                        return true;
                    }else{
                        // With no matching share app, the tapped share URL itself is opened
                        // through ACTION_VIEW, usually in a browser.
                        Intent intent_others = new Intent(Intent.ACTION_VIEW,Uri.parse(url));
                        try {
                            startActivity(intent_others);
                        } catch (ActivityNotFoundException e) {
                            Log.i(TAG, "このリンクを開けるアプリがありません:" + url);
                        }
                        if("App completed".equals("App production midway")) {
                            Log.d(TAG, "resolved i:" + url);
                        }
                        return true;
                    }
                }else if(url.startsWith(url_base_App_Internal_Action)||url.startsWith("null")||url.startsWith("null")||url.startsWith("null"))
                {
                    if("App completed".equals("App production midway")) {
                        Log.i(TAG, "ポイント2　intent判定_:" + url);
                        Log.i(TAG, "アプリ内で動作をキャッチ:" + url);
                        Log.i(TAG, "アプリ内で作動________:" + url);
                    }
                    web_Footer_Tab2_Sp.loadUrl(url);
                    return false;
                }
                else if(url.startsWith("null")||url.startsWith("null")||url.startsWith("null")||url.startsWith("null")){
                    if("App completed".equals("App production midway")) {
                        Log.i(TAG, "アプリ外で動作をキャッチ:" + url);
                        Log.i(TAG, "外部view動作__________:" + url);
                    }
                    Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(url));
                    startActivity(intent);
                    return true;
                }else if(url.startsWith("http://app.shop.example/stamp/")){
                    if("App completed".equals("App production midway")) {
                        Log.i(TAG, "スタンプカードの"+
                                "アドレスをキャッチ:" + url);
                    }
                    return false;
                }else {
                    // Any link that matched none of the earlier rules ends up here.
                    Log.i(TAG, "shouldOverrideUrlLoading():StartCheck(アプリ初回起動確認)の値を確認します。");
                    Log.i(TAG, "shouldOverrideUrlLoading():StartCheck:" + StartCheck);
                    // Only when StartCheck is 2 is the external launch skipped once, with the
                    // value set back to 1. For every other value, including 0 and 1 as set by
                    // onStart, the link goes to an external app.
                    if("Use the VR360".equals("Use the VR360")&&StartCheck==2)
                    {
                        Log.i(TAG, "360VRとアプリ初回起動確が確認されました。");
                        Log.i(TAG, "TAB1（ゼロリフレッシュ）を回避するため外部ブラウザで表示する動作を回避します。");
                        StartCheck=1;
                        Log.i(TAG, "shouldOverrideUrlLoading():StartCheck:"+StartCheck);
                        Log.i(TAG, "shouldOverrideUrlLoading():StartCheck(アプリ初回起動確認)の値を "+StartCheck+" に変更します。");
                    }else{
                        Log.i(TAG, "shouldOverrideUrlLoading():外部ブラウザで表示する処理を行います。");
                        //intent化
                        Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(url));
                        // A missing handler is only logged; the WebView still does not load the
                        // link, because the method returns true below.
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            Log.i(TAG, "このリンクを開けるアプリがありません:" + url);
                        }
                    }
                    if("App completed".equals("App production midway")) {
                        Log.i(TAG, "問題のIntent:"+url);
                        Log.i(TAG, "A0_Prifixの表記が間違っている可能性:url_base_App_Internal_Actionに"+url+"は表記されておりますか？");
                        Log.i(TAG, "A0_Prifixの表記が間違っている可能性:または、http://アドレス名.com/の表記をお試しください。");
                    }
                    return true;
                }
            }
        });
    }//onCreate

    /**
     * 画面表示開始時にTABとボタンの設定を行う
     */
    @Override
    public void onStart() {
        // Runs on every start, so the view lookups and click listeners are redone each time the
        // activity becomes visible.
        super.onStart();
        //TAB表示
            img_Btn_Tab1_sub_Footer_Tab2_Sp=  findViewById(R.id.img_btn_tab1_sub_footer_tab2_sp);
            img_Btn_Tab2_sub_Footer_Tab2_Sp=  findViewById(R.id.img_btn_tab2_sub_footer_tab2_sp);
            img_Btn_Tab3_sub_Footer_Tab2_Sp=  findViewById(R.id.img_btn_tab3_sub_footer_tab2_sp);
            img_Btn_Tab4_sub_Footer_Tab2_Sp=  findViewById(R.id.img_btn_tab4_sub_footer_tab2_sp);
            //backボタンIntentオブジェクトの設定
            img_Btn_back_sub_Footer_Tab2_Sp = findViewById(R.id.img_Btn_backButton1_sub_footer_tab2_sp);
            // Header buttons that lead to the panorama screen; their listeners are attached below.
            img_Btn_headerSpace2_sub_Footer_Tab2_Sp = findViewById(R.id.img_Btn_headerSpace2_sub_footer_tab2_sp);
            img_Btn_headerSpace3_sub_Footer_Tab2_Sp = findViewById(R.id.img_Btn_headerSpace3_sub_footer_tab2_sp);
            //電話アイコンIntentオブジェクトの設定
            if("Use the phone".equals("Use the phone")){
                img_Btn_phoneButton4_sub_Footer_Tab2_Sp = findViewById(R.id.img_Btn_phoneButton4_sub_footer_tab2_sp);
            }
            //TAB表示
            img_Tab1_sub_Footer_Tab2_Sp=(ImageView)findViewById(R.id.img_tab1_sub_footer_tab2_sp);
            // Image views whose backgrounds change, separate from the buttons found above that
            // receive the taps.
            img_Tab2_sub_Footer_Tab2_Sp=(ImageView)findViewById(R.id.img_tab2_sub_footer_tab2_sp);
            img_Tab3_sub_Footer_Tab2_Sp=(ImageView)findViewById(R.id.img_tab3_sub_footer_tab2_sp);
            img_Tab4_sub_Footer_Tab2_Sp=(ImageView)findViewById(R.id.img_tab4_sub_footer_tab2_sp);
            img_back1_sub_Footer_Tab2_Sp=(ImageView)findViewById(R.id.img_View_backButton1_sub_footer_tab2_sp);
            if("Use the phone".equals("Use the phone")){
                img_phone4_sub_Footer_Tab2_Sp=(ImageView)findViewById(R.id.img_View_phoneButton4_sub_footer_tab2_sp);
            }
            // Icons are set only on the first onStart: Tab2 is drawn as selected, the others as
            // unselected, and the back slot as blank. Setting StartCheck to 1 keeps later onStart
            // calls from resetting icons that onPageStarted has changed.
            if(StartCheck==0){
                //各TABのアイコンを設定
                img_Tab1_sub_Footer_Tab2_Sp.setBackgroundResource(R.drawable.tab1_off);
                img_Tab2_sub_Footer_Tab2_Sp.setBackgroundResource(R.drawable.tab2_on);
                img_Tab3_sub_Footer_Tab2_Sp.setBackgroundResource(R.drawable.tab3_off);
                img_Tab4_sub_Footer_Tab2_Sp.setBackgroundResource(R.drawable.tab4_off);
                //初回表示ではバックボタンは非表示となる
                img_back1_sub_Footer_Tab2_Sp.setBackgroundResource(R.drawable.tab_size_fixed);
                //バックボタンの制御
                img_back1_sub_Footer_Tab2_Sp.setEnabled(false);
                //電話アイコンの表示
                if("Use the phone".equals("Use the phone")){
                    img_phone4_sub_Footer_Tab2_Sp.setBackgroundResource(R.drawable.android_phonebutton);
                }
                // After this, StartCheck is 1 unless other code changes it, so this block does not
                // run again for this instance.
                StartCheck=1;
            }

        //TAB1ボタンが押された場合の処理
        findViewById(R.id.img_btn_tab1_sub_footer_tab2_sp).setOnClickListener(new View.OnClickListener() {
            // The literals compared inside are identical, so the first branch always runs. It
            // stops the load, drops the WebView reference, passes the tab URL to
            // A2_MainView_fragment.Hpdisplay and finishes this screen.
            @Override
            public void onClick(View v) {
                Log.i(TAG, "R.id.img_btn_tab1_sub: sub画面のTab1が押された");
                //呼び出し元Minへのインテントを通知
                //画面表示を終了して呼び出し元画面に復帰
                if("Used in normal mode".equals("Used in normal mode")){
                    web_Footer_Tab2_Sp.stopLoading();
                    // Clearing the reference makes onPause skip its own stopLoading call when it
                    // runs during finish.
                    web_Footer_Tab2_Sp=null;
                    A2_MainView_fragment.Hpdisplay("http://app.shop.example/tab1");
                    Log.i(TAG, "MIN画面のTAB表示判定（A2_MainView_fragment.Hpdisplay）にTAB1が押されたことを通知します");
                    Log.i(TAG, "sub画面を終了します");
                    finish();
                }else{//特殊モード設定時の処理
                    Log.i(TAG, "フッターTAB1に特殊モードが選択されています。");
                    Log.i(TAG, "A11_Footer_Tab1_SpecialWebView_Activityを起動します。");
                }
            }
        });
        //TAB2ボタンが押された場合の処理
        findViewById(R.id.img_btn_tab2_sub_footer_tab2_sp).setOnClickListener(new View.OnClickListener() {
            // Tab2 is the tab this screen shows, so it reloads the URL that came with the Intent
            // instead of leaving the screen.
            @Override
            public void onClick(View v) {
                Log.i(TAG, "R.id.img_btn_tab2_sub: sub画面のTab2が押された");
                Log.i(TAG, "R.id.img_btn_tab2_sub_footer_tab2_sp:WebViewの再読込を行います");
                web_Footer_Tab2_Sp.loadUrl(str_Footer_Tab2_Sp);
            }
        });
        //TAB3ボタンが押された場合の処理
        findViewById(R.id.img_btn_tab3_sub_footer_tab2_sp).setOnClickListener(new View.OnClickListener() {
            // Same flow as Tab1, passing the Tab3 URL to Hpdisplay; the branch that opens
            // A13_Footer_Tab3_SpecialWebView_Activity is used only when the compared literals
            // differ.
            @Override
            public void onClick(View v) {
                Log.i(TAG, "R.id.img_btn_tab3_sub: sub画面のTab3が押された");
                //呼び出し元Minへのインテントを通知
                //画面表示を終了して呼び出し元画面に復帰
                if("Used in normal mode".equals("Used in normal mode")){
                    web_Footer_Tab2_Sp.stopLoading();
                    web_Footer_Tab2_Sp=null;
                    A2_MainView_fragment.Hpdisplay("http://app.shop.example/tab3");
                    Log.i(TAG, "MIN画面のTAB表示判定（A2_MainView_fragment.Hpdisplay）にTAB3が押されたことを通知します");
                    Log.i(TAG, "sub画面を終了します");
                    finish();
                }else{//特殊モード設定時の処理
                    Log.i(TAG, "フッターTAB3に特殊モードが選択されています。");
                    Log.i(TAG, "A13_Footer_Tab3_SpecialWebView_Activityを起動します。");
                    web_Footer_Tab2_Sp.stopLoading();
                    web_Footer_Tab2_Sp=null;
                    Intent intent_A13_Footer_Tab3_SubActivity = new Intent();
                    //パッケージ名とアクティビティ名を指定
                    intent_A13_Footer_Tab3_SubActivity.setClassName(packageName_Current_sub_Footer_Tab2_Sp, packageName_Current_sub_Footer_Tab2_Sp + ".A13_Footer_Tab3_SpecialWebView_Activity");
                    //呼び出し先にurlを送る
                    intent_A13_Footer_Tab3_SubActivity.putExtra(packageName_Current_sub_Footer_Tab2_Sp+".imageUrl","http://app.shop.example/tab3");
                    //画面遷移
                    startActivity(intent_A13_Footer_Tab3_SubActivity);
                    Log.i(TAG,"A12_Footer_Tab2_SpecialWebView_Activity画面を終了します");
                    finish();
                }
            }
        });
        //TAB4ボタンが押された場合の処理
        findViewById(R.id.img_btn_tab4_sub_footer_tab2_sp).setOnClickListener(new View.OnClickListener() {
            // Same flow as Tab1, passing the Tab4 URL to Hpdisplay; the branch that opens
            // A14_Footer_Tab4_SpecialWebView_Activity is used only when the compared literals
            // differ.
            @Override
            public void onClick(View v) {
                Log.i(TAG, "R.id.img_btn_tab4_sub: sub画面のTab4が押された");
                //呼び出し元Minへのインテントを通知
                //画面表示を終了して呼び出し元画面に復帰
                if("Used in normal mode".equals("Used in normal mode")){
                    web_Footer_Tab2_Sp.stopLoading();
                    web_Footer_Tab2_Sp=null;
                    A2_MainView_fragment.Hpdisplay("http://app.shop.example/tab4");
                    Log.i(TAG, "MIN画面のTAB表示判定（A2_MainView_fragment.Hpdisplay）にTAB4が押されたことを通知します");
                    Log.i(TAG, "sub画面を終了します");
                    finish();
                }else{//特殊モード設定時の処理
                    Log.i(TAG, "フッターTAB4に特殊モードが選択されています。");
                    Log.i(TAG, "A14_Footer_Tab4_SpecialWebView_Activityを起動します。");
                    web_Footer_Tab2_Sp.stopLoading();
                    web_Footer_Tab2_Sp=null;
                    Intent intent_A14_Footer_Tab4_SubActivity = new Intent();
                    //パッケージ名とアクティビティ名を指定
                    intent_A14_Footer_Tab4_SubActivity.setClassName(packageName_Current_sub_Footer_Tab2_Sp, packageName_Current_sub_Footer_Tab2_Sp + ".A14_Footer_Tab4_SpecialWebView_Activity");
                    //呼び出し先にurlを送る
                    intent_A14_Footer_Tab4_SubActivity.putExtra(packageName_Current_sub_Footer_Tab2_Sp+".imageUrl","http://app.shop.example/tab4");
                    //画面遷移
                    startActivity(intent_A14_Footer_Tab4_SubActivity);
                    Log.i(TAG,"A12_Footer_Tab2_SpecialWebView_Activity画面を終了します");
                    finish();
                }
            }
        });
        //戻るボタンが押された場合の処理
        findViewById(R.id.img_Btn_backButton1_sub_footer_tab2_sp).setOnClickListener(new View.OnClickListener() {
            // Steps back through the WebView's own history. When there is no history, the tap does
            // nothing, so the screen is never closed from here.
            @Override
            public void onClick(View v) {
                Log.i(TAG, "img_Btn_backButton1_sub_footer_tab2_sp:img_Btn_backButton1_sub_footer_tab2_spが押された");
                if (web_Footer_Tab2_Sp.canGoBack()) {
                    String url = web_Footer_Tab2_Sp.getUrl();
                    if("App completed".equals("App production midway")) {
                        Log.v(TAG, "backButtonアドレス" + url);
                    }
                    web_Footer_Tab2_Sp.goBack();
                }
            }
        });
        //headerspaceボタンが押された場合の処理
        findViewById(R.id.img_Btn_headerSpace2_sub_footer_tab2_sp).setOnClickListener(new View.OnClickListener() {
            // The header button opens A7_SubActivity with the fixed panorama address under the
            // shared imageUrl key, then finishes this screen so it is not left below the new one.
            @Override
            public void onClick(View v){
                Log.i(TAG, "R.id.img_Btn_headerSpace2_sub_footer_tab2_sp:A12_Footer_Tab2_SpecialWebView_Activity画面のヘッダー TAB2が押された");
                if("Use the VR360".equals("Use the VR360")){
                    web_Footer_Tab2_Sp.stopLoading();
                    web_Footer_Tab2_Sp=null;
                    Intent intent_A7_SubActivity = new Intent();
                    //パッケージ名とアクティビティ名を指定
                    intent_A7_SubActivity.setClassName(packageName_Current_sub_Footer_Tab2_Sp, packageName_Current_sub_Footer_Tab2_Sp + ".A7_SubActivity");
                    //呼び出し先にurlを送る
                    String Sub_VR360_Url_Data="http://static.panolabo.com/74/671/54720190906102/index.html";
                    intent_A7_SubActivity.putExtra(packageName_Current_sub_Footer_Tab2_Sp+".imageUrl",Sub_VR360_Url_Data);
                    //画面遷移
                    startActivity(intent_A7_SubActivity);
                    Log.i(TAG,"A12_Footer_Tab2_SpecialWebView_Activity画面を終了します");
                    finish();
                }else{
                    web_Footer_Tab2_Sp.stopLoading();
                    web_Footer_Tab2_Sp=null;
                    A2_MainView_fragment.Hpdisplay("http://app.shop.example/tab1");
                    Log.i(TAG, "MIN画面のTAB表示判定（A2_MainView_fragment.Hpdisplay）にTAB1が押されたことを通知します");
                    Log.i(TAG, "sub画面を終了します");
                    finish();
                }
            }
        });
        //headerspaceボタンが押された場合の処理
        findViewById(R.id.img_Btn_headerSpace3_sub_footer_tab2_sp).setOnClickListener(new View.OnClickListener() {
            // Behaves the same as the headerSpace2 button: A7_SubActivity is started with the same
            // panorama address, and this screen finishes.
            @Override
            public void onClick(View v){
                Log.i(TAG, "R.id.img_Btn_headerSpace3_sub_footer_tab2_sp:A12_Footer_Tab2_SpecialWebView_Activity画面のヘッダー TAB3が押された");
                if("Use the VR360".equals("Use the VR360")){
                    web_Footer_Tab2_Sp.stopLoading();
                    web_Footer_Tab2_Sp=null;
                    Intent intent_A7_SubActivity = new Intent();
                    //パッケージ名とアクティビティ名を指定
                    intent_A7_SubActivity.setClassName(packageName_Current_sub_Footer_Tab2_Sp, packageName_Current_sub_Footer_Tab2_Sp + ".A7_SubActivity");
                    //呼び出し先にurlを送る
                    String Sub_VR360_Url_Data="http://static.panolabo.com/74/671/54720190906102/index.html";
                    intent_A7_SubActivity.putExtra(packageName_Current_sub_Footer_Tab2_Sp+".imageUrl",Sub_VR360_Url_Data);
                    //画面遷移
                    startActivity(intent_A7_SubActivity);
                    Log.i(TAG,"A12_Footer_Tab2_SpecialWebView_Activity画面を終了します");
                    finish();
                }else{
                    web_Footer_Tab2_Sp.stopLoading();
                    web_Footer_Tab2_Sp=null;
                    A2_MainView_fragment.Hpdisplay("http://app.shop.example/tab1");
                    Log.i(TAG, "MIN画面のTAB表示判定（A2_MainView_fragment.Hpdisplay）にTAB1が押されたことを通知します");
                    Log.i(TAG, "sub画面を終了します");
                    finish();
                }
            }
        });
        //電話ボタンのクリックイベントを設定
        if("Use the phone".equals("Use the phone")){
            // ACTION_DIAL only opens the dialer with the number filled in and places no call, so
            // no call permission is needed. This launch has no ActivityNotFoundException handling.
            findViewById(R.id.img_Btn_phoneButton4_sub_footer_tab2_sp).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v){
                    Log.i(TAG, "R.id.img_Btn_phoneButton4_sub:sub画面のヘッダー TAB4が押された");
                    Intent intent_public = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:0300000000"));
                    startActivity(intent_public);
                }
            });
        }
    }

    /**
     * 別の画面に遷移したときに読込を止めてアクティビティを終了する
     */
    @Override
    public void onPause() {
        // Pausing for any reason, such as another activity or the home screen, stops the page and
        // finishes this activity, so it never resumes with its old state.
        super.onPause();
        Log.i(TAG, "onPause():onPause:アプリが隠されました");
        // The null check covers the case where a button handler has already stopped the load and
        // cleared the reference before finish triggered this pause.
        if(web_Footer_Tab2_Sp!=null){
            web_Footer_Tab2_Sp.stopLoading();
            web_Footer_Tab2_Sp=null;
        }
        Log.i(TAG,"アクティビティを終了します");
        finish();
    }

    /**
     * onStop and onDestroy only log; everything else is released in onPause.
     */
    @Override
    public void onStop() {
        super.onStop();
        Log.i(TAG, "onStop():onStop:アプリが隠されました");
    }
    @Override
    public void onDestroy(){
        super.onDestroy();
        Log.i(TAG, "onDestroy():onDestroy:アプリが隠されました");
    }
}
