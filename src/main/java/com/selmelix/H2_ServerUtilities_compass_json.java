/*
 * Fetches a JSON document from a fixed address off the main thread and saves the destination
 * settings inside it to shared preferences for the compass feature. jsonReadData only builds the
 * URL and starts HttpGetTask. The task's doInBackground opens the connection and reads the body
 * into the static readSt through readInputStream. It then passes that text to
 * JSONDataStoreProcessing, which parses it and writes the values. Parsing and storing both run on
 * the background thread and the task returns an empty string, so callers see the outcome only by
 * reading the preferences later.
 */
package com.selmelix;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

//------------------------------------------------------------------------------------------------------------------------------------------------------------:
//------------------------------------------------------------------------------------------------------------------------------------------------------------:
/*
	非同期通信について。ネットワーク系の処理は、スレッド処理（AsyncTask）で動かす
	java.net.HttpURLConnectionでサーバー上のJSONを取得し、コンパス機能用の設定としてSharedPreferencesに記録する
*/
//------------------------------------------------------------------------------------------------------------------------------------------------------------:
//------------------------------------------------------------------------------------------------------------------------------------------------------------:

public class H2_ServerUtilities_compass_json {
	
	//------------------------------------------------------------------------------------------------------:
	//TAG(ログ出力の際の、フィルタ用TAG)
	private static String TAG = A0_Prefix.Class_NameH2;
	//------------------------------------------------------------------------------------------------------:

	 static String readSt = "";

	//------------------------------------------------------------------------------------------------------------------------------------------
 	//JSONデータが格納されたアドレス変数
	static String url_json = "https://app.example/compass_information/compass_setting_information.json";
	//------------------------------------------------------------------------------------------------------------------------------------------

	//------------------------------------------------------------------------------------------------------------------------------------------
	/* JSONデータ読み込み
      アプリ内 SharedPreferences に記録する
		 */
	//------------------------------------------------------------------------------------------------------------------------------------------
	static void jsonReadData(Context context, String spotName, String getLoggerSpotNumber_) {

		// 読み込むアドレスのURLオブジェクト
		URL url = null;

		// The URL built here is only handed to the task, which ignores its parameters and rebuilds
		// the address from url_json itself.
		try {
			url = new URL( url_json );
			Log.v(TAG,  "コンパス動作確認:jsonGet:アドレス取得");

		} catch (MalformedURLException e) {
			// On a malformed address url stays null and the task is still started with null; the
			// background code then meets the same bad address and catches it there.
			e.printStackTrace();
		}

		// 非同期通信のスレッド処理を呼び出す
		HttpGetTask httpGetTask = new HttpGetTask();
		// execute returns at once, so jsonReadData finishes before anything is downloaded or
		// stored.
		httpGetTask.execute(url);

	}

	//------------------------------------------------------------------------------------------------------------------------------------------
	/*非同期通信を利用する（スレッド処理）*/
	//------------------------------------------------------------------------------------------------------------------------------------------
	static class HttpGetTask extends AsyncTask<URL, Void, String> {
		// 新スレッドでの非同期処理
		@Override
		protected String doInBackground(URL... params) {

			if("App completed".equals("App production midway"))Log.v(TAG,  "コンパス動作確認:HttpGetTask" + "_result　リセット:" + "");

			//非同期でjsonファイルを読み込む
			String str = url_json;

			HttpURLConnection http = null;
			try {
				// The connection is opened from url_json, not from params, so the URL passed to
				// execute has no effect on what is fetched.
				http = (HttpURLConnection)(new URL(str)).openConnection();
				// メソッドはPOST
				http.setRequestMethod("POST");
				// リダイレクトは自動的に行わない
				http.setInstanceFollowRedirects(false);
				// Output is enabled for the POST, but nothing is ever written to the output
				// stream, so the request carries no body.
				http.setDoInput(true);
				http.setDoOutput(true);
				// URLへアクセス
				http.connect();
				//接続
				InputStream in = http.getInputStream();
				//レスポンス内容を取得
				readSt = readInputStream(in);
				if("App completed".equals("App production midway"))Log.v(TAG,  "コンパス機能用_JSON内容:" + readSt);

			}catch(MalformedURLException e) {
				// アドレス不正の場合
				e.printStackTrace();


			}catch(IOException e) {
				// 入出力エラー(正しいアドレスでも発生する)
				e.printStackTrace();

			}finally {
				// 接続を切断する（読み込み中のエラーでもストリームごと閉じる）
				if (http != null) {
					// Disconnecting in finally releases the connection whether the read succeeded
					// or threw.
					http.disconnect();
				}
			}
			// This runs even after an IOException, in which case readSt still holds the text of
			// the last successful fetch, or the empty string if none has succeeded; empty text
			// fails to parse and nothing is stored.
			JSONDataStoreProcessing(readSt);

			// The same empty string is returned on every path; the real result is what
			// JSONDataStoreProcessing wrote to the preferences.
			return "";
		}

	

