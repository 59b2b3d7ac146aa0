/*
 * Runs start-up bookkeeping on a private SharedPreferences store named
 * "Registration_ID_SharedPreferences". onCreate checks the RIS_InitialStartUpCheck flag. At 0 it
 * seeds the store with a random UUID, the version code, empty tokens and location defaults, loads
 * a page in the fragment's static WebView and passes the UUID to a background registration
 * AsyncTask. Otherwise it compares the two stored token values and, if they differ, passes the
 * older one and the stored version code to a background unregistration AsyncTask. These AsyncTasks
 * build workers with Handlers made in onCreate and call start() on them, while lifecycle and key
 * methods drive the same static WebView.
 */
package com.selmelix;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.UUID;

public class A1_MainActivity extends Activity {
    private static final String TAG = A0_Prefix.Class_NameA1;
    private FirebaseAnalytics mFirebaseAnalytics;

    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;//このアプリ専用の番号

    /**
     * Set in onResume from getAppVersion; like registered_APP_Version it is only assigned and
     * logged there.
     */
    private int current_APP_Version;//現在のAPP_Version確認
    /**
     * Application context taken from A3_ApplicationController, refreshed in onResume and
     * CreatingSharedPreferences before it is passed to getAppVersion.
     */
    private Context mcontext;
    /**
     * Version code read back from PROPERTY_APP_VERSION in onResume; 0 when the key has never been
     * written.
     */
    private int registered_APP_Version;//保存時のAPP_Version確認

    private String SENDER_ID = "YOUR_SENDER_ID";

    /**
     * スタンプカードスレッドの関連変数
     */

    private String CerUUID; //CertificationTask_stampcardに渡すUUID値
    /**
     * Created in onCreate and handed to E1_CertificationTask_StampCard; it stays null until
     * onCreate has run.
     */
    private Handler Handler_CertificationTask_stampcard; //スタンプカード会員認証スレッド

    /**
     * Written by the registration AsyncTask on its background thread just before it is read there,
     * and overwritten on each call.
     */
    private String redUUID;//registertask_stampcardに渡すUUID値
    /**
     * Handler passed to D1_RegisterTask_StampCard together with the UUID.
     */
    private Handler Handler_registertask_stampcard; //スタンプカード会員登録スレッド

    /**
     * リバケーションスレッドの関連変数
     */


    private Handler Handler_UnregisterTask_Push;//リバケーション登録解除処理スレッド

    /**
     * プッシュ処理スレッドの関連変数
     */


