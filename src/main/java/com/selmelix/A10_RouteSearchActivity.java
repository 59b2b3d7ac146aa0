/*
 * Shows a black screen with a status label and a back button, waits for a network-based location
 * fix, then hands off to Google Maps turn-by-turn navigation toward a destination stored in shared
 * preferences, and closes itself. onCreate builds the views and asks for coarse and fine location
 * if either is missing. onResume and onPause start and stop updates through
 * setLocationUpdateEnabled, which does nothing until both permissions are granted. The first
 * onLocationChanged prints the fix and calls routeSearchProcessing, which launches the navigation
 * intent, stops updates and finishes. The device's own fix is only displayed; the navigation
 * target comes from the stored destination alone.
 */
package com.selmelix;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.PermissionChecker;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class A10_RouteSearchActivity extends Activity implements LocationListener {
    /* TAG文字列 */
    String TAG = A0_Prefix.Class_NameA10;

    /**
     * Platform line separator, used to break the status label into separate lines for the heading,
     * latitude and longitude.
     */
    private static final String BR = System.getProperty("line.separator");

    /** WRAP_CONTENTを示す定数 */
    private static final int WC = ViewGroup.LayoutParams.WRAP_CONTENT;
    /**
     * Obtained in onCreate. Every register and unregister call in setLocationUpdateEnabled goes
     * through it, with this Activity as the listener.
     */
    private LocationManager manager;
    /**
     * The single status label, rewritten by the location callbacks and the permission result. It
     * is created in onCreate, before updates can start in onResume.
     */
    private TextView textView;

    /** パーミッションの種類 */
    private static final String[] PERMISSIONS = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    /** リクエストしたパーミッションの識別 */
    private static final int REQUEST_PERMISSONS = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /* タイトル表示なしに設定 */
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        /* LinearLayoutを要素に設定 */
        LinearLayout layout = new LinearLayout(this);
        layout.setBackgroundColor(Color.BLACK);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // setContentView comes after requestWindowFeature above, which the platform requires;
        // reversing the order throws at runtime.
        this.setContentView(layout);

        /* TextViewを生成、及び追加 */
        textView = new TextView(this);
        textView.setText("ルート検索作動");
        textView.setTextSize(24);
        textView.setTextColor(Color.WHITE);
        textView.setLayoutParams( new LinearLayout.LayoutParams(WC, WC ) );
        layout.addView(textView);

        /* Button入力時の処理 */
        Button button1 = new Button(this);
        button1.setText("　　戻る　　");
        button1.setLayoutParams( new LinearLayout.LayoutParams(WC, WC ) );
        layout.addView(button1);

        // The back button stops updates before finishing, so a fix arriving while the screen
        // closes does not start navigation.
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //位置情報の更新を停止
                setLocationUpdateEnabled(false);

                Log.i(TAG , "A10_RouteSearchActivity画面を終了します");
                finish();
            }
        });

        /* LocationManagerを取得 */
        manager = (LocationManager) getSystemService(LOCATION_SERVICE);
        // Only requests the permissions here. Updates are started in onResume, which also runs
        // again after the permission dialog closes, because the dialog pauses and resumes this
        // Activity.
        checkPermissions();

    }

    //#### 11-001【Activity_onResume】の処理 #####################################################################################################
    @Override
    public void onResume()
    {
        super.onResume();
        Log.v(TAG, "onResume()が呼ばれました。:");
        // Registration is skipped silently if permissions are still missing. Together with
        // onPause, this keeps updates active only while the screen is visible.
        setLocationUpdateEnabled(true);
    }

    //#### 12-001【Activity_onPause】の処理 ######################################################################################################
    @Override
    public void onPause()
    {
        super.onPause();
        Log.v(TAG, "onPause()が呼ばれました。:");
        setLocationUpdateEnabled(false);
    }

    //#### 13-001【LocationListener】の処理 ######################################################################################################
    //================================================================

    /**
     * 位置情報更新時の処理
     * @see android.location.LocationListener#onLocationChanged(android.location.Location)
     */
    @Override
    public void onLocationChanged(Location location) {
        // Each fix is shown and then immediately triggers the navigation launch; since
        // routeSearchProcessing removes updates and finishes, normally only the first fix of a
        // visit is handled.
        String latitude = String.valueOf(location.getLatitude());
        String longitude = String.valueOf(location.getLongitude());

        if((latitude != "") && (longitude != "")) {
            Log.v(TAG, "onLocationChanged():位置情報が正しく取得されました。");
            textView.setText("現在の位置情報>" + BR
                    + "緯度:" + location.getLatitude() + BR
                    + "経度:" + location.getLongitude());

        }else{
            Log.v(TAG, "onLocationChanged():位置情報が取得できません。");
            textView.setText("現在の位置情報が取得できません>" + BR
                    + "緯度:" + location.getLatitude() + BR
                    + "経度:" + location.getLongitude());
        }

        routeSearchProcessing();//作成したルート検索関数を作動させる
    }

    @Override
    public void onProviderEnabled(String provider) {
        Log.v(TAG, "onProviderEnabled()："
                + "位置情報取得有効化を通知する時に呼ばれる");
    }

    @Override
    public void onProviderDisabled(String provider) {
        Log.v(TAG, "onProviderDisabled()："
                + "位置情報取得無効化を通知する時に呼ばれる");
        // No fix exists here, so fixed 0.0 strings are shown. No navigation starts from this path,
        // and the screen stays open until a fix arrives or the back button is pressed.
        String latitude = "0.0";
        String longitude = "0.0";
        textView.setText("現在の位置情報が取得できません>" + BR
                + "緯度:" + latitude + BR
                + "経度:" + longitude);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        Log.v(TAG, "onStatusChanged()："
                + "位置情報状態変更を通知する時に呼ばれる");
    }

    //#### 14-001【ロケーションマネージャ登録～解除】の処理 ######################################################################################
    //================================================================

    /**
     * 位置情報更新の開始・停止
     * @param enabled true:登録、false:解除
     */
    private void setLocationUpdateEnabled(boolean enabled) {
        Log.v(TAG, "setLocationUpdateEnabled()："
                + "位置情報更新の開始・停止");

        // パーミッションの許可確認判定
        if(!isGranted()) {
            Log.v(TAG, "setLocationUpdateEnabled()："
                    + "パーミッションのチェックで問題発生");
            return;
        }

        // ロケーションマネージャの登録・解除
        try {
            if(enabled) {
                Log.v(TAG, "setLocationUpdateEnabled()："
                        + "ロケーションマネージャの登録と解除:enabled");
                // Network provider with a minimum time of 0 ms and a minimum distance of 0 m, so
                // every update the provider produces is delivered to onLocationChanged.
                manager.requestLocationUpdates(
                        LocationManager.NETWORK_PROVIDER, 0, 0.0F, this);
            } else {
                Log.v(TAG, "setLocationUpdateEnabled()："
                        + "ロケーションマネージャの登録と解除:else");
                manager.removeUpdates(this);
            }
        } catch (SecurityException e) {
            // A SecurityException, possible if a permission is revoked between isGranted and this
            // call, is only logged, and updates stay as they were.
            Log.v(TAG, "setLocationUpdateEnabled()："
                    + "ロケーションマネージャの登録と解除:エラー");
        }
    }

    //#### 15-001【許可ダイアログ選択】の処理 ######################################################################################
    //================================================================

    /**
     * ユーザーの利用許可のチェック
     */
    private void checkPermissions() {
        // These debug logs, like the others gated on this value, appear only when
        // A0_Prefix.App_manufacturing_state is exactly "App production midway"; with "App
        // completed" they are skipped.
        if(A0_Prefix.App_manufacturing_state.equals("App production midway")){
            Log.v(TAG, "checkPermissions()："
                    + "ユーザーの利用許可のチェック");
        }
        // 許可ダイアログのパーミッションリクエスト
        if(!isGranted()) {
            Log.v(TAG, "checkPermissions()："
                    + "許可ダイアログの表示");
            // Asks for both permissions in one dialog. The answer arrives in
            // onRequestPermissionsResult under request code 1.
            ActivityCompat.requestPermissions(
                    this, PERMISSIONS, REQUEST_PERMISSONS);
        }
        if(A0_Prefix.App_manufacturing_state.equals("App production midway")) {
            Log.v(TAG, "checkPermissions()："
                    + "ユーザーの利用許可判定OK");
        }
    }

    /**
     * ユーザーの利用許可が済かどうかの取得
     * @return false:未済
     */
    private boolean isGranted() {
        Log.v(TAG, "isGranted()："
                + "ユーザーの利用許可が済かどうかの取得");

        // Both coarse and fine location must be granted. The loop returns false at the first one
        // that is not, so a grant of coarse location alone still counts as not granted.
        for(int index = 0; index < PERMISSIONS.length; index++) {
            if(A0_Prefix.App_manufacturing_state.equals("App production midway")){
                Log.v(TAG, "isGranted()："
                        + "ユーザーの利用許可が済かどうかの取得1");
            }
            if(PermissionChecker.checkSelfPermission(this, PERMISSIONS[index])
                    != PackageManager.PERMISSION_GRANTED) {
                if(A0_Prefix.App_manufacturing_state.equals("App production midway")){
                    Log.v(TAG, "isGranted()："
                            + "ユーザーの利用許可が済かどうかの取得2");
                }
                return false;
            }
        }

        if(A0_Prefix.App_manufacturing_state.equals("App production midway")){
            Log.v(TAG, "isGranted()："
                    + "ユーザーの利用許可が済かどうかの取得3");
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        Log.v(TAG, "onRequestPermissionsResult()："
                + "許可ダイアログ選択時に呼ばれる:");
        // The outcome is re-read with isGranted instead of grantResults. Only a still-missing
        // permission changes the label; a grant leaves the text unchanged, and updates begin when
        // onResume runs.
        switch (requestCode)
        {
            case REQUEST_PERMISSONS: {
                // 許可判定のチェック(改めて判定しなおし)
                if(!isGranted()) {
                    textView.setText("位置情報の許可判定：>" + BR
                            + "位置情報の取得が未許可です");
                }
            }
            break;

            default:
                // Request codes other than 1 go to the superclass.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
    //#### 20-001【ルート検索処理】の処理 ###############################################################################################
    public void routeSearchProcessing() {
        // The destination is read from preferences under the comps_ keys, where A1 and H2 store
        // the coordinates as strings. If they are missing, both coordinates default to "0", so
        // navigation targets 0.0,0.0.
        final SharedPreferences settingsfci = A3_ApplicationController.getInstance().getApplicationContext().
                getSharedPreferences("Registration_ID_SharedPreferences", MODE_PRIVATE);
        Log.i(TAG , "SharedPreferencesの確認");
        // Float.valueOf throws NumberFormatException if a stored value is not numeric. Passing
        // through Float also keeps only about seven significant digits of the stored coordinate.
        Float Check_latitude_information_ = Float.valueOf(settingsfci.getString("comps_latitude_information", "0"));
        Float Check_longitude_information = Float.valueOf(settingsfci.getString("comps_longitude_information", "0"));
        String Check_destination_information = settingsfci.getString("comps_destination_information", "エラー発生");
        String Check_destination_comment_info = settingsfci.getString("comps_destination_comment_info", "エラー発生");

        if(A0_Prefix.App_manufacturing_state.equals("App production midway")){
            Log.i(TAG , "目的地確認（緯度）：Check_latitude_information_:"+Check_latitude_information_);
            Log.i(TAG , "目的地確認（軽度）：Check_longitude_information:"+Check_longitude_information);
        }
        String ido_st_ = String.valueOf(Check_latitude_information_);//緯度
        String kido_st = String.valueOf(Check_longitude_information);//経度
        if(A0_Prefix.App_manufacturing_state.equals("App production midway")){
            Log.i(TAG , "目的地確認（緯度）：ido_st_:"+ido_st_);
            Log.i(TAG , "目的地確認（軽度）：kido_st:"+kido_st);
        }

        // Worked example: stored "35.5" and "139.5" give the URI google.navigation:q=35.5,139.5.
        // With no stored values, the URI becomes google.navigation:q=0.0,0.0.
        String DestinationLocationInform__ = "google.navigation:"+ "q="+ ido_st_ + "," + kido_st;

        if(A0_Prefix.App_manufacturing_state.equals("App production midway")){
            Log.i(TAG , "目的地確認（最終）：DestinationLocationInform__:"+DestinationLocationInform__);

        }

        Uri datauri = Uri.parse(DestinationLocationInform__);
        Intent i = new Intent(Intent.ACTION_VIEW, datauri);
        // Only Google Maps may handle this intent. If that package is absent, startActivity throws
        // ActivityNotFoundException, which is only logged.
        i.setPackage("com.google.android.apps.maps");
        try {
            startActivity(i);
        } catch (ActivityNotFoundException e) {
            Log.i(TAG , "Google Mapsが見つからないため、ルート検索を開始できません。");
        }
        //位置情報の更新を停止
        setLocationUpdateEnabled(false);

        // Updates are stopped and the screen finishes whether or not Maps was found, so a missing
        // Maps app closes the screen with only a log entry.
        Log.i(TAG , "A10_RouteSearchActivity画面を終了します");
        finish();
    }
}
