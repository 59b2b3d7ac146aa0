/*
 * Reacts to a new Firebase Cloud Messaging token. It stores the token and the app version code in
 * Registration_ID_SharedPreferences, passes both to B2_ServerUtilities_Push.register, and
 * subscribes the device to two topics. onTokenRefresh reads the token and calls
 * sendRegistrationToServer before subscribing, so the stored values are in place when register
 * runs. The preferences file name is the same one the stamp-card upload code reads from.
 */
package com.selmelix;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.google.firebase.messaging.FirebaseMessaging;

public class F1_MyFirebaseInstanceIDService extends FirebaseInstanceIdService {
    private static String TAG = A0_Prefix.Class_NameF1;

    private Context mcontext;

    //トークンが更新されると onTokenRefresh()が呼ばれます。
    @Override
    public void onTokenRefresh() {
        Log.d(TAG, "onTokenRefresh()　Firebase(FCM)のトークンが生成されました。");
        // 取得した トークンの確認
        String token = FirebaseInstanceId.getInstance().getToken();
        Log.d(TAG, "onTokenRefresh()　Refreshed token: " + token);
        sendRegistrationToServer(token);

        // Both topic names are subscribed on every token refresh, each time after the registration
        // step has finished.
        FirebaseMessaging.getInstance().subscribeToTopic("allDevice");
        FirebaseMessaging.getInstance().subscribeToTopic("all_device");
    }

    /**
     * トークンとアプリバージョンを記録し、サーバーに送る。
     *
     * @param token The new token. トークン
     */
    private void sendRegistrationToServer(String token) {
        // トークンとアプリバージョンを取得して、サーバーに送ることにします。

        //アプリバージョン
        int appVersion = 1;
        // If the package lookup fails, the version stays at 1, so a stored or sent version of 1
        // may mean the lookup failed.
        try {
            appVersion = getPackageManager().getPackageInfo(
                    getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Log.d(TAG, "アプリバージョンコード:" + appVersion);

        SharedPreferences prefs = getSharedPreferences(
                "Registration_ID_SharedPreferences", Context.MODE_PRIVATE);
        Log.i(TAG, "Registration_ID_SharedPreferencesnoの作成");

        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("PROPERTY_Firebase_token", token);
        Log.i(TAG, "PROPERTY_Firebase_tokenに記録:" + token);
        editor.putInt("PROPERTY_APP_VERSION", appVersion);
        Log.i(TAG, "PROPERTY_APP_VERSIONに記録   :" + appVersion);
        // commit writes synchronously, so the reads that follow see the new token and version.
        editor.commit();

        Log.v(TAG, "SharedPreferencesの確認");
        // These reads only confirm the write for the log; the fallback text shows up only when a
        // key is missing.
        String PROPERTY_Firebase_token = prefs.getString("PROPERTY_Firebase_token", "エラー発生");
        Log.i(TAG, "PROPERTY_Firebase_tokenの記録内容       ：" + PROPERTY_Firebase_token);
        Log.i(TAG, "PROPERTY_Firebase_tokenの記録内容が「エラー発生」でなければ記録は成功しております。");
        // Read before the first-launch branch below, which decides on this value.
        String PROPERTY_Firebase_token_Before = prefs.getString("PROPERTY_Firebase_token_Before", "エラー発生");
        Log.i(TAG, "PROPERTY_Firebase_token_Beforeの記録内容：" + PROPERTY_Firebase_token_Before);
        Log.i(TAG, "PROPERTY_Firebase_token_Beforeの記録内容が「エラー発生」でなければ記録は成功しております。");

        // The version passed to register is this read-back value, which is 0 if the key is
        // missing, not the local appVersion.
        int PROPERTY_APP_VERSION = prefs.getInt("PROPERTY_APP_VERSION", 0);
        Log.i(TAG, "PROPERTY_APP_VERSIONの記録内容          ：" + PROPERTY_APP_VERSION);
        Log.i(TAG, "PROPERTY_APP_VERSIONの記録内容が「エラー発生」でなければ記録は成功しております。");

        Log.d(TAG, "sendRegistrationToServer()　生成されたFirebase(FCM)のトークンを会社の保有するサーバーに送ります。");
                        /**
                         * 以下にTokenをサーバーに登録する処理を行います
                         * Token・アプリバージョンをサーバーに送信する。
                         * 「UUID」はまだnull。
                         */
        String pushTokenUiid = null;
        // Only the token and version carry values here. The name and email fields are sent as null.
        String pushTokenHard = null;
        String pushTokenOs = null;

        // register receives this service as its context, two null fields, the token and the stored
        // version.
        Log.i(TAG, "PostData()ServerUtilities.registerにregidとAPP_VERSIONを送る");
        //PostDataをサーバーに送る
        B2_ServerUtilities_Push.register(this, pushTokenHard,
                pushTokenOs, token, PROPERTY_APP_VERSION);



        // 初回起動を確認し、Shared Preferencesにトークンを記録します。
        if ("".equals(PROPERTY_Firebase_token_Before)) {
            // Runs only when the earlier read returned an empty string. The token stored here is
            // kept as the first-launch token, and later refreshes do not overwrite it unless the
            // value is empty again.
            Log.i(TAG, "初回起動を確認しました。");
            Log.i(TAG, "PROPERTY_Firebase_token_Beforeに初めてのトークンを記録します。");
            Log.i(TAG, "この動作はアプリインストール時に一度だけ行われます。それ以外で動作した場合は異常が起こっています。");
            SharedPreferences prefs2 = getSharedPreferences(
                    "Registration_ID_SharedPreferences", Context.MODE_PRIVATE);
            Log.i(TAG, "Registration_ID_SharedPreferencesnoの作成");
            SharedPreferences.Editor editor2 = prefs2.edit();
            String firstBootStr = token;
            editor2.putString("PROPERTY_Firebase_token_Before", firstBootStr);
            Log.i(TAG, "PROPERTY_Firebase_token_Beforeに記録:" + firstBootStr);
            editor2.commit();
        }

    } // sendRegistrationToServer(token)END




}
