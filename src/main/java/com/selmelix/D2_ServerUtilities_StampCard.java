/*
 * Sends a UUID to the server as an HTTP form POST, retrying on I/O failure with doubling waits.
 * register_UUID stores the UUID under the regId key together with name and email, then calls
 * post_UUID up to five times and stops at the first normal return. post_UUID URL-encodes the map
 * and sends it with a Basic Authorization header. Any status but 200 becomes an IOException, which
 * drives the retry. On 200 it only reads PROPERTY_UUID from Registration_ID_SharedPreferences to
 * log it and writes nothing. D1_RegisterTask_StampCard calls it with null context, name and email.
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

// クライアント　サーバーＵＵＩＤ登録処理 ServerUtilities
public class D2_ServerUtilities_StampCard {

    private static String TAG = A0_Prefix.Class_NameD2;

    private static final int MAX_ATTEMPTS = 5; // 再試行の回数
    private static final int BACKOFF_MILLI_SECONDS = 2000;
    private static final Random random = new Random();

    static void register_UUID(final Context context, String name, String email,
                             final String regId) {
        if("App completed".equals("App production midway")){
        Log.i(TAG, "UUID登録処理 登録UUID:" + regId);
        }

        // With the null name and email passed by D1_RegisterTask_StampCard, the body carries the
        // text null for both, since post_UUID applies String.valueOf to every value.
        Map<String, String> params = new HashMap<String, String>();

        // 登録IDの情報の追加
        params.put("regId", regId);

        params.put("name", name);
        params.put("email", email);

        // 上限回数分リトライ
        long backoff = BACKOFF_MILLI_SECONDS + random.nextInt(1000);

        for (int i = 1; i <= MAX_ATTEMPTS; i++) {
            Log.i(TAG, "redUUID登録処理回数:Attempt #" + i + " to register");
            try {
                post_UUID("It does not register the stamp card", params);
                if("App completed".equals("App production midway")){
                Log.i(TAG, "post　送信:"+"It does not register the stamp card");
                }
                // Success ends the loop. After five failures the method also returns normally, so
                // callers see the same outcome either way.
                return;
            } catch (IOException e) {
                // IOExceptionの場合に再試行
                Log.i(TAG, "redUUID登録処理:Failed to register on attempt " + i + ":" + e);
                if (i == MAX_ATTEMPTS) {
                    break;
                }
                try {
                    Log.i(TAG, "regId登録処理:Sleeping for " + backoff + " ms before retry");
                    Thread.sleep(backoff);
                } catch (InterruptedException e1) {
                    // スレッドが終了したのでループ終了
                    Log.e(TAG, "regId登録処理:Thread interrupted: abort remaining retries!");
                    // Sets the interrupt flag again, because sleep cleared it, then abandons the
                    // remaining attempts.
                    Thread.currentThread().interrupt();
                    return;
                }
                // バックオフ値を増やしてリトライ
                backoff *= 2;
            }
        }
    }

    //サーバーのPHPへ送信処理
    private static void post_UUID(String endpoint, Map<String, String> params)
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
            // Unchecked, so the IOException handler in register_UUID does not catch it, and the
            // call ends at once instead of retrying.
            throw new IllegalArgumentException("invalid url: " + endpoint);
        }
        StringBuilder bodyBuilder = new StringBuilder();
        Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();
        // リクエスト本文の文字列を生成
        while (iterator.hasNext()) {
            Map.Entry<String, String> param = iterator.next();
            bodyBuilder.append(param.getKey()).append('=')
                    .append(URLEncoder.encode(String.valueOf(param.getValue()), "UTF-8"));
            if (iterator.hasNext()) {
                bodyBuilder.append('&');
            }
        }
        String body = bodyBuilder.toString();
        if("App completed".equals("App production midway")){
        Log.i(TAG, "登録処理Posting '" + body + "' to " + url);
        }

        //バイト配列にしてる
        byte[] bytes = body.getBytes();
        HttpURLConnection conn = null;
        try {
            if("App completed".equals("App production midway")){
                Log.i(TAG, "URL> " + url);
            }

            conn = (HttpURLConnection) url.openConnection();

            conn.setDoOutput(true);

            conn.setUseCaches(false);

            // This must be set before connecting, and the number of bytes written has to equal
            // bytes.length.
            conn.setFixedLengthStreamingMode(bytes.length);

            conn.setRequestMethod("POST");

            StringBuilder auth = new StringBuilder().append("USERNAME_PLACEHOLDER").append(":").append("PASSWORD_PLACEHOLDER");

            // NO_WRAP stops Base64 from adding a trailing newline, which would break the header
            // value.
            String encodeLogin = new String(Base64.encode(auth.toString().getBytes(),Base64.NO_WRAP));
            String my_basic = "Basic "+ encodeLogin;
            Log.i(TAG,"登録処理:ロリポップのmysqlに入るためのユーザー名とパスワード");
            if("App completed".equals("App production midway")){
                Log.i(TAG, "送信アドレス:" + my_basic);
            }

            conn.setRequestProperty("Authorization", my_basic);
            //Content-Typeは、以下のように設定
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");

            // getOutputStream connects using the settings above. Closing it completes the body
            // before the response code is read.
            OutputStream out = conn.getOutputStream();
            out.write(bytes);
            out.close();

            int status = conn.getResponseCode();
            Log.i(TAG, "送信結果（200番台ならクライアントからのリクエストが受付に成功）" + status);
            // 送信成功の判定
            if (status != 200) {
                Log.i(TAG, "送信結果200以外:" + status);

                throw new IOException("Post failed with error code " + status);
            }else{
                Log.i(TAG, "送信結果(200)OK スタンプカード登録完了");
                // ##################想定される感じで　データベースに登録できているかを確認#######
                // 共有領域
                final SharedPreferences prefs = A3_ApplicationController.getInstance().getApplicationContext().
                        getSharedPreferences("Registration_ID_SharedPreferences",Context.MODE_PRIVATE);//共有領域指定

                Log.i(TAG,"SharedPreferencesの確認");
                // Returns the default string when PROPERTY_UUID was never saved. The value is only
                // logged.
                String UUID = prefs.getString("PROPERTY_UUID","エラー発生");
                Log.i(TAG,"PROPERTY_UUIDの会員登録完了後の記録内容："+UUID);
            }

        } finally {
            // close全部の最後に実行
            if (conn != null) {
                // Releases the connection on success and on every failure path, before the next
                // attempt.
                conn.disconnect();
                Log.i(TAG, "conn　finally");
            }
        }
    }
}
