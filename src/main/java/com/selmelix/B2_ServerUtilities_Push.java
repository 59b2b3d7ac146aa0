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

// ********サーバーにデバイスを登録する「register（登録）」*************************
/**
 * Helper class used to communicate with the server.
 */
public final class B2_ServerUtilities_Push {

	private static final int MAX_ATTEMPTS = 5;
	private static final int BACKOFF_MILLI_SECONDS = 2000;
	private static final Random random = new Random();

	private static String TAG = A0_Prefix.Class_NameB2;

	/**
	 * Register this account/device pair within the server.
	 * 
	 */
	static void register(Context context, String name, String email,
			final String regId, int APP_VERSION) {

		// Two different literals are compared, so this test is always false and the log inside
		// never runs. The same holds for every such test below.
		if ("App completed".equals("App production midway")) {
			Log.i(TAG,"regId登録処理" + "registering device (regId = " + regId + ")");
		}

		String serverUrl = "https://push.example/global/registergcm.php";

		Map<String, String> params = new HashMap<String, String>();
		params.put("regId", regId);
		params.put("name", name);
		params.put("email", email);

		// Once GCM returns a registration id, we need to register on our
		// server. As the server might be down, we will retry it a couple
		// times.
		long backoff = BACKOFF_MILLI_SECONDS + random.nextInt(1000);
		for (int i = 1; i <= MAX_ATTEMPTS; i++) {
			Log.i(TAG, "regId登録処理回数:" + "Attempt #" + i + " to register");
			try {

				post(serverUrl, params, regId, APP_VERSION);

				if ("App completed".equals("App production midway")) {
					Log.i(TAG, "post　送信:" + serverUrl);
				}
				return;

			} catch (IOException e) {
				// Here we are simplifying and retrying on any error;
				// in a real application, it should retry only on unrecoverable
				// errors (like HTTP error code 503).
				Log.i(TAG,"regId登録処理:" + "Failed to register on attempt " + i + ":"
						+ e);
				// No sleep follows the fifth failure. After it the method returns without telling
				// the caller, and nothing is saved.
				if (i == MAX_ATTEMPTS) {

					break;

				}
				try {
					Log.i(TAG,"regId登録処理:" + "Sleeping for " + backoff
							+ " ms before retry");
					Thread.sleep(backoff);

				} catch (InterruptedException e1) {
					// Interrupted - exit.
					Log.i(TAG,"regId登録処理:" + "Thread interrupted: abort remaining retries!");
					// Restores the interrupt flag so the calling thread can still see it, then
					// gives up the remaining attempts.
					Thread.currentThread().interrupt();
					return;
				}
				// increase backoff exponentially
				backoff *= 2;

			}
		}

	}



	/**
	 * Issue a POST request to the server.
	 *
	 * @param endpoint
	 *            POST address. POST先
	 * @param params
	 *            request parameters. リクエストパラメータ
	 *
	 * @throws IOException
	 *             propagated from POST. POSTから伝播された
	 */
	private static void post(String endpoint, Map<String, String> params,
			String regId, int APP_VERSION)

