/*
 * Sends a name, an email and a UUID to a server as a form-encoded HTTP POST with Basic
 * authentication, retrying with exponential backoff. Certification_UUID builds the parameter map
 * and loops up to MAX_ATTEMPTS times, calling post_UUID each time. post_UUID opens the connection,
 * writes the body and turns any status other than 200 into an IOException, so the loop tries
 * again. A 200 response ends the loop; post_UUID then reads PROPERTY_UUID from the
 * Registration_ID_SharedPreferences store, but only to log it. Failure after the last attempt is
 * logged and swallowed, so the caller gets no signal.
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

public class E2_ServerUtilities_Certification_StampCard {
    private static String TAG = A0_Prefix.Class_NameE2;

    /**
     * 最大リトライ回数
     */
    private static final int MAX_ATTEMPTS = 5;

    /**
     * バックオフの基準時間（ミリ秒単位）
     */
    private static final int BACKOFF_MILLI_SECONDS = 2000;

    /**
     * 乱数を発行するRandomオブジェクト
     */
    private static final Random random = new Random();

    /**
     * 認証処理
     */
    static void Certification_UUID(Context context, String name, String email,
                                   final String UUID) {

        if ("App completed".equals("App production midway")) {
            Log.i(TAG, "CerUUID認証処理:認証UUID:" + UUID);
        }

        //CerUUID認証処理
        Map<String, String> params = new HashMap<String, String>();

        // These keys become the form field names. post_UUID sends them in HashMap iteration order,
        // so the field order is not fixed.
        params.put("regId", UUID);
        params.put("name", name);
        params.put("email", email);
        // Worked example: if nextInt returns 500, the waits are 2500, 5000, 10000 and 20000 ms,
        // about 37.5 s in all before the fifth attempt fails.
        long backoff = BACKOFF_MILLI_SECONDS + random.nextInt(1000);
        // サーバーが停止している可能性があるので、数回リトライする
        for (int i = 1; i <= MAX_ATTEMPTS; i++) {

        Log.i(TAG, "CerUUID認証処理回数:Attempt #" + i + " to register");
        try {
            String push_url = "It does not authenticate the stamp card";
            // Returning right after this call means a 200 response ends all retries. Any
            // IOException, including a non-200 status raised by post_UUID, goes to the catch.
            post_UUID(push_url, params);
            if ("App completed".equals("App production midway")) {
                Log.i(TAG, "post　送信:" + push_url);
            }
            return;
        } catch (IOException e) {
            // どのエラーでもリトライする
            Log.e(TAG, "CerUUID認証処理:Failed to register on attempt " + i + ":" + e);
            // After the fifth failure there is no sleep. Breaking out returns without rethrowing,
            // so the caller cannot tell success from failure.
            if (i == MAX_ATTEMPTS) {
                break;
            }
            try {
                Log.i(TAG, "CerUUID認証処理:Sleeping for " + backoff + " ms before retry");
                Thread.sleep(backoff);
            } catch (InterruptedException e1) {
                // スレッドが外から中断された場合
                Log.e(TAG, "CerUUID認証処理:Thread interrupted: abort remaining retries!");
                // Restores the interrupt flag that sleep cleared, so code higher on this thread
                // still sees the interruption, then gives up the remaining attempts.
                Thread.currentThread().interrupt();
                return;
            }
            // 待機時間を再設定（２倍後退）
            backoff *= 2;
            }
        }
        return;
    }

    /**
     * サーバーへの送信
     */
    private static void post_UUID(String endpoint, Map<String, String> params)
            throws IOException {
        if ("App completed".equals("App production midway")) {
            Log.i(TAG, "送信処理開始(endpoint)" + endpoint);
        }
        URL url;
        try {
            // A malformed endpoint is rethrown as the unchecked IllegalArgumentException. The
            // IOException catch in Certification_UUID does not handle it, so it is not retried.
            url = new URL(endpoint);
            if ("App completed".equals("App production midway")) {
                Log.i(TAG, "送信アドレス(endpoint変換url)" + url);
            }
        } catch (MalformedURLException e) {
            throw new IllegalArgumentException("invalid url: " + endpoint);
        }

        // 送信パラメータの設定
        StringBuilder bodyBuilder = new StringBuilder();
        Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry<String, String> param = iterator.next();
            // Keys are appended as they are and only values are URL-encoded as UTF-8.
            // String.valueOf turns a null value into the text "null", so a null name or email is
            // sent as that word.
            bodyBuilder.append(param.getKey()).append('=')
                    .append(URLEncoder.encode(String.valueOf(param.getValue()), "UTF-8"));
            // The & goes only between pairs, so one entry gives "regId=..." with no trailing
            // separator and an empty map gives an empty body.
            if (iterator.hasNext()) {
                bodyBuilder.append('&');
            }
        }
        //送信パラメータまとめ
        String body = bodyBuilder.toString();

        if ("App completed".equals("App production midway")) {
            Log.i(TAG, "認証処理Posting '" + body + "' to " + url);
        }

        byte[] bytes = body.getBytes();

        HttpURLConnection conn = null;
        try {
            if ("App completed".equals("App production midway")) {
                Log.i(TAG, "URL> " + url);
            }
            conn = (HttpURLConnection) url.openConnection(); //URLに接続
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            // Fixed-length streaming sends the body without buffering it, but the bytes written
            // must equal bytes.length exactly. That holds because this same array is written
            // below.
            conn.setFixedLengthStreamingMode(bytes.length);
            conn.setRequestMethod("POST");
            //ログインIDとパスワードをここで設定
            StringBuffer buf = new StringBuffer("YOUR_BASIC_AUTH_USER");
            buf.append(":");
            buf.append("YOUR_BASIC_AUTH_PASSWORD");
            byte[] encoded = buf.toString().getBytes();
            // Builds the Basic Authorization value as the Base64 of user:password. NO_WRAP keeps
            // the encoding on one line, since a line break would corrupt the header.
            String authStringEnc = "Basic " + new String(Base64.encode(encoded, Base64.NO_WRAP));
            Log.i(TAG, "認証処理ロリポップのmysqlに入るための、ユーザー名とパスワード");
            if ("App completed".equals("App production midway")) {
                Log.i(TAG, "送信アドレス:" + authStringEnc);
            }
            conn.setRequestProperty("Authorization", authStringEnc);
            conn.setRequestProperty("Content-Type",
                    "application/x-www-form-urlencoded;charset=UTF-8");

            // post the request
            OutputStream out = conn.getOutputStream();
            out.write(bytes);
            out.close();

            // handle the response
            int status = conn.getResponseCode();
            Log.i(TAG, "送信結果（200番台ならクライアントからのリクエストが受付に成功）:" + status);
            // Only exactly 200 counts as success. Any other code, including other 2xx codes,
            // becomes an IOException that Certification_UUID catches and retries.
            if (status != 200) {
                Log.i(TAG, "送信結果200以外:" + status);
                throw new IOException("Post failed with error code " + status);
            } else {
                Log.i(TAG, "送信結果(200)OK");
                //PROPERTY_UUIDの有無を取得
                Log.i(TAG, "送信結果(200)OK スタンプ認証処理完了時のPROPERTY_UUIDの確認");
                // Uses the application-wide context because this static method receives none. The
                // value read is only logged, and the fallback text appears when PROPERTY_UUID was
                // never stored.
                Context context = A3_ApplicationController.getInstance().getApplicationContext();
                SharedPreferences prefs = context.getSharedPreferences(
                        "Registration_ID_SharedPreferences", Context.MODE_PRIVATE);
                    Log.v(TAG, "SharedPreferencesの確認");
                String PROPERTY_UUID = prefs.getString("PROPERTY_UUID", "エラー発生");
                Log.i(TAG, "PROPERTY_UUIDの会員認証完了後の記録内容：" + PROPERTY_UUID);

            }
        } finally {
            // conn stays null if openConnection threw, so this check avoids a
            // NullPointerException. disconnect runs both on success and on every exception.
            if (conn != null) {
                conn.disconnect();
                Log.i(TAG, "conn　finally");
            }
        }
    }



}
