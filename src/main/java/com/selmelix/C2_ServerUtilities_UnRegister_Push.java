/*
 * Asks a push server to delete a device's registration with an HTTP form POST, retrying on I/O
 * failure with doubling waits. unRegister puts regId, name and email in a map and calls post up to
 * five times, stopping at the first call that returns normally. post URL-encodes the map into a
 * body and sends it with a Basic Authorization header. Any status but 200 becomes an IOException,
 * which drives the retry. On 200, post copies the stored PROPERTY_Firebase_token into
 * PROPERTY_Firebase_token_Before and saves the app version in Registration_ID_SharedPreferences.
 * The method blocks in network calls and Thread.sleep, so it belongs on a background thread.
 */
package com.selmelix;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import android.util.Log;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;

// GCMからサーバー経由で登録デバイス情報を削除する
public final class C2_ServerUtilities_UnRegister_Push {
    private static String TAG = A0_Prefix.Class_NameC2;

    private static final String SERVER = "https://push.example/global/";
    private static final String SERVER_URL_FAN = SERVER + "unregistergcm.php";

    private static final int MAX_ATTEMPTS = 5; // 再試行の回数
    private static final int BACKOFF_MILLI_SECONDS = 2000;
    private static final Random random = new Random();


    /**
     * Unregister this account/device pair within the server.
     * サーバーからデバイスの登録を削除する。
     */
    static void unRegister(final Context context, String name, String email,
                         final String regId, final int appVersion) {
        if("App completed".equals("App production midway")){
            Log.i(TAG, "regId登録削除処理registering device (regId = " + regId + ")");
        }

        Map<String, String> params = new HashMap<String, String>();
        // 登録IDの情報の追加
        params.put("regId", regId);
        params.put("name", name);
        params.put("email", email);

        // The first wait is 2000 ms plus 0 to 999 ms of random jitter, for example 2500. Doubling
        // after each failure gives sleeps of 2500, 5000, 10000 and 20000 ms, about 37.5 s before
        // the fifth and last try.
        long backoff = BACKOFF_MILLI_SECONDS + random.nextInt(1000);
        // 上限回数分リトライ
        for (int i = 1; i <= MAX_ATTEMPTS; i++) {
            Log.i(TAG, "regId登録削除処理回数:Attempt #" + i + " to unRegister");
            try {
                // Any IOException lands in the catch below and leads to another attempt, including
                // the one post throws for a non-200 status. An IllegalArgumentException from a bad
                // URL is not caught and leaves the method.
                post(SERVER_URL_FAN, params, regId, appVersion);
                if("App completed".equals("App production midway")){
                    Log.i(TAG, "post　送信:"+SERVER_URL_FAN);
                }
                return;
            } catch (IOException e) {
                // IOExceptionの場合に再試行
                Log.i(TAG, "regId登録削除処理:Failed to unRegister on attempt " + i + ":" + e);
                if (i == MAX_ATTEMPTS) {
                    // No sleep follows the fifth failure. The loop ends and the method returns
                    // without throwing, the same as on success.
                    break;
                }
                try {
                    Log.i(TAG, "regId登録削除処理:Sleeping for " + backoff + " ms before retry");
                    Thread.sleep(backoff);
                } catch (InterruptedException e1) {
                    // スレッドが終了したのでループ終了
                    Log.i(TAG, "regId登録削除処理:Thread interrupted: abort remaining retries!");
                    // Sets the interrupt flag again, because sleep cleared it, so code further up
                    // this thread can still see it. Then the remaining attempts are given up.
                    Thread.currentThread().interrupt();
                    return;
                }
                // バックオフ値を増やしてリトライ
                backoff *= 2;
            }
        }
    }