	throws IOException {

		if ("App completed".equals("App production midway")) {
			Log.i(TAG, "送信処理開始(endpoint)" + endpoint);

		}
		URL url;

		try {
			url = new URL(endpoint);
			if ("App completed".equals("App production midway")) {
				Log.i(TAG, "送信アドレス(endpoint変換url)" + url);
			}
		} catch (MalformedURLException e) {
			// This is not an IOException, so the retry loop does not catch it and it reaches the
			// thread.
			throw new IllegalArgumentException("invalid url: " + endpoint);
		}

		// ---POST送信のパラメータを&区切りでの、String型にした---
		StringBuilder bodyBuilder = new StringBuilder();

		// Builds key=value pairs joined by '&', each value URL-encoded as UTF-8. HashMap iteration
		// order is unspecified, so the order of the pairs can vary.
		Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();
		while (iterator.hasNext()) {
			Map.Entry<String, String> param = iterator.next();
			bodyBuilder.append(param.getKey()).append('=')
					.append(URLEncoder.encode(String.valueOf(param.getValue()), "UTF-8"));
			if (iterator.hasNext()) {
				bodyBuilder.append('&');
			}
		}

		String body = bodyBuilder.toString();

		if ("App completed".equals("App production midway")) {
			Log.i(TAG, "登録処理" + "Posting '" + body + "' to " + url);
		}
		byte[] bytes = body.getBytes();

		HttpURLConnection conn = null;

		try {
			if ("App completed".equals("App production midway")) {
				Log.i(TAG, "URL> " + url);
			}

			conn = (HttpURLConnection) url.openConnection();
			conn.setDoOutput(true);

			conn.setUseCaches(false);

			// The fixed length must match exactly the number of bytes written below, or the write
			// fails.
			conn.setFixedLengthStreamingMode(bytes.length);

			conn.setRequestMethod("POST");

			/**
			 * 基本認証文字列の作成
			 */
			StringBuffer encode_byte = new StringBuffer(
					"YOUR_AUTH_USER")
					.append(":").append(
							"YOUR_AUTH_PASSWORD");

			byte[] encode_authorization_byte = encode_byte.toString()
					.getBytes();
			String encord_authorization_str = "Basic "
					+ new String(Base64.encode(encode_authorization_byte,
							Base64.NO_WRAP));
			/**
			 * 基本認証文字列の作成ここまで
			 */
			Log.i(TAG,"登録処理:" + "ロリポップのmysqlに入るための、ユーザー名とパスワード");


			if ("App completed".equals("App production midway")) {
				Log.i(TAG, "送信アドレス:" + encord_authorization_str);
			}

			/**
			 * 基本認証情報をAuthorizationヘッダーにセットする
			 */
			conn.setRequestProperty("Authorization", encord_authorization_str);
			// ↑基本認証情報をAuthorizationヘッダーにセットする

			conn.setRequestProperty("Content-Type",
					"application/x-www-form-urlencoded;charset=UTF-8");

			// Writeパラメータ
			OutputStream out = conn.getOutputStream();
			out.write(bytes);
			out.close();

			int status = conn.getResponseCode();

			Log.i(TAG, "送信結果（200番台ならクライアントからのリクエストが受付に成功）:" + status);
			// 200以外は失敗として扱う

			if (status != 200) {

				Log.i(TAG, "送信結果200以外:" + status);
				throw new IOException("Post failed with error code " + status);
			}

			Log.i(TAG, "送信結果(200)OK regid,APP_VERSIONをSharedPreferencesに記録");
			// The ID and version are stored only after a 200 response, so a failed registration
			// leaves earlier values in place.
			SharedPreferences prefs = A3_ApplicationController.getInstance()
					.getApplicationContext().getSharedPreferences(
							"Registration_ID_SharedPreferences",
							Context.MODE_PRIVATE);
			// ↑ただ今の状態を取得

			if ("App completed".equals("App production midway")) {
				Log.i(TAG, "Saving regId on app version " + APP_VERSION);

			}
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString("PROPERTY_REG_ID", regId);
			editor.putInt("PROPERTY_APP_VERSION", APP_VERSION);
			// commit writes synchronously, so the read-back below sees the new values.
			editor.commit();

			Log.i(TAG, "SharedPreferencesの確認");
			// //以下確認用
			String regid_afterPost_String = prefs.getString(
					"PROPERTY_REG_ID",
					"エラー発生");
			// The defaults "エラー発生" and 0 appear in the log only if the keys are missing.
			int APP_Version_afterPost_int = prefs.getInt(
					"PROPERTY_APP_VERSION", 0);

			Log.i(TAG,"PROPERTY_REG_ID" + "     " + "の登録送信完了後の記録内容："
					+ regid_afterPost_String);
			Log.i(TAG,"PROPERTY_APP_VERSION" + "の登録送信完了後の記録内容："
					+ APP_Version_afterPost_int);
			// //以上確認用

		} finally {
			// conn stays null if openConnection throws, so disconnect runs only for a connection
			// that was opened.
			if (conn != null) {
				conn.disconnect();
				Log.v(TAG, "conn　finally");

			}
		}

	}
}
