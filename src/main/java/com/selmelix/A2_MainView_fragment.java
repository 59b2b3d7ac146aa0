/*
 * Shows a shop site inside a WebView framed by image buttons: four tab buttons, a back button, two
 * buttons that open a VR sub activity and a phone button. The lifecycle sets it up in order:
 * onCreate registers a broadcast receiver, onCreateView builds and sizes the WebView,
 * onActivityCreated attaches the WebViewClient, and onStart looks up the header views, wires the
 * buttons and loads the first tab. The WebViewClient sends each link either to this WebView, to an
 * external app or to a sub activity, and shows the back button only away from the tab top pages.
 * The static webv, the img_Tab images and StartCheck are shared with the static Hpdisplay and the
 * inner receiver, so those only work after onCreateView and onStart have run.
 */
package com.selmelix;

import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.URLUtil;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import java.net.URISyntaxException;

/**
 * WebViewの表示画像やメニュー表示をする自作フラグメント
 */
public class A2_MainView_fragment extends Fragment {

    /**
     * インスタンス保持用変数
     */
    private static A2_MainView_fragment instance;

    /**
     * Holds "Do not show" or "Displays"; onPageFinished writes it after every page using the same
     * top-page URL list that onPageStarted uses to hide the back button.
     */
    static String Bk_Display_Determination = "Do not show";


    /**
     * ログ確認用のタグ
     */
    private static final String TAG = A0_Prefix.Class_NameA2;

    /**
     * (f)ScrollView用変数
     */
    private static ScrollView scrollView;

    /**
     * (f)WebView変数
     */
    static WebView webv;
    /**
     * The non-static view fields are looked up again through the activity on every onStart, so
     * they refer to the activity's current layout.
     */
    public ImageView img_back1, img_header2, img_header3, img_phone4;
    public ImageButton img_Btn_back, img_Btn_headerSpace2, img_Btn_headerSpace3, img_Btn_phoneButton4;
   public ImageButton img_Btn_Tab1, img_Btn_Tab2, img_Btn_Tab3, img_Btn_Tab4;
   /**
    * These are static so that the static Hpdisplay can switch the tab images without a fragment
    * reference; they are only set once onStart has run.
    */
   public static ImageView img_Tab1,img_Tab2,img_Tab3,img_Tab4;


    /**
     * (f)フラグメント内_360VRのActivity起動時の初回チェック用変数
     */
    public static int StartCheck;

    /*
     * BroadcastReceiver用変数
     */
    private MyWebRequestReceiver receiver;

    /**
     * (f)WebViewに表示するURL（extra "URL"）を受け取るブロードキャストのアクション
     */
    static final String ACTION_WEB_REQUEST = "com.selmelix.A2_MainView_fragment.WEB_REQUEST";

    /**
     * (f)ブロードキャストで受け取るURL
     */
    String intentURL = "http://app.shop.example/tab1";

    /**
     * (f)360VRパス参照変数
     */
    private String url = "http://static.panolabo.com/74/671/54720190906102/index.html";

    /**
     * (f)現在のパッケージ名取得用変数
     */
    private String packageName_Current = null;


    /**
     * ProgressBarのIN変数
     */
    ProgressBar pb;


    /**
     * インスタンス生成用メソッド
     */
    public static A2_MainView_fragment newInstance() {
        // Creates the fragment lazily on the first call; every later call returns that same
        // object, so all callers share one instance.
        if (instance == null) {
            instance = new A2_MainView_fragment();
        }
        return instance;
    }


    /**
     * フラグメントの生成
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // StartCheck is reset to 0 here and stays 0 until the first onStart launches the VR sub
        // activity and sets it to 2.
        super.onCreate(savedInstanceState);

        // 360VRのActivity起動時の初回チェック用変数を0に指定
        StartCheck = 0;

        // 受け取ったURLをWebViewに表示するBroadcastReceiverを登録
        receiver = new MyWebRequestReceiver();
        // Registered on the activity so that URLs broadcast with ACTION_WEB_REQUEST reach this
        // WebView; onDestroy unregisters the same receiver object, so the two calls must stay
        // paired.
        getActivity().registerReceiver(receiver, new IntentFilter(ACTION_WEB_REQUEST));

    }


    /**
     * フラグメントを生成し、WebViewを表示
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        /*
         * Viewの生成
         */
        View view = inflater.inflate(R.layout.fragment_mainview, container, false);

        // Each onCreateView replaces the static webv, so Hpdisplay and the receiver always drive
        // the most recently created WebView.
        webv = view.findViewById(R.id.webview_id);
        pb = view.findViewById(R.id.progressBar1);