    private Handler Handler_registerTask_Push;//リバケーション登録処理スレッド


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Logs one SELECT_CONTENT analytics event with fixed item values each time onCreate runs.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "0");
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "test");
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "image");
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);


        // All four Handlers are created here on the main thread, before any AsyncTask below can
        // read them. The no-argument constructor binds each one to this thread's Looper.
        Handler_registerTask_Push = new Handler();//リバケーション登録処理スレッドの関連変数
        Handler_UnregisterTask_Push = new Handler();//リバケーション登録解除処理スレッドの関連変数

        Handler_registertask_stampcard = new Handler();//スタンプカード会員登録スレッドの関連変数
        Handler_CertificationTask_stampcard = new Handler();//スタンプカード会員認証スレッドの関連変数

        try {
            final SharedPreferences Registration_ID_SharedPreferences;//SharedPreferencesの取得
            // Every method in this class opens the store under this same name with MODE_PRIVATE,
            // so they all read and write one shared file.
            Registration_ID_SharedPreferences = getSharedPreferences("Registration_ID_SharedPreferences", Context.MODE_PRIVATE);


            // Defaults to 0 when the key is absent, so a fresh install or cleared app data takes
            // the first-launch branch. CreatingSharedPreferences commits 1, which sends later
            // launches to the else branch.
            final int Check_RIS_InitialStartUpCheck = Registration_ID_SharedPreferences.getInt("RIS_InitialStartUpCheck", 0);


            Log.i(TAG, "SharedPreferences判定:" + String.valueOf(Check_RIS_InitialStartUpCheck));

            /**
             * 初回起動時はSharedPreferencesを作成し、２回目以降はトークンの比較とスタンプカード認証を行う
             *
             * 保存項目
             *           RIS_InitialStartUpCheck:初回起動確認　初回は0、それ以外は1
             *           PROPERTY_UUID:ユーザーの自動生成ID値
             *           PROPERTY_Firebase_token:Firebaseクラウドメッセージングのトークン
             *           PROPERTY_Firebase_token_Before:登録前に使われていたFirebase_token
             *           PROPERTY_APP_VERSION:アプリのバージョン番号
             *
             *           comps_code:comps動作確認用コード
             *           comps_operating_condition:comps現在の稼働状況
             *           comps_latitude_information:緯度情報
             *           comps_longitude_information:経度情報
             *           comps_destination_information:地点情報
             */

            if (Check_RIS_InitialStartUpCheck == 0) { //初回起動

                Log.i(TAG, "SharedPreferences判定:初期起動確認");
                /**
                 * RIS_InitialStartUpCheckの値が初期値の時
                 */

                CreatingSharedPreferences();//初回起動時のみ実行する処理


            } else {
                /**
                 * 再起動時  RIS_InitialStartUpCheckの値が1の時（２回目以降の通信処理）
                 */
                Log.i(TAG, "SharedPreferences判定:２回目以降の起動を確認");

                /**
                 * SharedPreferencesから"PROPERTY_Firebase_token"を取得
                 */

                Log.v(TAG, "SharedPreferencesの確認");
                // Falls back to the literal error marker when the key is missing. The previous
                // token below uses the same fallback, so two missing keys still compare equal.
                String Check_PROPERTY_Firebase_token = Registration_ID_SharedPreferences.getString("PROPERTY_Firebase_token", "エラー発生");
                Log.i(TAG, "PROPERTY_Firebase_tokenの記録内容：" + Check_PROPERTY_Firebase_token);
                Log.i(TAG, "PROPERTY_Firebase_tokenの記録内容が「エラー発生」でなければ記録は成功しております。");


                String Check_PROPERTY_Firebase_token_Before = Registration_ID_SharedPreferences.getString("PROPERTY_Firebase_token_Before", "エラー発生");//取得
                Log.i(TAG, "PROPERTY_Firebase_token_Beforeの記録内容：" + Check_PROPERTY_Firebase_token_Before);
                Log.i(TAG, "PROPERTY_Firebase_token_Beforeの記録内容が「エラー発生」でなければ記録は成功しております。");


                Log.i(TAG, "onCreate():登録済みのFirebase_tokenと最新のFirebase_tokenを比較します。");

                // Equal values skip unregistration, including the two empty strings written on
                // first launch. Example: stored token "B" with previous token "A" takes the else
                // branch and unregisters "A".
                if (Check_PROPERTY_Firebase_token.equals(Check_PROPERTY_Firebase_token_Before)) {
                    Log.i(TAG, "onCreate():登録済みのFirebase_tokenと最新のFirebase_tokenは一致しています。");
                } else {
                    Log.i(TAG, "onCreate():登録済みのFirebase_tokenと最新のFirebase_tokenが異なっています。");
                    Log.i(TAG, "onCreate():登録済みのFirebase_tokenは更新されたと判断します。");
                    Log.i(TAG, "onCreate():登録済みのFirebase_tokenの削除するを行います。");


                    // Only the previous token is sent. Neither stored key is changed here or in
                    // unRegisterInBackground.
                    unRegisterInBackground(Check_PROPERTY_Firebase_token_Before);


                } //登録解除処理終了（Firebase_tokenが異なる場合の処理）
                Log.i(TAG, "スタンプカード認証処理　:２回目以降の起動を確認");
                boolean usestampcard = "It does not authenticate the stamp card".equals("It does not authenticate the stamp card");
                /**
                 *スタンプカードの使用の有無
                 */
                if (usestampcard) {
                    Log.i(TAG, "スタンプカードは使用されておりません");
                } else {
                    Log.i(TAG, "スタンプカード認証処理確認");
                    CertificationInBackground_stampCard();
                }
            }
        } catch (Exception e) {
            // Any exception in the block is printed and logged, and onCreate then returns normally
            // with whatever was already done. This includes the RuntimeException from
            // getAppVersion or a NullPointerException from the static WebView. If it happens
            // before commit in CreatingSharedPreferences, the flag stays 0 and the next launch
            // repeats the first-launch path.
            e.printStackTrace();
            Log.i(TAG, "SharedPreferences判定:エラー確認");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        Log.d(TAG, "onResume");

        // Static WebView owned by A2_MainView_fragment. Unlike in onCreate, nothing here catches
        // the NullPointerException thrown if it is still null.
        A2_MainView_fragment.webv.onResume(); //Webviewの再開

        SharedPreferences Registration_ID_Save_ChildLock = getSharedPreferences("Registration_ID_SharedPreferences", Context.MODE_PRIVATE);
        Log.i(TAG, "onResume:Registration_ID_SharedPreferencesnoの確認");

        mcontext = A3_ApplicationController.getInstance().getApplicationContext();

        Log.v(TAG, "SharedPreferencesの確認");
        // Same defaults as the other readers: 0 for a missing flag and 0 for a missing version
        // code.
        final int Check_PROPERTY_stepCountCheck = Registration_ID_Save_ChildLock.getInt("RIS_InitialStartUpCheck", 0);
        final int PROPERTY_APP_VERSION_Check = Registration_ID_Save_ChildLock.getInt("PROPERTY_APP_VERSION", 0);
        Log.i(TAG, "PROPERTY_stepCountCheckのonResume作動時の記録内容：" + Check_PROPERTY_stepCountCheck);
        Log.i(TAG, "PROPERTY_APP_VERSION   のonResume作動時の記録内容：" + PROPERTY_APP_VERSION_Check);
        registered_APP_Version = PROPERTY_APP_VERSION_Check;
        // A NameNotFoundException from getAppVersion is not caught here. The stored and current
        // version codes are only logged; onResume takes no action when they differ.
        current_APP_Version = getAppVersion(mcontext);
        Log.i(TAG, "onResume APP_VERSION確認");
        Log.i(TAG, "registeredVersion（保存時のAPP_VERSION）" + registered_APP_Version);
        Log.i(TAG, "currentVersion   （現時点のAPP_VERSION）" + current_APP_Version);
    }


    /**
     * onPause
     */
    @Override
    public void onPause() {
        super.onPause();
        Log.i(TAG, "onPause():onPause:アプリが隠されました");
        Log.i(TAG, "WebView動作確認:onPause():WebViewの動作を一時的に停止します。");
        // Pauses the same static WebView that onResume resumes.
        A2_MainView_fragment.webv.onPause(); //Webviewの停止
    }

    /**
     * onStop
     */
    @Override
    protected void onStop() {
        super.onStop();

        Log.i(TAG, "onStop():onStop:アプリが隠されました");
    }

    /**
     * onDestroy
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i(TAG, "onDestroy():onDestroy:アクティビティが終了しました。");
        Log.i(TAG, "アクティビティを終了します");
        finish();
    }

    /**
     * プレイ　サービス　チェック
     */
    private boolean checkPlayServices() {

        Log.i(TAG, "checkPlayServices()：PlayServicesの確認がされております。");
        return true;
    }

    /**
     *これはアプリのバージョン番号を返します。
     */
    private static int getAppVersion(Context context) {
        try {
            Log.i(TAG, "getAppVersion()メソッド実行");
            Log.i(TAG, "getAppVersionアプリのバージョン番号を取得");
            // Asks PackageManager about this app's own package with flags 0 and returns its
            // versionCode. A NameNotFoundException is rethrown unchecked, which onCreate's catch
            // absorbs but onResume does not.
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            Log.i(TAG, "getAppVersion:" + packageInfo);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // should never happen
            throw new RuntimeException("Could not get package name: " + e);
        }

    }

    /**
     *　バックグランドでregistertask_stampcardを実行する処理
     *
     *保持するユーザーUUIDで会員アカウントを登録します。
     * @param check_PROPERTY_UUID 会員IDを保存する文字型変数
     */
    private void registerInBackground_stampCard(final String check_PROPERTY_UUID) {

        // doInBackground returns an empty string in every case, so onPostExecute on the main
        // thread only logs a blank line.
        new AsyncTask<Void, Void, String>() {

            @Override
            protected String doInBackground(Void... voids) {

                Log.d(TAG, "registerInBackground_stampCard:バックグランドで登録動作開始");
                String result = "";

                Log.i(TAG, "登録動作開始、直後のUUID内容:" + check_PROPERTY_UUID);
                // Copies the parameter into the activity field, which is then read back on this
                // same background thread.
                redUUID = check_PROPERTY_UUID;
                boolean UUID_Process = "It does not register the stamp card".equals("It does not register the stamp card");
                /**
                 * スタンプカード会員登録の使用の有無
                 */
                if (UUID_Process) {
                    Log.d(TAG, "スタンプカード会員登録は使用しておりません。");
                } else {
                    Log.d(TAG, "右のUUIDでスタンプカード会員登録スレッドを実行します。:" + redUUID);
                    sendRegistrationIdToBackend_stampCard(redUUID);//登録ID（redUUID）を送信します。
                }
                return result;
            }

            /**
             * registertask_stampcardの実行処理記述
             *会員IDをサーバーに送信します。
             * @param registration_id 会員ID値
             */
            private void sendRegistrationIdToBackend_stampCard(String registration_id) {

                //　Logcatのメッセージで確認する際にフィルターを設定しデバックする際に必要。
                Log.d(TAG, "sendRegistrationIdToBackend() スタンプカード会員登録送信処理スレッドの実行指示を行います。");
                Log.d(TAG, "sendRegistrationIdToBackend:" + registration_id);

                // The worker receives the id and the Handler created in onCreate, then start() is
                // called on it.
                D1_RegisterTask_StampCard registerTask = new D1_RegisterTask_StampCard(registration_id, Handler_registertask_stampcard);
                registerTask.start();//D1_RegisterTask_StampCardの実行
            }

            @Override
            protected void onPostExecute(String msg) {

                Log.i(TAG, msg + "\n");
            }

        }.execute(null, null, null);
    }


    /**
     *　バックグランドでCertificationTask_stampcardを実行する処理
     *保存済みのUUIDで会員認証を行います。

     */

    private void CertificationInBackground_stampCard() {

        // The certification task reads the UUID from the store on the background thread itself,
        // rather than taking it as a parameter like registration does.
        new AsyncTask<Void, Void, String>() {

            @Override
            protected String doInBackground(Void... voids) {

                Log.d(TAG, "CertificationInBackground_stampCard:バックグランドで認証動作開始");
                String result = "";
                sendCertificationIdToBackend_stampCard();//保存済みのUUIDを送信します。

                return result;
            }


            private void sendCertificationIdToBackend_stampCard() {

                //　Logcatのメッセージで確認する際にフィルターを設定しデバックする際に必要。
                Log.d(TAG, "sendCertificationIdToBackend_stampCard() スタンプカード会員認証送信処理スレッドの実行指示を行います。");
                SharedPreferences Registration_ID_Registered;//SharedPreferencesの取得
                Registration_ID_Registered = getSharedPreferences("Registration_ID_SharedPreferences", Context.MODE_PRIVATE);
                Log.i(TAG, "SharedPreferencesの確認");
                // If PROPERTY_UUID was never written, the error marker string is passed on
                // unchanged as the UUID.
                String Check_PROPERTY_UUID = Registration_ID_Registered.getString("PROPERTY_UUID", "エラー発生"); //取得
                Log.i(TAG, "PROPERTY_UUID       の記録内容：" + Check_PROPERTY_UUID);
                CerUUID = Check_PROPERTY_UUID;


                /**
                 *E1_CertificationTask_StampCard(認証スレッド)で処理します
                 */


                E1_CertificationTask_StampCard certificationTask = new E1_CertificationTask_StampCard(CerUUID, Handler_CertificationTask_stampcard);
                // E1_CertificationTask_StampCard gets the UUID and the certification Handler;
                // CerUUID keeps the last value sent.
                certificationTask.start();//E1_CertificationTask_StampCardの実行

            }

            @Override
            protected void onPostExecute(String msg) {

                Log.i(TAG, msg + "\n");
            }

        }.execute(null, null, null);
    }

    /**
     * 保存する変数とその作業
     *
     * 保存項目
     *           RIS_InitialStartUpCheck:初回起動確認　初回は0、それ以外は1
     *           PROPERTY_UUID:ユーザーの自動生成ID値
     *           PROPERTY_Firebase_token:Firebaseクラウドメッセージングのトークン
     *           PROPERTY_Firebase_token_Before:登録前に使われていたFirebase_token
     *           PROPERTY_APP_VERSION:アプリのバージョン番号
     *
     * 取得ロケーション
     *comps_code:comps動作確認用コード
     *          comps_operating_condition:comps現在の稼働状況
     *           comps_latitude_information:緯度情報
     *           comps_longitude_information:経度情報
     *           comps_destination_information:地点情報
     */
    private void CreatingSharedPreferences() {
        SharedPreferences Registration_ID_Save;//SharedPreferencesの取得
        Registration_ID_Save = getSharedPreferences("Registration_ID_SharedPreferences", Context.MODE_PRIVATE);
        Log.i(TAG, "Registration_ID_SharedPreferencesnoの作成");
        // Fetches the application context here because this runs from onCreate, before onResume
        // has set mcontext.
        mcontext = A3_ApplicationController.getInstance().getApplicationContext();
        // Version code at first launch; later, onResume and unRegisterInBackground read it back
        // from the store.
        int appVersion_InitialStartUp = getAppVersion(mcontext);
        Log.i(TAG, "appVersion_InitialStartUp(初回起動時のAPP_VERSION)" + appVersion_InitialStartUp);

        // UUID.randomUUID gives a random 36-character version 4 UUID string. It is generated only
        // on this path, so it stays fixed once committed.
        String PROPERTY_UUID = UUID.randomUUID().toString();//ランダムで生成したユーザーのUUID値
        Log.d(TAG, "UUID:" + PROPERTY_UUID);
        SharedPreferences.Editor Registration_ID_Editor;//SharedPreferencesの編集の準備
        Registration_ID_Editor = Registration_ID_Save.edit();

        /**
         * compsの初期値準備 緯度経度には99を代入
         */

        int RIS_InitialStartUpCheck = 1; //アプリ初回起動時
        // comps_code is the only int among the defaults. Latitude and longitude start as the
        // string "99", while the destination, comment and self-position values start as "0.0".
        int comps_code = 200; //エラーコード用
        String comps_operating_condition = "true"; //true稼働動作
        String comps_latitude_information = "99"; //緯度情報
        String comps_longitude_information = "99"; //経度情報
        String comps_destination_information = "0.0"; //地点情報
        String comps_destination_comment_info = "0.0";//地点情報
        String comps_latitude_information_self = "0.0"; //自己の緯度情報
        String comps_longitude_information_self = "0.0"; //自己の経度情報
        // Both token values start empty, so the next launch's comparison in onCreate finds them
        // equal and skips unregistration.
        String PROPERTY_Firebase_token = "";
        String PROPERTY_Firebase_token_Before = "";

        /**
         * 初回起動で保存値を作成しています
         */
        Registration_ID_Editor.putInt("RIS_InitialStartUpCheck", RIS_InitialStartUpCheck);
        Registration_ID_Editor.putString("PROPERTY_UUID", PROPERTY_UUID);
        Registration_ID_Editor.putString("PROPERTY_Firebase_token", PROPERTY_Firebase_token);
        Registration_ID_Editor.putString("PROPERTY_Firebase_token_Before", PROPERTY_Firebase_token_Before);
        Registration_ID_Editor.putInt("PROPERTY_APP_VERSION", appVersion_InitialStartUp); //最新のアプリバージョン値

        Registration_ID_Editor.putInt("comps_code", comps_code);
        Registration_ID_Editor.putString("comps_operating_condition", comps_operating_condition);
        Registration_ID_Editor.putString("comps_latitude_information", comps_latitude_information);//緯度情報
        Registration_ID_Editor.putString("comps_longitude_information", comps_longitude_information); //経度情報
        Registration_ID_Editor.putString("comps_destination_information", comps_destination_information);//地点情報
        Registration_ID_Editor.putString("comps_destination_comment_info", comps_destination_comment_info);//地点情報

        Registration_ID_Editor.putString("comps_latitude_information_self", comps_latitude_information_self);//自己の緯度情報
        Registration_ID_Editor.putString("comps_longitude_information_self", comps_longitude_information_self);//自己の経度情報


        Log.i(TAG, "PROPERTY_APP_VERSIONに記録:" + appVersion_InitialStartUp);

        // commit() writes synchronously on the main thread and returns a success flag that is not
        // checked. The flag value 1 becomes durable only here.
        Registration_ID_Editor.commit();//コミット

        Log.v(TAG, "SharedPreferencesの確認");
        // Read-back values are only logged, apart from the UUID, which is what gets passed to
        // registration.
        String Check_PROPERTY_UUID = Registration_ID_Save.getString("PROPERTY_UUID", "エラー発生"); //取得
        String Check_PROPERTY_Firebase_token = Registration_ID_Save.getString("PROPERTY_Firebase_token", "エラー発生"); //取得
        String Check_PROPERTY_Firebase_token_Before = Registration_ID_Save.getString("PROPERTY_Firebase_token_Before", "エラー発生");//取得
        int PROPERTY_APP_VERSION_Check = Registration_ID_Save.getInt("PROPERTY_APP_VERSION", 0); //取得

        Log.i(TAG, "PROPERTY_UUID                 の初回起動時の記録内容：" + Check_PROPERTY_UUID);
        Log.i(TAG, "PROPERTY_Firebase_token       の初回起動時の記録内容：" + Check_PROPERTY_Firebase_token);
        Log.i(TAG, "PROPERTY_Firebase_token_Before" + "の初回起動時の記録内容：" + Check_PROPERTY_Firebase_token_Before);
        Log.i(TAG, "PROPERTY_APP_VERSION          の初回起動時の記録内容：" + PROPERTY_APP_VERSION_Check);

        // The UUID was just written and getString is given a non-null fallback, so this branch
        // runs on each first launch that reaches it.
        if (Check_PROPERTY_UUID != null) {

            Log.i(TAG, "スタンプカードの会員登録が未登録であることを確認しました。");
            Log.i(TAG, "スタンプカード登録画面をWebviewに表示");
            String go_to_url1 = "http://stamp-server.example/stamp/registergcm.php";
            // Loads the registration page into the static fragment WebView before registration
            // starts. A null WebView throws here, so the registration call below is skipped.
            A2_MainView_fragment.webv.loadUrl(go_to_url1);
            registerInBackground_stampCard(Check_PROPERTY_UUID);

        }

    }




    /**
     * バック、メニューボタンの制御
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.i(TAG, "次のkeyCodeが呼ばれました。" + keyCode);

        // The fragment's Bk_Display_Determination flag is checked first. When it equals "Do not
        // show", back finishes the activity even if the WebView has history.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && A2_MainView_fragment.Bk_Display_Determination.equals("Do not show")) {
            Log.i(TAG, "バックボタン制御動作:onKeyDown():各TABのトップページなのでActivityを終了します。");
            finish();//アプリ終了処理

            return true;

        } else if ((keyCode == KeyEvent.KEYCODE_BACK) && A2_MainView_fragment.webv.canGoBack()) {
            Log.i(TAG, "バックボタン制御動作:onKeyDown():バックキーが押されました。");


            // Otherwise back walks the WebView history while it has entries. With no history and
            // the flag not set, back falls through to the default handling at the end.
            A2_MainView_fragment.webv.goBack(); // WebViewのバック処理
            return true;

        } else if (keyCode == KeyEvent.KEYCODE_HOME) {
            return super.onKeyDown(keyCode, event);

        } else if (keyCode == KeyEvent.KEYCODE_MENU) {
            Log.i(TAG, "メニュー動作確認:onKeyDown():メニューボタンが押されました。");
            // Returning true consumes the menu key so the default handling does not run.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * バックグランドで登録解除task_pushを実行する処理
     *
     * 使用停止になったFirebase_tokenの登録解除を行います。
     * @param Check_PROPERTY_Firebase_token_Before 使用停止になったFirebase_token
     */
    private void unRegisterInBackground(final String Check_PROPERTY_Firebase_token_Before) {

        new AsyncTask<Void, Void, String>() {

            @Override
            protected String doInBackground(Void... voids) {
                Log.d(TAG, "unRegisterInBackground():バックグランドで登録削除動作開始");

                String result = "";

                /**
                 * データベース通信スレッド↓
                 */
                Log.d(TAG, "データベース登録削除処理開始");
                Log.d(TAG, "登録削除を行うID:" + Check_PROPERTY_Firebase_token_Before);
                SharedPreferences Registration_ID_SharedPreferences;//SharedPreferencesの取得
                // Reads the store through the application context from A3_ApplicationController,
                // on the background thread.
                Registration_ID_SharedPreferences = A3_ApplicationController.getInstance().getApplicationContext().getSharedPreferences("Registration_ID_SharedPreferences", Context.MODE_PRIVATE);
                Log.i(TAG, "SharedPreferencesの確認");
                // 0 when PROPERTY_APP_VERSION is missing, and that 0 is then sent as the version.
                final int Check_PROPERTY_APP_VERSION = Registration_ID_SharedPreferences.getInt("PROPERTY_APP_VERSION", 0); //取得
                Log.i(TAG, "PROPERTY_Firebase_token_Before" + "の登録削除処理開始時の記録内容：" + Check_PROPERTY_Firebase_token_Before);
                Log.i(TAG, "PROPERTY_APP_VERSION          の登録削除処理開始時の記録内容：" + Check_PROPERTY_APP_VERSION);


                sendUnRegistrationIdToBackend(Check_PROPERTY_Firebase_token_Before, Check_PROPERTY_APP_VERSION);//Firebase_token_Beforeとアプリバージョン番号を送信します。
                return result;
            }

            /**
             * UnReg_taskの実行処理記述
             *
             * @param Unregistration_id 登録削除されるID値
             * @param appVersion_id 　アプリバージョン番号
             */
            private void sendUnRegistrationIdToBackend(String Unregistration_id, int appVersion_id) {

                //　Logcatのメッセージで確認する際にフィルターを設定しデバックする際に必要。
                Log.d(TAG, "sendUnRegistrationIdToBackend(): 登録削除送信処理スレッドの実行指示を行います。");
                Log.d(TAG, "sendUnRegistrationIdToBackend():" + Unregistration_id);

                // C1_UnRegisterTask_Push gets the old token, the stored version code and the
                // unregistration Handler created in onCreate.
                C1_UnRegisterTask_Push unRegisterTask = new C1_UnRegisterTask_Push(Unregistration_id, appVersion_id, Handler_UnregisterTask_Push);
                unRegisterTask.start();//C1_UnRegisterTask_Pushの実行
            }

            @Override
            protected void onPostExecute(String msg) {

                Log.i(TAG, msg + "\n");
            }

        }.execute(null, null, null);
    }

}