    /**
     * Issue a POST request to the server.
     *
     * @param endpoint POST address.
     * @param params   request parameters.
     * @throws java.io.IOException propagated from POST.
     */
    private static void post(String endpoint, Map<String, String> params, String regId
            , int appVersion)  // 登録した時のアプリバージョン
            throws IOException {

        if("App completed".equals("App production midway")){
            Log.i(TAG, "送信処理開始(endpoint)" + endpoint);
        }

        URL url;
        try {
            url = new URL(endpoint);
            if("App completed".equals("App production midway")){
                Log.i(TAG, "送信アドレス(endpoint変換url)" + url);
            }

        } catch (MalformedURLException e) {
            // Unchecked, so it escapes the IOException handler in unRegister instead of being
            // retried. A malformed address would fail the same way on every attempt.
            throw new IllegalArgumentException("invalid url: " + endpoint);
        }

        StringBuilder bodyBuilder = new StringBuilder();
        Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();
        // リクエスト本文の文字列を生成
        while (iterator.hasNext()) {
            Map.Entry<String, String> param = iterator.next();
            // Only the values are URL-encoded; the keys go in as they are. String.valueOf turns a
            // null value into null, so regId=abc with null name and email gives
            // regId=abc&name=null&email=null. The order is not fixed, because HashMap iteration
            // order is unspecified.
            bodyBuilder.append(param.getKey()).append('=')
                    .append(URLEncoder.encode(String.valueOf(param.getValue()), "UTF-8"));
            if (iterator.hasNext()) {
                bodyBuilder.append('&');
            }
        }

        String body = bodyBuilder.toString();
        if("App completed".equals("App production midway")){
            Log.i(TAG, "登録削除処理Posting '" + body + "' to " + url);
        }

        byte[] bytes = body.getBytes();
        HttpURLConnection conn = null;
        try {
            if("App completed".equals("App production midway")){
                Log.i(TAG, "URL> " + url);
            }

            conn = (HttpURLConnection) url.openConnection();

            conn.setDoOutput(true);

            conn.setUseCaches(false);

            // This must be set before getOutputStream connects, and the bytes written must equal
            // bytes.length. The encoded body is ASCII, so the byte count matches the character
            // count.
            conn.setFixedLengthStreamingMode(bytes.length);

            conn.setRequestMethod("POST");

            StringBuilder auth = new StringBuilder().append("USERNAME_PLACEHOLDER").append(":").append("PASSWORD_PLACEHOLDER");
            // NO_WRAP keeps the Base64 text on one line. The default flag appends a newline, which
            // cannot appear inside a header value.
            String encodeLogin = new String(Base64.encode(auth.toString().getBytes(),Base64.NO_WRAP));
            String my_basic = "Basic "+ encodeLogin;
            Log.i(TAG,"登録削除処理:ロリポップのmysqlに入るためのユーザー名とパスワード");
            if("App completed".equals("App production midway")){
                Log.i(TAG, "送信アドレス:"+ my_basic);
            }
            conn.setRequestProperty("Authorization", my_basic);

            //Content-Typeは、以下のように設定
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
            // Opening the stream connects and sends the headers above. Closing it finishes the
            // body before the response code is read.
            OutputStream out = conn.getOutputStream();
            out.write(bytes);
            out.close();

            int status = conn.getResponseCode();
            Log.i(TAG, "送信結果（200番台ならクライアントからのリクエストが受付に成功）:" + status);
            // 送信成功の判定
            if (status != 200) {
                Log.i(TAG,"送信結果200以外:" + status);
                throw new IOException("Post failed with error code " + status);
            }else{
                Log.i(TAG, "送信結果(200)OK PROPERTY_Firebase_token,APP_VERSIONをSharedPreferencesに記録");

                final SharedPreferences prefs = A3_ApplicationController.getInstance().getApplicationContext().
                        getSharedPreferences("Registration_ID_SharedPreferences",Context.MODE_PRIVATE);//共有領域指定

                // If no token was ever saved, the default string comes back, and that default is
                // what gets copied to PROPERTY_Firebase_token_Before.
                String Firebase_token = prefs.getString("PROPERTY_Firebase_token","エラー発生");
                Log.i(TAG,"PROPERTY_Firebase_tokenの記録内容       ："+Firebase_token);
                Log.i(TAG,"PROPERTY_Firebase_tokenの記録内容が「エラー発生」でなければ記録は成功しております。");

                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("PROPERTY_Firebase_token_Before",Firebase_token);
                editor.putInt("PROPERTY_APP_VERSION", appVersion);
                // commit writes synchronously, so the reads below see the values just stored.
                editor.commit();

                Log.i(TAG, "SharedPreferencesの確認");
                String PROPERTY_Firebase_token = prefs.getString("PROPERTY_Firebase_token","エラー発生");
                Log.i(TAG,"PROPERTY_Firebase_tokenの記録内容       ："+PROPERTY_Firebase_token);
                Log.i(TAG,"PROPERTY_Firebase_tokenの記録内容が「エラー発生」でなければ記録は成功しております。");

                String PROPERTY_Firebase_token_Before = prefs.getString("PROPERTY_Firebase_token_Before","エラー発生");
                Log.i(TAG,"PROPERTY_Firebase_token_Beforeの記録内容："+PROPERTY_Firebase_token_Before);
                Log.i(TAG,"PROPERTY_Firebase_token_Beforeの記録内容が「エラー発生」でなければ記録は成功しております。");
            }

        } finally {
            // close全部の最後に実行
            if (conn != null) {
                // Runs on success, on the non-200 exception and on write failures, so each attempt
                // releases its connection before the next one.
                conn.disconnect();
                Log.v(TAG, "conn　finally");
            }
        }
    }
}