        /*
         * WebViewの基本設定
         */
        WebSettings webSettings = webv.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setSupportMultipleWindows(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.getUserAgentString();

        /*
         * 自動サイズ調整を使用する場合はWebViewの画面サイズを自動調整するオプションを設定
         */
        if ( "Adjustment is not used" .equals( "Use adjustment" ) ) {
            Log.i(TAG, "onCreate()：自動サイズ調整が使用されます" );
            Log.i(TAG, "onCreate()：ピンチイン・ピンチアウトが使用されます" );

            // WebViewの画像表示倍率サイズをディスプレイに合わせる
            webSettings.setLoadWithOverviewMode(true);
            // 広い画面でWebsiteを表示できるようにする
            webSettings.setUseWideViewPort(true);
            // ピンチイン・ピンチアウトを有効にする
            webSettings.setBuiltInZoomControls(true);
        }

        /*
         * キャッシュを記録する場合のオプションを設定
         */
        if ( "It does not record caches" .equals( "Record the cache" ) ) {

            Log.i(TAG, "onCreate()：キャッシュの記録を削除します。" );

            // キャッシュの保存削除
            webv.clearCache( true );

            Log.i(TAG, "onCreate()：キャッシュが記録されます。" );

            // キャッシュオプション_キャッシュを有効化
            webSettings.setAppCacheEnabled(true);

            //　キャッシュの最大限の記録領域を固定_バイト数を指定(8MB)
            webSettings.setAppCacheMaxSize(1024 * 1024 * 8);

            // キャッシュオプション_再読み込み時にキャッシュを参照
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }

        /*
         * ユーザーエージェント情報_読み取り・設定
         */
        webSettings.getUserAgentString();

        // ユーザーエージェント情報_書き換え処理
        webSettings.setUserAgentString( "Example corp" );

        /*
         * 端末の画面サイズを取得し、WebViewの上下マージンを調整する
         */
        Display disp = ((WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        // The top and bottom margins scale with screen width at 100 px per 640 px of width. For a
        // 1080 px wide screen: 1080 × 100 / 640 = 168.75, which is rounded up to 169 px. A 720 px
        // screen gives 112.5, rounded up to 113 px.
        Point size = new Point();
        disp.getSize(size);
        int Dwidth = size.x;
        int Dheight = size.y;
        Log.i(TAG, "画面表示サイズ 縦(Y)：" + Dheight);
        Log.i(TAG, "画面表示サイズ 横(X)：" + Dwidth);

        Double webV_Height;
        webV_Height = (double) (Dwidth * 100) / 640;
        Log.i(TAG, "画面表示サイズ 横(X)から求めたフッターの縦の値(Double)___：" + webV_Height);

        // Math.ceil rounds up rather than truncating, so the margin is never smaller than the
        // exact ratio. For example, 168.75 becomes 169, not 168.
        int webV_Height2 =(int) Math.ceil(webV_Height);
        Log.i(TAG, "画面表示サイズ フッターの縦の値(Double)は切り上げてINTに変換されます。");
        Log.i(TAG, "画面表示サイズ 実際に設定されるフッターの縦の値(INT)______：" + webV_Height);

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) webv.getLayoutParams();
        // The left and right margins keep their layout values; only the top and bottom margins are
        // replaced. The cast assumes the WebView's parent gives it MarginLayoutParams.
        layoutParams.setMargins(layoutParams.leftMargin, webV_Height2, layoutParams.rightMargin, webV_Height2);
        webv.setLayoutParams(layoutParams);


        // JavaScriptのアラートやプロンプトを出力するのに不可欠
        webv.setWebChromeClient(new WebChromeClient());


        // WebView画面タッチ判定処理
        webv.setOnTouchListener(new View.OnTouchListener() {


            // Always returns false, so the WebView still receives every touch and scrolls or
            // follows links itself. This listener only inspects what was tapped.
            public boolean onTouch(View v, MotionEvent event) {

                // Only the finger-up event is examined, so one tap is handled once instead of once
                // per move event.
                if ( event.getAction() == MotionEvent.ACTION_UP ) {
                    if ( "App completed" .equals( "App production midway" ) ) {

                        Log.i( TAG, "webv タッチ表示" );
                    }

                    // 表示中のURLを取得
                    String url = webv.getUrl();

                    if ( "App completed" .equals( "App production midway" ) ) {

                        Log.i( TAG, "webv タッチURL" + url );
                    }



                    // タッチ位置のHitTestResultを取得
                    WebView.HitTestResult result = webv.getHitTestResult();

                    // 値が取れているかのNULLチェック
                    if (result == null) {
                        // getHitTestResult can yield null, and the touch is then passed on
                        // untouched.
                        return false;
                    }

                    // Link taps are recognised here, but navigation is left to the WebViewClient's
                    // shouldOverrideUrlLoading.
                    int typeLink = result.getType();

                    // アンカーの場合
                    if(typeLink == WebView.HitTestResult.SRC_ANCHOR_TYPE
                            || typeLink == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE){
                        // タッチしたリンクのURL
                        String url2 = result.getExtra();

                        if ( "App completed" .equals( "App production midway" ) ) {

                            Log.i( TAG, "アンカーURL = " + url2 );
                        }
                    }
                }

                return false;

            }});


        return view;
    }

    /////////////////////////////////////////////////////////////////
    /**
     * onStartメソッド_フラグメントの再開処理
     */
    @Override
    public void onStart() {
        super.onStart();

        // The package name is reread on every start because the sub activities are addressed by
        // class name as packageName_Current plus a suffix, such as ".A7_SubActivity"; the click
        // handlers below depend on it.
        packageName_Current = getActivity().getPackageName();
        Log.i(TAG, "onStart():現在のパッケージ名:" + packageName_Current);
        Log.i(TAG, "onStart():onStartが呼び出されました。");

        // These buttons are found through the activity, not the fragment view, so they must exist
        // in the activity's layout. findViewById returns null if they do not.
        img_Btn_Tab1 = (ImageButton) getActivity().findViewById(R.id.img_btn_tab1);
        img_Btn_Tab2 = (ImageButton) getActivity().findViewById(R.id.img_btn_tab2);
        img_Btn_Tab3 = (ImageButton) getActivity().findViewById(R.id.img_btn_tab3);
        img_Btn_Tab4 = (ImageButton) getActivity().findViewById(R.id.img_btn_tab4);
        img_Btn_back = (ImageButton) getActivity().findViewById(R.id.img_Btn_backButton1);
        // The condition compares two identical literals, so the phone button and image are always
        // looked up.
        if ("Use the phone" .equals( "Use the phone" )) {
            img_Btn_phoneButton4 = (ImageButton) getActivity().findViewById(R.id.img_Btn_phoneButton4);
        }


        img_Tab1 = (ImageView) getActivity().findViewById(R.id.img_tab1);
        img_Tab2 = (ImageView) getActivity().findViewById(R.id.img_tab2);
        img_Tab3 = (ImageView) getActivity().findViewById(R.id.img_tab3);
        img_Tab4 = (ImageView) getActivity().findViewById(R.id.img_tab4);
        img_back1 = (ImageView) getActivity().findViewById(R.id.img_View_backButton1);
        if ("Use the phone" .equals( "Use the phone" )) {
            img_phone4 = (ImageView) getActivity().findViewById(R.id.img_View_phoneButton4);
        }
        // (ScrollView対応)ScrollView表示設定
        scrollView = (ScrollView) getActivity().findViewById(R.id.scrollView);

        /**
         * (f)APPメイン画面フラグメントView初回使用時のView設定処理
         */
        if (StartCheck == 0) {

            if ( "Do not use the Launch_Screen" .equals( "use the Launch_Screen" ) ) {
                /**
                 * スプラッシュ画面を介してAPPを起動する処理
                 */
                Intent SpntClass = new Intent();
                SpntClass.setClassName( packageName_Current, packageName_Current + ".A9_Sub3Activity");
                startActivity(SpntClass);
            }

            // ヘッダーＴＡＢをセット
            img_Tab1.setBackgroundResource(R.drawable.tab1_on);
            // On the first start tab 1 is shown as selected and the others as off, to match the
            // page loaded below.
            img_Tab2.setBackgroundResource(R.drawable.tab2_off);
            img_Tab3.setBackgroundResource(R.drawable.tab3_off);
            img_Tab4.setBackgroundResource(R.drawable.tab4_off);

            // 戻るボタン画像の表示_android
            img_back1.setBackgroundResource(R.drawable.tab_size_fixed);
            // The back button starts out disabled. onPageStarted later enables or disables it
            // depending on the URL being loaded.
            img_back1.setEnabled(false);
            // 電話ボタン画像の表示_android
            if ("Use the phone" .equals( "Use the phone" )) {
                img_phone4.setBackgroundResource(R.drawable.android_phonebutton);
            }

            // Loading tab 1 starts onPageStarted, which hides the back button again because this
            // URL is in its list of tab top pages.
            webv.loadUrl("http://app.shop.example/tab1");


            // 360VR起動時の動作
            if (("Use the VR360" .equals( "Use the VR360" ))) {
                // The condition compares two identical literals, so on the first start the VR sub
                // activity is always launched over the WebView. The url field is passed under the
                // extra key packageName_Current + ".imageUrl".
                Intent SpntClass = new Intent();
                SpntClass.setClassName(packageName_Current, packageName_Current + ".A7_SubActivity");
                SpntClass.putExtra(packageName_Current + ".imageUrl", url);
                startActivity(SpntClass);

                Log.i(TAG, "onStart():" + "StartCheck(アプリ初回起動確認)の値を確認します。");
                Log.i(TAG, "onStart():StartCheck:" + StartCheck);
                // The value 2 marks that the VR activity was just launched. The next call to
                // Hpdisplay, or the fallback branch of shouldOverrideUrlLoading, sees 2 and sets
                // it to 1. Because StartCheck is no longer 0, this first-start block does not run
                // again on later starts until onCreate resets it.
                StartCheck = 2;
                Log.i(TAG, "onStart():StartCheck:" + StartCheck);
                Log.i(TAG, "onStart():" + "StartCheck(アプリ初回起動確認)の値を 1 に変更します。");
            }

            // 360VR無効時の処置
            if ("Use the VR360" .equals("Do not use the VR360")) {
                Log.i(TAG, "onStart():360VRは使用されていません。");

                Log.i(TAG, "onStart():StartCheck(アプリ初回起動確認)の値を確認します。");
                Log.i(TAG, "onStart():StartCheck:" + StartCheck);
                StartCheck = 1;
                Log.i(TAG, "onStart():StartCheck:" + StartCheck);
                Log.i(TAG, "onStart():StartCheck(アプリ初回起動確認)の値を 1 に変更します。");
            }
        }

        /**
         * (f)スクロールビューの表示設定
         */
        scrollView.post(new Runnable() {
            // Posting the scroll defers it until after the pending layout pass, so fullScroll
            // works on measured content rather than on a view that has not been laid out yet.
            public void run() {
                // スクロールビューの画面再上部へ戻る処理
                Log.i(TAG, "scrollView:画面を再上部に戻します");
                scrollView.fullScroll(ScrollView.FOCUS_UP);

            }
        });



        // ヘッダータブ１
        getView().findViewById(R.id.img_btn_tab1).setOnClickListener(new View.OnClickListener() {
            // These listeners are installed on every onStart. setOnClickListener replaces the
            // previous listener, so repeated starts do not stack handlers. The buttons are found
            // through getView(), so they must be inside this fragment's layout.
            @Override
            public void onClick(View v) {
                // ヘッダＴＡＢ１タッチイベント
                Log.i(TAG, "R.id.img_btn_tab1:Tab1が押された");

                // Hpdisplay loads the page and also sets the tab images for the tab URLs; the four
                // lines after it set the same images again.
                Hpdisplay("http://app.shop.example/tab1");
                img_Tab1.setBackgroundResource(R.drawable.tab1_on);
                img_Tab2.setBackgroundResource(R.drawable.tab2_off);
                img_Tab3.setBackgroundResource(R.drawable.tab3_off);
                img_Tab4.setBackgroundResource(R.drawable.tab4_off);
            }
        });
        // ヘッダータブ２
        getView().findViewById(R.id.img_btn_tab2).setOnClickListener(new View.OnClickListener() {
            @Override
            // ヘッダＴＡＢ２タッチイベント
            public void onClick(View v) {
                Log.i(TAG, "R.id.img_btn_tab2:Tab2が押された");

                // 特殊モードの場合はIntentでサブ画面起動
                if ( "Used in normal mode" .equals( "Used in special mode" )) {

                    Log.i(TAG, "フッターTAB２で特殊モードが選択されています。");
                    Log.i(TAG, "フッターTAB２に設定されたインテントを起動します");

                    Intent SpntClass = new Intent();
                    SpntClass.setClassName(packageName_Current, packageName_Current + ".A12_Footer_Tab2_SpecialWebView_Activity");
                    SpntClass.putExtra( packageName_Current + ".imageUrl", "http://app.shop.example/tab2");
                    startActivity(SpntClass);
                } else {

                    // Loads tab 2 through Hpdisplay, which also turns a StartCheck of 2 into 1,
                    // and then highlights tab 2 and clears the others.
                    Hpdisplay("http://app.shop.example/tab2");

                    img_Tab1.setBackgroundResource(R.drawable.tab1_off);
                    img_Tab2.setBackgroundResource(R.drawable.tab2_on);
                    img_Tab3.setBackgroundResource(R.drawable.tab3_off);
                    img_Tab4.setBackgroundResource(R.drawable.tab4_off);

                }
            }
        });

        // ヘッダータブ３
        getView().findViewById(R.id.img_btn_tab3).setOnClickListener(new View.OnClickListener() {
            @Override
            // ヘッダＴＡＢ３タッチイベント
            public void onClick(View v) {
                Log.i(TAG, "R.id.img_btn_tab3:Tab3が押された");

                // 特殊モードの場合はIntentでサブ画面起動
                if ( "Used in normal mode" .equals( "Used in special mode" )) {

                    Log.i(TAG, "フッターTAB3で特殊モードが選択されています。");
                    Log.i(TAG, "フッターTAB3に設定されたインテントを起動します");

                    Intent SpntClass = new Intent();
                    SpntClass.setClassName(packageName_Current, packageName_Current + ".A13_Footer_Tab3_SpecialWebView_Activity");
                    SpntClass.putExtra( packageName_Current + ".imageUrl", "http://app.shop.example/tab3");
                    startActivity(SpntClass);
                } else {

                    // Same pattern as tab 2: the page is loaded through Hpdisplay, and only tab 3
                    // is drawn as on.
                    Hpdisplay("http://app.shop.example/tab3");
                    img_Tab1.setBackgroundResource(R.drawable.tab1_off);
                    img_Tab2.setBackgroundResource(R.drawable.tab2_off);
                    img_Tab3.setBackgroundResource(R.drawable.tab3_on);
                    img_Tab4.setBackgroundResource(R.drawable.tab4_off);

                }
            }
        });


        // ヘッダータブ４
        getView().findViewById(R.id.img_btn_tab4).setOnClickListener(new View.OnClickListener() {
            @Override
            // ヘッダＴＡＢ４をタッチイベント
            public void onClick(View v) {
                Log.i(TAG, "R.id.img_btn_tab4:Tab4が押された");

                // 特殊モードの場合はIntentでサブ画面起動
                if ( "Used in normal mode" .equals( "Used in special mode" )) {

                    Log.i(TAG, "フッターTAB4で特殊モードが選択されています。");
                    Log.i(TAG, "フッターTAB4に設定されたインテントを起動します");

                    Intent SpntClass = new Intent();
                    SpntClass.setClassName(packageName_Current, packageName_Current + ".A14_Footer_Tab4_SpecialWebView_Activity");
                    SpntClass.putExtra( packageName_Current + ".imageUrl", "http://app.shop.example/tab4");
                    startActivity(SpntClass);
                } else {

                    // Same pattern as tab 2: the page is loaded through Hpdisplay, and only tab 4
                    // is drawn as on.
                    Hpdisplay("http://app.shop.example/tab4");
                    img_Tab1.setBackgroundResource(R.drawable.tab1_off);
                    img_Tab2.setBackgroundResource(R.drawable.tab2_off);
                    img_Tab3.setBackgroundResource(R.drawable.tab3_off);
                    img_Tab4.setBackgroundResource(R.drawable.tab4_on);

                }
            }
        });

        // web戻るボタン
        getView().findViewById(R.id.img_Btn_backButton1).setOnClickListener(new View.OnClickListener() {
            @Override
            // web戻るボタン
            public void onClick(View v) {
                Log.i(TAG, "R.id.img_Btn_backButton:img_Btn_backが押された");
                // WebViewで戻れる場合は戻る
                if (webv.canGoBack()) {

                    // 現在表示画面のアドレスを取得
                    String addres = webv.getUrl();

                    if ( "App completed" .equals( "App production midway" ) ) {

                        Log.v(TAG, "backButtonアドレス" + addres);
                    }


                    // Going back starts a new page load, so onPageStarted re-evaluates whether the
                    // back button stays visible for the earlier URL.
                    webv.goBack();
                }
            }
        });

        // ヘッダー（TAB2）_360VR
        getView().findViewById(R.id.img_Btn_headerSpace2).setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                /**
                 * (f)テンプレートの種類指定_360_VR
                 */
                if (("Use the VR360" .equals( "Use the VR360" ))) {

                    // The condition compares identical literals, so this header button always
                    // opens the VR sub activity with the url field.
                    Log.i(TAG, "R.id.img_Btn_headerSpace2:ヘッダー TAB2が押された");

                    // 先にローディングの停止を記述
                    webv.stopLoading();

                    Intent SpntClass = new Intent();
                    SpntClass.setClassName( packageName_Current, packageName_Current + ".A7_SubActivity");
                    SpntClass.putExtra( packageName_Current + ".imageUrl", url);
                    startActivity(SpntClass);
                } else {

                    // 360VR無効時にはTAB1を表示
                    Log.i(TAG, "360VRは使用されておりません。");
                    Log.i(TAG, "R.id.img_Btn_headerSpace2:ヘッダー TAB2が押された");
                    Hpdisplay("http://app.shop.example/tab1");

                    img_Tab1.setBackgroundResource(R.drawable.tab1_on);
                    img_Tab2.setBackgroundResource(R.drawable.tab2_off);
                    img_Tab3.setBackgroundResource(R.drawable.tab3_off);
                    img_Tab4.setBackgroundResource(R.drawable.tab4_off);
                }

            }
        });

        // ヘッダー（TAB3）_360VR
        getView().findViewById(R.id.img_Btn_headerSpace3).setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                /**
                 * (f)テンプレートの種類指定_360_VR
                 */
                if (("Use the VR360" .equals( "Use the VR360" ))) {

                    // The same behaviour as the previous header button: stop loading, then open
                    // the VR sub activity with the same url.
                    Log.i(TAG, "R.id.img_Btn_headerSpace2:ヘッダー TAB3が押された");

                    // 先にローディングの停止を記述
                    webv.stopLoading();

                    Intent SpntClass = new Intent();
                    SpntClass.setClassName( packageName_Current, packageName_Current + ".A7_SubActivity");
                    SpntClass.putExtra( packageName_Current + ".imageUrl", url);
                    startActivity(SpntClass);
                } else {

                    // 360VR無効時にはTAB1を表示
                    Log.i(TAG, "360VRは使用されておりません。");
                    Log.i(TAG, "R.id.img_Btn_headerSpace2:ヘッダー TAB3が押された");
                    Hpdisplay("http://app.shop.example/tab1");

                    img_Tab1.setBackgroundResource(R.drawable.tab1_on);
                    img_Tab2.setBackgroundResource(R.drawable.tab2_off);
                    img_Tab3.setBackgroundResource(R.drawable.tab3_off);
                    img_Tab4.setBackgroundResource(R.drawable.tab4_off);
                }

            }
        });

        /**
         * ヘッダー（TAB4）_phone
         */
        // phoneアイコンの有効性判定
        if ("Use the phone" .equals( "Use the phone" )) {
            // Registered only when the phone condition holds; it compares identical literals, so
            // this always happens.
            getView().findViewById(R.id.img_Btn_phoneButton4).setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    // ACTION_DIAL only opens the dialer with the number filled in. No call is
                    // placed without the user.
                    Log.i(TAG, "R.id.img_Btn_phoneButton4:ヘッダー TAB4が押された");

                    // 先にローディングの停止を記述
                    webv.stopLoading();

                    // Any exception from startActivity is caught and logged, so a device with no
                    // dialer leaves the screen unchanged instead of ending the app.
                    try {
                        Log.i(TAG, "電話にインテントを渡します。");
                        Intent intent = new Intent(Intent.ACTION_DIAL
                                , Uri.parse( "tel:0000000000"));
                        startActivity(intent);
                    } catch (Exception e) {
                        Log.i(TAG, "例外処理が発生しました。");
                        Log.i(TAG, "電話が掛けられない状態のようです。");
                        Log.i(TAG, "何も処理せずに終了します。");
                        Log.i(TAG, "この処理を無効にするとアプリが異常終了します。");
                    }
                }
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.i(TAG, "onPause():onPause:アプリが隠された");
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.i(TAG, "onStop():onStop:アプリが隠された");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i(TAG, "onDestroy():onDestroy:アプリが隠された");
        // Unregisters the receiver registered in onCreate. This needs the same activity to still
        // be attached, since getActivity() is dereferenced here.
        getActivity().unregisterReceiver(receiver);

    }

    //------------------------------------------------------------------
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // onCreateView runs before onActivityCreated, so webv is already assigned when the client
        // is attached here.
        super.onActivityCreated(savedInstanceState);
        Log.i(TAG, "onActivityCreatedonActivityCreated開始");


        /**
         * (f)WebViewのWebクライアントの設定
         */
        webv.setWebViewClient(new WebViewClient() {

            @Override
            // ページ読み込み開始時の処理
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Every navigation, including goBack and loads from Hpdisplay or the receiver,
                // passes through here. The progress bar is shown and the view is scrolled to the
                // top before the back button state is decided.
                super.onPageStarted(view, url, favicon);
                Log.i(TAG, "onPageStarted");
                // 画面位置を再上部に戻す処理
                Log.i(TAG, "scrollView:画面を再上部に戻します");
                scrollView.fullScroll(ScrollView.FOCUS_UP);
                pb.setVisibility(View.VISIBLE);

                // バックボタン非表示対象のURL
                String tabString1 = "http://app.shop.example/tab1";
                String tabString2 = "http://app.shop.example/tab2";
                String tabString3 = "http://app.shop.example/tab3";
                String tabString4 = "http://app.shop.example/tab4";
                String tabString5 = "http://static.panolabo.com/74/671/54720190906102/index.html";

                // バックボタン制御判定条件処理
                if (    url.equals(tabString1) || url.equals(tabString2) || url.equals(tabString3) || url.equals(tabString4) || url.equals(tabString5)) {
                    // 各タブのトップページの場合は、バックボタンを非表示と非反応状態にする

                    Log.i(TAG, "バックボタン制御動作:バックボタン判定:バックボタン非表示");
                    // The match is exact string equality. A tab URL with a trailing slash or a
                    // query string counts as an inner page, so the back button appears on it.
                    img_back1.setBackgroundResource(R.drawable.tab_size_fixed);

                    Log.i(TAG, "バックボタン制御動作:バックボタン判定:レイアウト設定で非表示");
                    img_Btn_back.setVisibility( View.GONE );

                    // バックボタン非反応化
                    Log.i(TAG, "バックボタン制御動作:バックボタン反応:非反応");
                    img_Btn_back.setEnabled(false);


                } else {
                    // 各タブのトップページ以外の場合は、バックボタンを表示と反応状態にする

                    Log.i(TAG, "バックボタン制御動作:バックボタン判定:バックボタン表示");
                    img_back1.setBackgroundResource(R.drawable.android_backbutton);

                    Log.i(TAG, "バックボタン制御動作:バックボタン判定:レイアウト設定で表示");
                    // The back button gets both VISIBLE and enabled, while the image behind it
                    // switches to the back-button drawable. Both parts must change together.
                    img_Btn_back.setVisibility( View.VISIBLE );

                    // バックボタン反応
                    Log.i(TAG, "バックボタン制御動作:バックボタン反応:反応");
                    img_Btn_back.setEnabled( true );

                }
            }

            @Override
            // ページ読み込み完了時の処理
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.i(TAG, "onPageFinished");
                // Hides the progress bar shown in onPageStarted. It is not hidden on error, only
                // when the page finishes.
                pb.setVisibility(View.INVISIBLE);


                if ( "App completed" .equals( "App production midway" ) ) {
                    Log.i(TAG, "バックボタン制御動作:onPageFinished():判定前のURL:" + url);
                }

                // バックボタン制御判定条件処理
                if (    url.equals("http://app.shop.example/tab1") ||
                        url.equals("http://app.shop.example/tab2") ||
                        url.equals("http://app.shop.example/tab3") ||
                        url.equals("http://app.shop.example/tab4") ||
                        url.equals("http://static.panolabo.com/74/671/54720190906102/index.html") ) {
                    Log.i(TAG, "バックボタン制御動作:onPageFinished():各TABのいずれかのトップページが表示されたのでバックボタンは表示されていません。");

                    // Uses the same five URLs as onPageStarted, so the recorded state matches the
                    // visibility chosen at the start of the load.
                    Bk_Display_Determination = "Do not show" ;
                } else {
                    Log.i(TAG, "バックボタン制御動作:onPageFinished():各TABのいずれかのトップページが表示されていないのでバックボタンは表示されています。");
                    Bk_Display_Determination = "Displays" ;
                }
            }


            @Override
            // エラーだった際のメソッド
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }


            @Override
            // URL読み込み時の遷移先の振り分け
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // The branches below are tested in order, and the first match wins. strDetect is
                // the last three characters of the URL, so a link ending in "clip.mp4" gives
                // "mp4". The test is case-sensitive, so "PHOTO.JPG" gives "JPG" and matches none
                // of the extension branches. Because the extension tests come first, a page on the
                // app domain ending in pdf still goes to an external viewer.
                if ( "App completed" .equals( "App production midway" ) ) {

                    Log.i(TAG, "shouldOverrideUrl判定開始:" + url);

                }
                // URL末尾_3文字を取得
                String strDetect = url.substring(url.length() - 3, url.length());

                // tel:から始まるtelリンクの処理
                if (url.startsWith("tel:")) {
                    if ( "App completed" .equals( "App production midway" ) ) {

                        Log.i(TAG, "tel判定:" + url);

                    }

                    // インテント上でのViewの起動動作設定
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse( url ) );
                    // A tel: link is handed to whichever app handles ACTION_VIEW for it. Returning
                    // true, even when no app exists, keeps the WebView from trying to load the
                    // tel: scheme itself.
                    try {
                        startActivity( intent );
                    } catch (ActivityNotFoundException e) {
                        Log.i(TAG, "このリンクを開けるアプリがありません:" + url);
                    }
                    return true;
                } else if ( (strDetect.equals("mp4"))){

                        if ( "App completed" .equals( "App production midway" ) ) {

                            Log.i(TAG, "mp4判定:" + url);

                        }

                        Intent intent;
                    try {
                        // For a plain http link, parseUri with URI_INTENT_SCHEME yields an
                        // ACTION_VIEW intent whose data is the link. With no component or
                        // selector, the system resolves it by action, data and the BROWSABLE
                        // category only.
                        intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                        // Web側から任意のコンポーネントを起動させない
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        intent.setSelector(null);
                        startActivity(intent);
                        // 外部アプリで再生する場合は、WebViewでは読み込まない
                        return true;
                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                    } catch (ActivityNotFoundException e) {
                        // 再生できるアプリがない場合は、WebViewで表示する
                        Log.i(TAG, "動画を再生できるアプリがないため、WebViewで表示します:" + url);
                    }

                        if (url.equals("It does not authenticate the stamp card")) {

                            if ( "App completed" .equals( "App production midway" ) ) {

                                Log.i(TAG, "スタンプカードをアドレスをキャッチ:" + url);

                            }

                            webv.loadUrl("It does not authenticate the stamp card");
                        } else {
                            webv.loadUrl(url);

                            if ( "App completed" .equals( "App production midway" ) ) {

                                Log.i(TAG, "setWebChromeClient:" + url);

                            }
                        }

                        // The WebView load, if any, was already started explicitly above.
                        // Returning true stops the WebView from starting a second load of the same
                        // URL.
                        return true;


                } else if (strDetect.equals("png") || strDetect.equals("jpg")) {

                    // 画像URLはサブ画面で表示
                    Intent SpntClass = new Intent();
                    // Links ending in png or jpg open the A8_Sub2Activity class in this package.
                    // The image URL is passed under the same packageName_Current + ".imageUrl" key
                    // that the VR activity uses.
                    SpntClass.setClassName( packageName_Current, packageName_Current + ".A8_Sub2Activity");
                    SpntClass.putExtra( packageName_Current + ".imageUrl", url);
                    startActivity(SpntClass);
                    return true;

                } else if (strDetect.equals("pdf")) {

                    // A PDF link goes to any app handling ACTION_VIEW for it. If none exists, the
                    // failure is logged and the link is still consumed by returning true.
                    Log.i(TAG, "pdf確認     intent判定:" + url);
                    Log.i(TAG, "アプリ外で動作をキャッチ:" + url);
                    Log.i(TAG, "外部view動作__________:" + url);

                    // PDFは外部Viewで表示
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Log.i(TAG, "このリンクを開けるアプリがありません:" + url);
                    }
                    return true;

                } else if (url.matches(".*http://maker.example/compass.*")) {

                    // The pattern is surrounded by ".*", so it matches the marker anywhere in the
                    // URL. The started activity receives no extras, only its class name.
                    Log.i(TAG, "WordPressの投稿記事からコンパスを起動させる際のキーワードを検知しました：" + url);
                    Log.i(TAG, "ここからアクティビティを呼び出して、位置情報と現愛位置を地図に投げる");

                    // 道案内のアクティビティを起動
                    Intent SpntClass = new Intent();
                    SpntClass.setClassName( packageName_Current, packageName_Current + ".A15_KantanMichianai_Activity");
                    startActivity(SpntClass);
                    return true;


                /*
                 * APPURLが含まれているかどうかの分岐
                 */
                } else if ((url.startsWith( "http://app.shop.example/") || (url.startsWith("null")) || (url.startsWith("null")) || (url.startsWith("null")))) {
                    // Links on the app domain stay in this WebView. The explicit loadUrl plus
                    // return true means the load goes through onPageStarted like any other.
                    if ( "App completed" .equals( "App production midway" ) ) {

                        Log.i(TAG, "ポイント１　intent判定:" + url);

                        if ( "App completed" .equals( "App production midway" ) ) {

                            Log.i(TAG, "アプリ内で動作をキャッチ:" + url);

                            Log.i(TAG, "アプリ内で作動:" + url);

                        }

                    }


                    // アプリ内のWebViewで表示
                    webv.loadUrl(url);

                    return true;


                } else if ((url.startsWith( "http://app.shop.example/") || (url.startsWith("null")) || (url.startsWith("null")) || (url.startsWith("null")))) {
                    if ( "App completed" .equals( "App production midway" ) ) {

                        Log.i(TAG, "ポイント2　intent判定_:" + url);

                        if ( "App completed" .equals( "App production midway" ) ) {

                            Log.i(TAG, "アプリ内で動作をキャッチ:" + url);

                            Log.i(TAG, "アプリ内で作動________:" + url);

                        }

                    }


                    // アプリ内のWebViewで表示
                    webv.loadUrl(url);

                    return false;


                } else if ((url.startsWith("null")) || (url.startsWith("null")) || (url.startsWith("null")) || (url.startsWith("null"))) {

                    if ( "App completed" .equals( "App production midway" ) ) {

                        Log.i(TAG, "アプリ外で動作をキャッチ:" + url);

                        Log.i(TAG, "外部view動作__________:" + url);

                    }

                    // インテント上でのViewの起動動作設定
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);

                    return true;


                } else if ((url.startsWith("http://app.shop.example/stamp/"))) {

                    if ( "App completed" .equals( "App production midway" ) ) {

                        Log.i(TAG, "スタンプカードのアドレスをキャッチ:" + url);

                    }

                    return false;

                }else {

                    // Any URL that matched no earlier branch normally opens in an external app via
                    // ACTION_VIEW. The one exception is right after the first-start VR launch.
                    Log.i(TAG, "shouldOverrideUrlLoading():StartCheck(アプリ初回起動確認)の値を確認します。");
                    Log.i(TAG, "shouldOverrideUrlLoading():StartCheck:" + StartCheck);

                    // While StartCheck is 2, the first unmatched URL is not opened anywhere:
                    // StartCheck drops to 1 and the method returns true, so the WebView skips it
                    // too. Later unmatched URLs go to the external browser.
                    if ("Use the VR360" .equals( "Use the VR360" ) && StartCheck == 2) {
                        Log.i(TAG, "360VRとアプリ初回起動確が確認されました。");

                        Log.i(TAG, "TAB1（ゼロリフレッシュ）を回避するため外部ブラウザで表示する動作を回避します。");
                        StartCheck = 1;

                        Log.i(TAG, "shouldOverrideUrlLoading():StartCheck:" + StartCheck);
                        Log.i(TAG, "shouldOverrideUrlLoading():StartCheck(アプリ初回起動確認)の値を 1 に変更します。");
                    } else {

                        Log.i(TAG, "shouldOverrideUrlLoading():外部ブラウザで表示する処理を行います。");

                        // インテント上でのViewの起動動作設定
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            Log.i(TAG, "このリンクを開けるアプリがありません:" + url);
                        }
                    }

                    if ( "App completed" .equals( "App production midway" ) ) {
                        Log.i(TAG, "問題のIntent:" + url);
                        Log.i(TAG, "A0_Prifixの表記が間違っている可能性:url_base_App_Internal_Actionに" + url + "は表記されておりますか？");
                        Log.i(TAG, "A0_Prifixの表記が間違っている可能性:または、http://アドレス名.com/の表記をお試しください。");
                    }

                    // Every path through this fallback returns true, so the WebView never loads an
                    // off-site URL itself.
                    return true;

                }


            }
        });
    } // ----------------------------------------------------------------------------------------------------------------------------------------------------------------

    /**
     * (f)指定URLを表示し、TABの表示を切り替える
     */
    public static void Hpdisplay(String url){

        // This method is static and uses the static webv and img_Tab fields. It can only be called
        // after onCreateView and onStart have assigned them; before that it throws.
        webv.loadUrl(url);

        if ( "App completed" .equals( "App production midway" ) ) {

            Log.d(TAG, "表示画面アドレス:" + url);

        }

        /**
         * (f) 360VRのActivity起動時の初回チェック判定処置
         */
        if ( ("Use the VR360" .equals( "Use the VR360" ))) {

                // Clears the 2 left by the first-start VR launch. It shares this reset with the
                // fallback in shouldOverrideUrlLoading, so whichever runs first consumes it.
                if (StartCheck == 2) {
                    Log.i(TAG, "Hpdisplay()：360VRとアプリ初回起動確が確認されました。");
                    Log.i(TAG, "Hpdisplay()：TAB1（ゼロリフレッシュ）を回避するため外部ブラウザで表示する動作を回避します。");
                    StartCheck = 1;
                    Log.i(TAG, "Hpdisplay()：StartCheck:" + StartCheck);
                    Log.i(TAG, "Hpdisplay()：StartCheck(アプリ初回起動確認)の値を 1 に変更します。");
                }
            }


        Log.i(TAG, "追加項目（Client-A様専用）Hpdisplay()でTAB表示判定を行います。");

        // Only the four exact tab URLs change the tab images. Any other URL, such as an inner page
        // or the receiver's URL, is loaded but leaves the highlighted tab as it was.
        if(url.equals( "http://app.shop.example/tab1")) {

                Log.i(TAG, "追加項目（Client-A様専用）TAB1が押されたことを感知しました。表示をTAB1に変更します。");

                    img_Tab1.setBackgroundResource(R.drawable.tab1_on);
                    img_Tab2.setBackgroundResource(R.drawable.tab2_off);
                    img_Tab3.setBackgroundResource(R.drawable.tab3_off);
                    img_Tab4.setBackgroundResource(R.drawable.tab4_off);
        }else if(url.equals("http://app.shop.example/tab2")) {

            Log.i(TAG, "追加項目（Client-A様専用）TAB2が押されたことを感知しました。表示をTAB2に変更します。");

                img_Tab1.setBackgroundResource(R.drawable.tab1_off);
                img_Tab2.setBackgroundResource(R.drawable.tab2_on);
                img_Tab3.setBackgroundResource(R.drawable.tab3_off);
                img_Tab4.setBackgroundResource(R.drawable.tab4_off);
        }else if(url.equals("http://app.shop.example/tab3")) {

            Log.i(TAG, "追加項目（Client-A様専用）TAB3が押されたことを感知しました。表示をTAB3に変更します。");

                img_Tab1.setBackgroundResource(R.drawable.tab1_off);
                img_Tab2.setBackgroundResource(R.drawable.tab2_off);
                img_Tab3.setBackgroundResource(R.drawable.tab3_on);
                img_Tab4.setBackgroundResource(R.drawable.tab4_off);
        }else if(url.equals("http://app.shop.example/tab4")) {

            Log.i(TAG, "追加項目（Client-A様専用）TAB4が押されたことを感知しました。表示をTAB4に変更します。");

                img_Tab1.setBackgroundResource(R.drawable.tab1_off);
                img_Tab2.setBackgroundResource(R.drawable.tab2_off);
                img_Tab3.setBackgroundResource(R.drawable.tab3_off);
                img_Tab4.setBackgroundResource(R.drawable.tab4_on);
        }


        }



    /**
     * 受け取ったURLをWebViewに表示するBroadcastReceiver
     */
    public class MyWebRequestReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            // The URL arrives in the extra named "URL" and is kept in the fragment's intentURL
            // field, replacing its previous value even when the new one is rejected below.
            intentURL = intent.getStringExtra("URL");

            if ( "App completed" .equals( "App production midway" ) ) {

                Log.i(TAG, "url getURLGETTTTTTT"+ intentURL );

            }

            // Only URLs that URLUtil.isNetworkUrl accepts are loaded, so tel: or file: URLs sent
            // by broadcast are ignored. A loaded URL still goes through onPageStarted for the back
            // button.
            if (URLUtil.isNetworkUrl(intentURL)) {
                webv.loadUrl(intentURL);
            }
        }

    }

}