		//------------------------------------------------------------------------------------------------------------------------------------------
		//InputStream → String変換
		//------------------------------------------------------------------------------------------------------------------------------------------
		public String readInputStream(InputStream in) throws IOException, UnsupportedEncodingException {
			// Lines are joined with no separator, because readLine drops line terminators; JSON
			// whitespace between tokens does not matter, so parsing is unaffected.
			StringBuffer sb = new StringBuffer();
			String st = "";

			// The body is decoded as UTF-8 whatever charset the server declares.
			BufferedReader br = new BufferedReader(new InputStreamReader(in, "UTF-8"));
			while((st = br.readLine()) != null){
				sb.append(st);
			}
			// The stream is closed only after a full read; if readLine throws, the exception
			// leaves before this point and the disconnect in doInBackground does the cleanup.
			try{
				in.close();
			}catch(Exception e){
				e.printStackTrace();
			}
			return sb.toString();
		}


		//------------------------------------------------------------------------------------------------------------------------------------------
		/*サーバー（WEB）にアップしてるJSONの情報を読み込む
        readInputStreamで受けとったデータをJSONのオブジェクトとして読み、コンパス機能用の値を記録する
         */
		//------------------------------------------------------------------------------------------------------------------------------------------
        private void JSONDataStoreProcessing(String data){
			// Every lookup below throws JSONException if the text is not JSON, has no "data"
			// object or lacks one of the five keys, and all lookups come before the editor is
			// created, so a failure writes nothing at all.
			try {
				//jSONObjectに、URLにアップしたJSONの内容が格納
                JSONObject jSONObject = new JSONObject(data);
                // The settings must sit in a nested object under "data"; keys at the top level are
                // ignored.
                JSONObject jsonData = jSONObject.getJSONObject("data");
                if("App completed".equals("App production midway"))Log.v(TAG, "コンパス機能用_jsonArray内容:" + jsonData);

                //必要なパラメータだけ取得して変数に格納する
					String redjson_operating_condition = jsonData.getString("operating_condition");//行動指示を格納
					String redjson_latitude_information = jsonData.getString("latitude_information");//緯度（Latitude）を格納
					String redjson_longitude_information = jsonData.getString("longitude_information");//経度（Longitude）を格納
					String redjson_destination_information = jsonData.getString("destination_information");//目的地の表示名を格納
					String redjson_destination_comment_information = jsonData.getString("destination_comment_information");//目的地の補足情報を格納

					if("App completed".equals("App production midway"))Log.v(TAG, "jsonData内容:redjson_operating_condition____________:" + redjson_operating_condition);
					if("App completed".equals("App production midway"))Log.v(TAG, "jsonData内容:redjson_latitude_information___________:" + redjson_latitude_information);
					if("App completed".equals("App production midway"))Log.v(TAG, "jsonData内容:redjson_longitude_information__________:" + redjson_longitude_information);
					if("App completed".equals("App production midway"))Log.v(TAG, "jsonData内容:redjson_destination_information________:" + redjson_destination_information);
					if("App completed".equals("App production midway"))Log.v(TAG, "jsonData内容:redjson_destination_comment_information:" + redjson_destination_comment_information);

                Log.v(TAG, "コンパス機能用JSONデータの記録を行います。");
                // Preferences are opened through the application context from
                // A3_ApplicationController, not the context given to jsonReadData.
                SharedPreferences pref = A3_ApplicationController.getInstance().getApplicationContext().getSharedPreferences("Registration_ID_SharedPreferences", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = pref.edit();
                    // The fixed value 200 is written on every successful parse, alongside the five
                    // strings.
                    editor.putInt("comps_code", 200);
                    editor.putString("comps_operating_condition", redjson_operating_condition);
                    editor.putString("comps_latitude_information", redjson_latitude_information);
                    editor.putString("comps_longitude_information", redjson_longitude_information);
                    editor.putString("comps_destination_information", redjson_destination_information);
                    editor.putString("comps_destination_comment_info", redjson_destination_comment_information);
                Log.i(TAG, "Registration_ID_SharedPreferencesに記録:");

                // This message is logged before commit runs, so it appears even if the write
                // itself then fails.
                Log.v(TAG, "コンパス機能用JSONデータの記録が正常に完了しました。");
                // commit writes synchronously, which is acceptable here because this code runs on
                // the task's background thread.
                editor.commit();

                //目的地表示の変更確認用
                    String Check_latitude_information = pref.getString("comps_latitude_information", "0");//緯度（Latitude）を格納
                    // Reading back after commit returns the values just stored; the defaults apply
                    // only when a key is absent.
                    String Check_longitude_information = pref.getString("comps_longitude_information", "0");//経度（Longitude）を格納
                    String Check_destination_information = pref.getString("comps_destination_information", "エラー発生");//目的地を格納
                    String Check_destination_comment_info = pref.getString("comps_destination_comment_info", "エラー発生");//目的地の補足情報を格納

				if("App completed".equals("App production midway"))Log.i(TAG, "目的地確認（緯度）：Check_latitude_information_:" + Check_latitude_information);
				if("App completed".equals("App production midway"))Log.i(TAG, "目的地確認（軽度）：Check_longitude_information:" + Check_longitude_information);

			}catch (JSONException e){

				// On failure the values already in the preferences are left unchanged.
				Log.v(TAG, "コンパス機能用JSONデータの記録に失敗しました。");
                e.printStackTrace();

            }


        }
	}

}
