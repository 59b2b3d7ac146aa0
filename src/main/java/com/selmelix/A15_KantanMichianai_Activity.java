/*
 * Shows a guidance screen with the device's current latitude and longitude, the straight-line
 * distance to a target, and a compass with a north needle and a target needle. The target is
 * either a destination read from the Registration_ID_SharedPreferences file or a position the user
 * records on this screen, chosen by Mode_Confirmation. Network location fixes feed
 * Location.distanceBetween, which stores a bearing that the sensor listener later adds to a
 * median-filtered heading to rotate the target needle. Lifecycle order matters: onCreate wires
 * views and listeners, onStart resets the modes and builds the description dialog, onResume starts
 * location and sensor updates, and onPause stops both.
 */
package com.selmelix;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.hardware.GeomagneticField;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.PermissionChecker;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The activity registers itself as the LocationListener, so the location manager calls
 * onLocationChanged on this instance. removeUpdates(this) in setLocationUpdateEnabled depends on
 * the same instance being passed to both the register and the remove calls.
 */
public class A15_KantanMichianai_Activity extends Activity implements LocationListener {

    String TAG = A0_Prefix.Class_NameA15;
    private static final int WC = ViewGroup.LayoutParams.WRAP_CONTENT;
    private static final String BR = System.getProperty("line.separator");

    private TextView textView;
    /**
     * A value of 0 targets the destination stored under the comps_latitude/longitude keys, and any
     * other value targets the recorded position under the _self keys. The description button, the
     * distance readout, route search and the target needle all branch on this value.
     */
    public int Mode_Confirmation = 0;
    public String Check_latitude_information;
    public String Check_longitude_information;
    public String Check_destination_information;
    public String destination_comment_information;

    public String Check_latitude_information_self;
    public String Check_longitude_information_self;

    public String Check_latitude_information_Pointer_self;
    public String Check_longitude_informatio_Pointern_self;

    private TextView text_destination_name;
    private TextView text_Latitude_Numerical_Value;
    private TextView text_Longitude_Numerical_Value;
    private TextView text_Distance_Between_Points;

    /**
     * Initial bearing in degrees, from -180 to 180, from the current fix to the destination.
     * targetposiiBetweentwoPoints fills it. It stays null until the first fix in destination mode,
     * and positionCompassProcessing treats null as 0.
     */
    private Double Azimuth_angle_start_end_point_Purpose;
    /**
     * Same as the destination bearing, but measured toward the recorded position by
     * recPosiBetweentwoPoints. It is read only by recordingPositionCompassProcessing, which treats
     * null as 0.
     */
    private Double Azimuth_angle_start_end_point_Record;

    public Double Check_latitude_information_Pointer;
    public Double Check_longitude_information_Pointer;

    public Button btn_Route_Search_Button;
    public Button btn_Destination_Description_Button;
    public Button btn_Purpose_Position_Information;
    public Button btn_Recording_Position_Information;
    public Button btn_Magnetic_North;
    public Button btn_True_North;
    public ImageButton img_btn_close;
    public ImageView imageView_compass0_base;
    public ImageView imageView_compass1_north_Pointer;
    public ImageView imageView_compass2_destination_Pointer;

    /**
     * A value of 0 shows magnetic north and 1 shows true north. Only the sensor listener reads it,
     * once per batch of five samples, so a button press takes effect at the next completed batch.
     */
    public int Mode_Confirmation_Formula;
    /**
     * Holds the declination at the current fix with its sign reversed, as the sensor listener
     * computes it. It is null until the first fix builds geomagneticField, and the true-north
     * correction is skipped while it is null.
     */
    public Float Magnetic_deflection_angle;
    public Float final_north_azimuth_angle;

    /**
     * It starts as "0.0", so pressing the record button before the first fix writes 0.0 into the
     * recorded latitude, and the same happens for the longitude on the next line.
     */
    public String check_Latitude_info="0.0";//取得した現在地情報を格納する変数
    public String check_Longitude_info="0.0";//取得した現在地情報を格納する
    /**
     * These stay null until the first fix. The two distance methods unbox them, and both are
     * called only from onLocationChanged after these fields have been assigned.
     */
    public Double check_Latitude_info_d;//Location.distanceBetweenメソッドの引数に使用するDoubleの変数
    public Double check_Longitude_info_d;//Location.distanceBetweenメソッドの引数に使用するDoubleの変数

    /**
     * Rebuilt on every fix from latitude, longitude, altitude and the current time, so the
     * declination follows both place and date. Before the first fix it is null and no declination
     * is available.
     */
    private GeomagneticField geomagneticField;

    private LocationManager manager;

    public AlertDialog alertDialog;

    private SensorManager mSensorManager = null;
    private SensorEventListener mSensorEventListener = null;
    /**
     * Latest accelerometer and magnetometer vectors. Each event replaces only its own array, so
     * every heading combines the newest reading of one sensor with the last known reading of the
     * other.
     */
    private float[] mAcMatrix = new float[3];
    private float[] mMgMatrix = new float[3];

    /**
     * Collects north angles from sensor events. When five have arrived they are sorted, the middle
     * one becomes the displayed heading and the list is cleared. Both needles therefore move once
     * per five events, not on every event.
     */
    private ArrayList<Float> median_north_azimuth_angle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        /********************************************************************************************
         * Activity起動時に実行する処理
         *******************************************************************************************/
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below; otherwise every lookup
        // returns null and the later setText and setOnClickListener calls would fail.
        setContentView(R.layout.kantanmichianai_mainview);

        Log.i(TAG, "「かんたん道案内」画面を表示します。");

        /********************************************************************************************
         * 宣言部
         *******************************************************************************************/
        Handler_JSON_Read_Geofence = new Handler();

        //BackEndから取得したJSONの読み込み処理
        Log.i(TAG, "テスト:jsonReadGeofenceToBackend()を呼び出し");
        // The handler is created just above because this call hands it to the reader thread.
        // Creating it on the main thread binds it to the main looper.
        jsonReadGeofenceToBackend();

        //コンポーネントの関連付け 目的地情報
        text_destination_name = (TextView) findViewById(R.id.text_destination_name);
        //コンポーネントの関連付け 緯度、経度の取得
        text_Latitude_Numerical_Value = (TextView) findViewById(R.id.text_Latitude_Numerical_Value);
        text_Longitude_Numerical_Value = (TextView) findViewById(R.id.text_Longitude_Numerical_Value);
        //コンポーネントの関連付け 2点間の距離の取得
        text_Distance_Between_Points = (TextView) findViewById(R.id.text_Distance_Between_Points);
        //コンポーネントの関連付け ルート検索のボタン
        btn_Route_Search_Button = (Button) findViewById(R.id.btn_Route_Search_Button);
        //コンポーネントの関連付け 目的地説明のボタン
        btn_Destination_Description_Button = (Button) findViewById(R.id.btn_Destination_Description_Button);
        //コンポーネントの関連付け 目的位置情報のボタン
        btn_Purpose_Position_Information = (Button) findViewById(R.id.btn_Purpose_Position_Information);
        //コンポーネントの関連付け 記録位置情報のボタン
        btn_Recording_Position_Information = (Button) findViewById(R.id.btn_Recording_Position_Information);
        //コンポーネントの関連付け 磁北のボタン
        btn_Magnetic_North = (Button) findViewById(R.id.btn_Magnetic_North);
        //コンポーネントの関連付け 真北のボタン
        btn_True_North = (Button) findViewById(R.id.btn_True_North);
        //コンポーネントの関連付け 閉じるのボタン
        img_btn_close = (ImageButton) findViewById(R.id.img_btn_close);
        //コンポーネントの関連付け コンパス画像の画像、画像ポインター、目的地ポインター
        imageView_compass0_base = (ImageView) findViewById(R.id.imgView_compass0);
        imageView_compass1_north_Pointer = (ImageView) findViewById(R.id.imgView_compass1);
        imageView_compass2_destination_Pointer = (ImageView) findViewById(R.id.imgView_destination_mark0);
        //配列の初期化
        median_north_azimuth_angle =new ArrayList<Float>(5);//センサーの取得する方向の測定値が蓄積される配列「 median_north_azimuth_angle」

        /********************************************************************************************
         * ボタンの処理 ルート検索のボタン
         *******************************************************************************************/
        findViewById(R.id.btn_Route_Search_Button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // routeSearchProcessing picks the destination or the recorded position from
                // Mode_Confirmation and passes its coordinates to Google Maps navigation.
                Log.i(TAG, "btn_Route_Search_Button: 「ルート検索」ボタンが押されました。");
                Log.i(TAG, "ルート検索を指示します。");
                /********************************************************************************************
                 * メソッド
                 *******************************************************************************************/
                routeSearchProcessing();
            }
        });

        /********************************************************************************************
         * ボタンの処理 目的地説明のボタン
         *******************************************************************************************/
        findViewById(R.id.btn_Destination_Description_Button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i(TAG, "btn_Destination_Description_Button: 「目的地説明」ボタンが押されました。");
                // In destination mode this shows the dialog built in onStart with the destination
                // name and comment. alertDialog is assigned only there, so this branch relies on
                // onStart having run before any click. In record mode the last fix is saved, and
                // the readouts return to the measuring text until the next fix.
                if (Mode_Confirmation == 0) {
                    Log.i(TAG, "「目的位置情報」モードなのでアラートダイアログを表示します。");
                    alertDialog.show();
                } else {
                    Log.i(TAG, "「記録位置情報」モードなので現在位置を記録します。");
                    currentPositionInformationRecording();

                    /********************************************************************************************
                     * メソッド 表示の初期化
                     *******************************************************************************************/
                    DisplayInitialization();
                }
            }
        });

        /********************************************************************************************
         * ボタンの処理 目的位置情報のボタン
         *******************************************************************************************/
        findViewById(R.id.btn_Purpose_Position_Information).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i(TAG, "btn_Purpose_Position_Information: 「目的位置情報」ボタンが押されました。");

                // Switches to destination mode. It highlights this button, resets the other to the
                // frame style and restores the description label. It also shows the destination
                // name again, because record mode overwrote text_destination_name with
                // coordinates.
                Mode_Confirmation = 0;
                btn_Purpose_Position_Information.setBackgroundColor(Color.rgb(10, 96, 255));//青色
                btn_Purpose_Position_Information.setTextColor(Color.rgb(0, 0, 0));//文字が黒色
                btn_Recording_Position_Information.setBackgroundResource(R.drawable.flame_style_button);//背景が白色
                btn_Recording_Position_Information.setTextColor(Color.rgb(10, 96, 255));//青色
                //目的地説明ボタンのテキストを変えます
                btn_Destination_Description_Button.setText("目的地説明");
                /********************************************************************************************
                 * 表示の初期化
                 *******************************************************************************************/
                text_destination_name.setText(Check_destination_information);

                /********************************************************************************************
                 * メソッド
                 *******************************************************************************************/
                DisplayInitialization();
            }
        });


        /********************************************************************************************
         * ボタンの処理 記録位置情報のボタン
         *******************************************************************************************/
        findViewById(R.id.btn_Recording_Position_Information).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i(TAG, "btn_Recording_Position_Information: 「記録位置情報」ボタンが押されました。");

                // Switches to record mode. From now on the description button saves the current
                // fix, and readRecordLocationInformation replaces the name field with the stored
                // coordinates. The distance readout switches to the recorded point at the next
                // fix, and the needle switches at the next sensor batch.
                Mode_Confirmation = 1;
                btn_Recording_Position_Information.setBackgroundColor(Color.rgb(10, 96, 255));//青色
                btn_Recording_Position_Information.setTextColor(Color.rgb(0, 0, 0));//文字が黒色
                btn_Purpose_Position_Information.setBackgroundResource(R.drawable.flame_style_button);//背景が白色
                btn_Purpose_Position_Information.setTextColor(Color.rgb(10, 96, 255));//青色
                //目的地説明ボタンのテキストを変えます
                btn_Destination_Description_Button.setText("ここを記録");
                /********************************************************************************************
                 * 表示の初期化
                 *******************************************************************************************/
                //SharedPreferenceから記録位置情報を読み込んで表示します。
                readRecordLocationInformation();

                // Clears the readouts so that a distance computed for the previous target is not
                // shown beside the new target until the next fix.
                DisplayInitialization();
            }

        });

        /********************************************************************************************
         * ボタンの処理 磁北ボタンの処理
         *******************************************************************************************/
        findViewById(R.id.btn_Magnetic_North).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i(TAG, "btn_Magnetic_North: 「磁北」ボタンが押されました。");

                // Only the flag and the button styling change here. The heading itself is
                // recomputed at the next completed five-sample batch.
                Mode_Confirmation_Formula = 0;
                btn_Magnetic_North.setBackgroundColor(Color.rgb(10, 96, 255));//青色
                btn_Magnetic_North.setTextColor(Color.rgb(0, 0, 0));//文字が黒色
                btn_True_North.setBackgroundResource(R.drawable.flame_style_button);//背景が白色
                btn_True_North.setTextColor(Color.rgb(10, 96, 255));//青色
            }
        });

        /********************************************************************************************
         * ボタンの処理 真北ボタンの処理
         *******************************************************************************************/
        findViewById(R.id.btn_True_North).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i(TAG, "btn_True_North: 「磁北」ボタンが押されました。");

                // A value of 1 makes the sensor listener add Magnetic_deflection_angle to the
                // median heading. Until a fix has produced that angle, the needle keeps showing
                // the magnetic heading.
                Mode_Confirmation_Formula = 1;
                btn_True_North.setBackgroundColor(Color.rgb(10, 96, 255));//青色
                btn_True_North.setTextColor(Color.rgb(0, 0, 0));//文字が黒色
                btn_Magnetic_North.setBackgroundResource(R.drawable.flame_style_button);//背景が白色
                btn_Magnetic_North.setTextColor(Color.rgb(10, 96, 255));//青色
            }
        });

        /********************************************************************************************
         * ボタンの処理 閉じるのボタン
         *******************************************************************************************/
        findViewById(R.id.img_btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Location updates and the sensor listener are stopped before finish(). onPause
                // still runs afterwards and issues both calls again.
                Log.i(TAG, "R.id.img_btn_close: 「かんたん道案内」画面の閉じるが押されました。");

                Log.i(TAG, "位置情報更新を停止します。");
                /********************************************************************************************
                 * メソッド 位置情報更新を停止する処理
                 *******************************************************************************************/
                setLocationUpdateEnabled(false);
                /********************************************************************************************
                 * コンパスの方位角を取得したセンサーを解除します。
                 * *****************************************************************************************/
                mSensorManager.unregisterListener(mSensorEventListener);

                Log.i(TAG, "「かんたん道案内」を終了します。");
                /********************************************************************************************
                 * メソッド 前画面に戻ります。
                 *******************************************************************************************/
                finish();
            }
        });

        /********************************************************************************************
         * メソッド 処理の時間差実行
         *******************************************************************************************/
        try {
            Thread.sleep(500); // 500msec停止
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        /********************************************************************************************
         * 初期処理 位置情報を取得するマネージャーの初期化
         * LocationManagerのインスタンス化
         *******************************************************************************************/
        manager = (LocationManager) getSystemService(LOCATION_SERVICE);

        /********************************************************************************************
         * メソッド 位置情報の権限の有無を判定
         * *****************************************************************************************/
        checkPermissions();

        /********************************************************************************************
         * コンパスの方位角(センサー)の処理 初期化
         * *****************************************************************************************/
        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);//センサーサービスの取得
        // One listener serves both sensors registered in onResume. Each event stores its own
        // vector, and then the heading is recomputed from the two current vectors.
        mSensorEventListener = new SensorEventListener() {//センサーごとに呼び出されるリスナー
            @Override
            public void onSensorChanged(SensorEvent event) {
                switch (event.sensor.getType()) {
                    case Sensor.TYPE_ACCELEROMETER://重力センサー
                        // The vector is cloned because the framework may reuse the event.values
                        // array for later events. Holding the reference instead would let the
                        // stored vector change without a new event.
                        mAcMatrix = event.values.clone();//重力の向き情報をmAcMatrixにコピー
                        break;
                    case Sensor.TYPE_MAGNETIC_FIELD://地磁気センサー
                        mMgMatrix = event.values.clone();//地磁気の情報をmMgMatrixにコピー
                        break;
                }
                if (mMgMatrix != null && mAcMatrix != null) {//""TYPE_ACCELEROMETER""と""TYPE_MAGNETIC_FIELD""どちらも情報が入ったら
                    float degree;
                    float degrees[] = new float[3];//回転行列
                    float R[] = new float[16];
                    float I[] = new float[16];
                    SensorManager.getRotationMatrix(R, I, mAcMatrix, mMgMatrix);
                    SensorManager.getOrientation(R, degrees);
                    degree = degrees[0];//方向角θの取得degree[0]：方向角θ,degree[1]：前後角,degree[2]：横転角
                    // getOrientation gives the azimuth in radians from -π to π. After toDegrees
                    // and floor it lies from -180 to 180 in whole degrees; for example, 0.5 rad is
                    // 28.6 degrees and becomes 28.
                    degree = (float) Math.floor(Math.toDegrees(degree));
                    //磁気偏角データの処理
                    if (geomagneticField != null) {
                        //現在地の磁気偏角を取得
                        Magnetic_deflection_angle = geomagneticField.getDeclination();
                        if ("App completed".equals("App production midway")) {
                            Log.v(TAG, "真北取得:Magnetic_deflection_angle_____:" + Magnetic_deflection_angle);
                        }
                        //磁気偏角の値がマイナスの時
                        if (Magnetic_deflection_angle < 0) {
                            // Both non-zero branches reverse the sign of the declination. For
                            // example, -7 gives 360 - (-7 + 360) = 7, and 7 gives (360 - 7) - 360
                            // = -7. A declination of exactly zero is kept as it is. The resulting
                            // value is later added to the magnetic heading to get true north.
                            Magnetic_deflection_angle = 360 - (Magnetic_deflection_angle + 360);
                            if ("App completed".equals("App production midway")) {
                                Log.v(TAG, "真北取得(最終):Magnetic_deflection_angle:" + Magnetic_deflection_angle);
                            }
                        } else if (Magnetic_deflection_angle > 0) {
                            if ("App completed".equals("App production midway")) {
                                Log.v(TAG, "磁気偏角が整数です:Magnetic_deflection_angle:" + Magnetic_deflection_angle);
                            }
                            Magnetic_deflection_angle = (360 - Magnetic_deflection_angle) + -360;//計算後-360度しています。
                        } else {
                            if ("App completed".equals("App production midway")) {
                                Log.v(TAG, "磁気偏角が0です:Magnetic_deflection_angle:" + Magnetic_deflection_angle);
                            }
                        }
                    } else {
                        if ("App completed".equals("App production midway")) {
                            Log.v(TAG, "真北_______:geomagneticFieldがnullを検知:" + geomagneticField);
                        }
                    }
                    //degreeを360度表記へ変換(磁北方向の角度)
                    //「-180度＜方向角θ＜180度」⇒「0度≦方向角θ＜360度」
                    if (degree >= 0) {
                        // Maps the -180..180 azimuth onto 0..360. For example, -90 becomes 270,
                        // and 28 stays 28.
                        degrees[0] = degree;
                    } else if (degree < 0) {
                        degrees[0] = degree + 360;
                    }
                    // The needle turns opposite to the device. If the device faces 270 (west), 360
                    // - 270 = 90, so the north needle rotates 90 degrees clockwise and points to
                    // the right. An azimuth of 0 gives 360, which is drawn the same as 0.
                    float north_azimuth_angle = 360 - degrees[0];
                    //配列に北の角度north_azimuth_angleを格納
                    median_north_azimuth_angle.add(north_azimuth_angle);

                    if ("App completed".equals("App production midway")) {
                        Log.v(TAG, "北の角度：north_azimuth_angle:" + north_azimuth_angle);
                        Log.v(TAG, "アーリーリストサイズ：" + median_north_azimuth_angle.size());
                    }
                    // The method returns early until five samples are stored. Only the fifth event
                    // of a batch reaches the median, the north needle and the target needle update
                    // below.
                    if (median_north_azimuth_angle.size() < 5) {
                        return;
                    } else {
                        //配列を小さい順にソートして中央値を取得する
                        Collections.sort(median_north_azimuth_angle);
                        // With five samples, index 5 / 2 = 2 is the middle value. For example, 10,
                        // 12, 11, 40, 13 sorts to 10, 11, 12, 13, 40 and gives 12, so a single
                        // spike such as 40 does not move the needle.
                        final_north_azimuth_angle = median_north_azimuth_angle.get(median_north_azimuth_angle.size() / 2);

                        //真北の時は磁気偏角を加える
                        if (Mode_Confirmation_Formula == 1 && Magnetic_deflection_angle != null) {
                            // In true-north mode the sign-reversed declination is added. For
                            // example, a median of 90 with a declination of -7 (stored as 7) gives
                            // 97. Without a fix the declination is null and the magnetic heading
                            // is used unchanged.
                            final_north_azimuth_angle = final_north_azimuth_angle + Magnetic_deflection_angle;
                        }
                        if ("App completed".equals("App production midway")) {
                            Log.v(TAG, "最終の北角度" + final_north_azimuth_angle);
                        }
                        //北の方位をコンパスに表示
                        imageView_compass1_north_Pointer.setRotation(final_north_azimuth_angle);
                        //配列をクリアします。
                        if ("App completed".equals("App production midway")) {
                            Log.v(TAG, "median_north_azimuth_angleの内容を空にします");
                        }
                        // Clearing starts a new batch of five, so no sample counts toward two
                        // medians.
                        median_north_azimuth_angle.clear();
                    }
                    //目的地ポインターの向きを更新する
                    if (Mode_Confirmation == 0) {
                        if ("App completed".equals("App production midway")) {
                            Log.v(TAG, "「目的位置情報」の処理を指示します");
                            Log.v(TAG, "処理に使用される「始点から終点までの方位角」:" + Azimuth_angle_start_end_point_Purpose);
                        }
                        // final_north_azimuth_angle was set earlier in this same call, because the
                        // early return stops every event before the fifth. The target needle is
                        // therefore always offset from the heading of the current batch.
                        positionCompassProcessing();//目的位置のポインター位置の調整処理

                    } else {
                        if ("App completed".equals("App production midway")) {
                            Log.v(TAG, "「記録位置情報」の処理を指示します");
                            Log.v(TAG, "処理に使用される「始点から終点までの方位角」:" + Azimuth_angle_start_end_point_Record);
                        }
                        recordingPositionCompassProcessing();//記録位置のポインター位置の調整処理
                    }
                }
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {
                //コンパス(センサー)の精度が変更された時の処理
            }
        };
    }

    @Override
    public void onStart(){
        // This runs on every start, so coming back to the screen resets it to destination mode and
        // magnetic north. It also rebuilds the description dialog from the current preferences.
        super.onStart();
        Log.v(TAG, "onStart()が呼ばれました。:");

        /*******************************************************************************************
         ルート検索で使用する初期設定項目
         *****************************************************************************************/
        initialSettingInformationRouteSearch();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.v(TAG, "onResume()が呼ばれました。:");

        // SharedPreferences の取得(目的地情報を読み込むだけなので、putString・commitがない。)
        SharedPreferences prefs = A3_ApplicationController.getInstance().getApplicationContext().getSharedPreferences("Registration_ID_SharedPreferences", MODE_PRIVATE);
        // 目的地情報の読み出し
        Check_latitude_information = prefs.getString("comps_latitude_information", "0");
        // The same four keys are read in initialSettingInformationRouteSearch during onStart. The
        // defaults are "0" for the coordinates and "0.0" for the name and comment. The name field
        // and the dialog keep the values read in onStart, not these.
        Check_longitude_information = prefs.getString("comps_longitude_information", "0");
        Check_destination_information = prefs.getString("comps_destination_information", "0.0");
        destination_comment_information = prefs.getString("comps_destination_comment_info", "0.0");

        if ("App completed".equals("App production midway")) {
            Log.i(TAG, "SharedPreferencesの確認");
            Log.i(TAG, "目的地確認（緯度）：Check_latitude_information_____:" + Check_latitude_information);
            Log.i(TAG, "目的地確認（軽度）：Check_longitude_information____:" + Check_longitude_information);
            Log.i(TAG, "目的地確認（緯度）：Check_destination_information__:" + Check_destination_information);
            Log.i(TAG, "目的地確認（軽度）：destination_comment_information:" + destination_comment_information);
        }


        //初期の表示
        DisplayInitialization();

        //位置情報更新を開始する
        setLocationUpdateEnabled(true);

        /*******************************************************************************************
         * コンパスの方位角を取得するセンサーをコール
         * *****************************************************************************************/
        mSensorManager.registerListener(mSensorEventListener, mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);//センサーを使う宣言をする(センサーの取得間隔を設定：通常)
        // Both sensors are registered at normal delay, with the same listener that onPause and the
        // close button unregister. Each reading therefore reaches onSensorChanged only while the
        // screen is in the foreground.
        mSensorManager.registerListener(mSensorEventListener, mSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD), SensorManager.SENSOR_DELAY_NORMAL);//同上
    }

    @Override
    public void onPause() {
        // Mirrors onResume, so neither location nor sensor callbacks arrive while the screen is
        // not in the foreground.
        super.onPause();
        Log.v(TAG, "onPause()が呼ばれました。:");

        /*******************************************************************************************
         * 位置情報更新を停止する
         * *****************************************************************************************/
        setLocationUpdateEnabled(false);

        /*******************************************************************************************
         * コンパスの方位角を取得したセンサーを解除します。
         * *****************************************************************************************/
        mSensorManager.unregisterListener(mSensorEventListener);
    }

    /*******************************************************************************************
     * 位置情報取得された時の処理
     * *****************************************************************************************/
    @Override
    public void onLocationChanged(Location location) {
        //取得した緯度、経度、高度、現在時刻から磁気偏角を取得するための磁場オブジェクトを作成する
        geomagneticField = new GeomagneticField((float) location.getLatitude(), (float) location.getLongitude(), (float) location.getAltitude(), System.currentTimeMillis());

        //取得した座標の値をフィールドに格納
        check_Latitude_info = String.valueOf(location.getLatitude());
        // The strings feed the on-screen readout and the record button, which stores them as they
        // are. The geomagnetic model built just above uses this fix and the current time.
        check_Longitude_info = String.valueOf(location.getLongitude());
        //Location.distanceBetweenメソッドで使用するDouble値を格納する
        check_Latitude_info_d = location.getLatitude();
        // These Double copies must be assigned before the distance methods below run, because
        // those methods unbox them for Location.distanceBetween.
        check_Longitude_info_d = location.getLongitude();
        //取得した座標の値が空でないとき
        if (check_Latitude_info != "" && check_Longitude_info != "") {
            if ("App completed".equals("App production midway")) {
                Log.v(TAG, "onLocationChanged():位置情報が正しく取得されました。");
                Log.v(TAG, "text_Latitude_Numerical_Value()_:" + check_Latitude_info);
                Log.v(TAG, "text_Longitude_Numerical_Value():" + check_Longitude_info);
            }
            //取得した座標の値を表示
            text_Latitude_Numerical_Value.setText(check_Latitude_info+"  ");
            text_Longitude_Numerical_Value.setText(check_Longitude_info);

            //2点間の距離をtext_Distance_Between_Pointsに表示(メートル単位)
            if (Mode_Confirmation == 0) {
                if ("App completed".equals("App production midway")) {
                    Log.i(TAG, "目的位置情報の２点間の距離の測定、表示を指示します。");
                }
                // Recomputes the distance and bearing to the stored destination on every fix. The
                // bearing stays in a field until the next sensor batch rotates the target needle
                // with it.
                targetposiiBetweentwoPoints();//目的の距離の表示処理
            } else {
                if ("App completed".equals("App production midway")) {
                    Log.i(TAG, "記録位置情報の２点間の距離の測定、表示を指示します。");
                }
                // Same as the destination case, but measured toward the _self coordinates. Its
                // bearing is used by recordingPositionCompassProcessing.
                recPosiBetweentwoPoints();//記録の距離の表示処理
            }
        }
        //取得した座標の値が""の時
        else {
            if ("App completed".equals("App production midway")) {
                Log.v(TAG, "onLocationChanged():位置情報が取得できません。");
            }
            text_Latitude_Numerical_Value.setText("取得できません");
            text_Longitude_Numerical_Value.setText("取得できません");
        }
    }

    @Override
    public void onProviderEnabled(String provider) {
        Log.v(TAG, "onProviderEnabled()：位置情報取得有効化を通知する時に呼ばれる");
    }

    @Override
    public void onProviderDisabled(String provider) {
        Log.v(TAG, "onProviderDisabled()：位置情報取得無効化を通知する時に呼ばれる");
        // Only the readouts change. The coordinate fields and stored bearings keep their last
        // values, and the needles and record button keep using them until a new fix arrives.
        text_Latitude_Numerical_Value.setText("取得できません");
        text_Longitude_Numerical_Value.setText("取得できません");
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        Log.v(TAG, "onStatusChanged()：位置情報状態変更を通知する時に呼ばれる");
    }

    /**************************************************************
     * 位置情報更新の開始処理
     * @param enabled 有効無効
     **************************************************************/
    private void setLocationUpdateEnabled(boolean enabled) {
        // The method does nothing unless both location permissions are granted. After a first-run
        // grant, updates start only from a later call, such as the next onResume.
        Log.v(TAG, "setLocationUpdateEnabled()：位置情報更新の開始・停止");
        //位置情報の許可判定
        if (!isGranted()) {
            Log.v(TAG, "setLocationUpdateEnabled()：パーミッションのチェックで問題発生");
            return;
        }

        try {
            //enabled:有効の場合
            if (enabled) {
                // Uses the network provider with a 300 ms minimum interval and a 0 m minimum
                // distance, so fixes can arrive as often as every 300 ms even when the device is
                // not moving.
                Log.v(TAG, "setLocationUpdateEnabled()：ロケーションマネージャの登録と解除:enabled:有効");
                //ネットワークプロバイダから位置情報を取得する
                manager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 300, 0, this);
            }
            //enabled:有効以外の場合(無効)
            else {
                Log.v(TAG, "setLocationUpdateEnabled()：ロケーションマネージャの登録と解除:else：無効");
                // removeUpdates must receive the same listener that was registered, which is this
                // activity.
                manager.removeUpdates(this);
            }
        } catch (SecurityException e) {
            // A SecurityException from the manager is only logged, and the registration stays as
            // it was.
            Log.v(TAG, "setLocationUpdateEnabled()：ロケーションマネージャの登録と解除:エラー");
        }
    }
    /**************************************************************
     * 位置情報許可の確認処理
     * 許可されていなければ許可をリクエストする
     **************************************************************/
    private void checkPermissions() {
        if ("App completed".equals("App production midway")) {
            Log.v(TAG, "checkPermissions()：ユーザーの利用許可のチェック");
        }
        //許可されていない時
        if (!isGranted()) {
            // requestPermissions returns at once. The user's answer arrives later in
            // onRequestPermissionsResult with REQUEST_PERMISSONS, and nothing here waits for it.
            Log.v(TAG, "checkPermissions()：許可ダイアログの表示");
            //許可リクエストを送信する
            ActivityCompat.requestPermissions(this, PERMISSIONS, REQUEST_PERMISSONS);
        }
        if ("App completed".equals("App production midway")) {
            Log.v(TAG, "checkPermissions()：ユーザーの利用許可判定OK");
        }
    }

    //定数定義
    private static final int REQUEST_PERMISSONS = 1; // 位置情報許可のリクエストコード

    //必要なパーミッションの一覧
    private static final String[] PERMISSIONS = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
    };


    /**************************************************************
     * 位置情報許可の確認処理
     * @return boolean 結果
     **************************************************************/
    //アプリケーションのパーミッションが与えられているか取得する所
    private boolean isGranted() {
        Log.v(TAG, "isGranted()：ユーザーの利用許可が済かどうかの取得");
        // Returns false at the first permission that is not granted, so both coarse and fine
        // location are required. If only coarse is granted, the screen receives no location
        // updates.
        for (int i = 0; i < PERMISSIONS.length; ++i) {
            if ("App completed".equals("App production midway")) {
                Log.v(TAG, "isGranted()：ユーザーの利用許可が済かどうかの取得1");
            }
            //許可されていない場合
            if (PermissionChecker.checkSelfPermission(this, PERMISSIONS[i]) != PackageManager.PERMISSION_GRANTED) {
                if ("App completed".equals("App production midway")) {
                    Log.v(TAG, "isGranted()：ユーザーの利用許可が済かどうかの取得2");
                }
                return false;
            }
        }
        if ("App completed".equals("App production midway")) {
            Log.v(TAG, "isGranted()：ユーザーの利用許可が済かどうかの取得3");
        }
        return true;
    }


    /**************************************************************
     * 位置情報許可の確認処理
     * (onRequestPermissionsResult)ユーザーの認証結果により戻り値が渡される
     * @param requestCode リクエストコード
     * @param permissions 「String[] permissions」permissionのstring型の配列
     * @param grantResults 「int[] grantResults」 permissionの取得結果
     **************************************************************/
    //利用許可ダイアログの選択肢を選択した時に呼ばれる処理
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only REQUEST_PERMISSONS is handled here; other codes go to the superclass. The message
        // is written only when textView is non-null, and this method does not start location
        // updates itself.
        Log.v(TAG, "onRequestPermissionsResult()：許可ダイアログ選択時に呼ばれる:");
        //requestCodeがREQUEST_PERMISSONS：位置情報許可のリクエストコードの時
        if (requestCode == REQUEST_PERMISSONS) {
            //位置情報が許可されているか判定
            if (!isGranted() && textView != null) {
                textView.setText("位置情報の許可判定：>" + BR + "位置情報の取得が未許可です");
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**************************************************************
     * ルート検索で使用する初期設定項目
     **************************************************************/
    private void initialSettingInformationRouteSearch () {
        /*******************************************************************************************
         SharedPreferenceの取得
         目的地情報(緯度)、目的地情報(経度)、目的地情報（目的地)の取得処理である
         *****************************************************************************************/
        // SharedPreferences の取得(目的地情報を読み込むだけなので、putString・commitがない。)
        SharedPreferences prefs = A3_ApplicationController.getInstance().getApplicationContext().getSharedPreferences("Registration_ID_SharedPreferences", MODE_PRIVATE);
        //SharedPreferenceから緯度、経度の値の取得
        Check_latitude_information = prefs.getString("comps_latitude_information", "0");
        // Loads the destination coordinates, name and comment. The name and comment become the
        // title and message of the dialog built below, so the dialog shows the preferences as they
        // were at this onStart.
        Check_longitude_information = prefs.getString("comps_longitude_information", "0");
        Check_destination_information = prefs.getString("comps_destination_information", "0.0");
        destination_comment_information = prefs.getString("comps_destination_comment_info", "0.0");
        if ("App completed".equals("App production midway")) {
            Log.i(TAG, "SharedPreferencesの確認");
            Log.i(TAG, "目的地確認（緯度）_____：Check_latitude_information_____:" + Check_latitude_information);
            Log.i(TAG, "目的地確認（経度）_____：Check_longitude_information____:" + Check_longitude_information);
            Log.i(TAG, "目的地確認（目的地）____：Check_destination_information__:" + Check_destination_information);
            Log.i(TAG, "目的地確認（目的地説明）：destination_comment_information:" + destination_comment_information);
        }

        /*******************************************************************************************
         目的位置情報に設定します
         *****************************************************************************************/
        Mode_Confirmation = 0;
        // Sets destination mode and the matching button styles, the same way the destination
        // button's listener does.
        btn_Destination_Description_Button.setText("目的地説明");
        btn_Purpose_Position_Information.setBackgroundColor(Color.rgb(10, 96, 255));//青色
        btn_Purpose_Position_Information.setTextColor(Color.rgb(0, 0, 0));//文字が黒色
        btn_Recording_Position_Information.setBackgroundResource(R.drawable.flame_style_button);//背景が白色
        btn_Recording_Position_Information.setTextColor(Color.rgb(10, 96, 255));//青色

        //0の時 磁北、1の時 真北
        /*******************************************************************************************
         磁北に設定します。
         *****************************************************************************************/
        Mode_Confirmation_Formula = 0;
        // Sets magnetic north, so a true-north choice made before the screen was stopped is
        // discarded at each onStart.
        btn_Magnetic_North.setBackgroundColor(Color.rgb(10, 96, 255));//青色
        btn_Magnetic_North.setTextColor(Color.rgb(0, 0, 0));//文字が黒色
        btn_True_North.setBackgroundResource(R.drawable.flame_style_button);//背景が白色
        btn_True_North.setTextColor(Color.rgb(10, 96, 255));//青色

        /*******************************************************************************************
         目的地の表示を初期化する処理
         *****************************************************************************************/
        text_destination_name.setText(Check_destination_information);
        // Shows the destination name and the measuring text until the first fix arrives.
        DisplayInitialization();


        /*******************************************************************************************
         目的地説明のアラートダイアログの作成処理
         *****************************************************************************************/
        //アラートダイアログの初期設定
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        //titlename
        builder.setTitle(Check_destination_information);
        //comment
        builder.setMessage(destination_comment_information);
        //”OKボタン”を表示する
        builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
            // The OK handler is empty, and the button just dismisses the dialog. Because
            // setCancelable(true) is set, the back key or a tap outside the dialog also closes it.
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        //ダイアログ以外を押しても閉じるようにする
        builder.setCancelable(true);
        //アラートダイアログの生成
        alertDialog = builder.create();
    }

    /*******************************************************************************************
     * 位置情報と距離の表示を初期化する処理
     *****************************************************************************************/
    private void DisplayInitialization() {
        // Resets all three readouts. It is called on mode switches, after recording, and in
        // onStart and onResume, and the next onLocationChanged overwrites all three.
        text_Latitude_Numerical_Value.setText("計測中");
        text_Longitude_Numerical_Value.setText("計測中");
        text_Distance_Between_Points.setText("計測中");
    }


    /*******************************************************************************************
     * GeofenceのJSON情報の読み込みスレッドを開始する。
     * *****************************************************************************************/
    private Handler Handler_JSON_Read_Geofence;
    private void jsonReadGeofenceToBackend() {
        // Each call starts a new H1_JSON_Read_Compass thread with the handler from onCreate.
        // onCreate is the only caller shown.
        Log.d(TAG, "コンパス動作確認:jsonReadGeofenceToBackend() JSON情報初診処理スレッドの実行指示を行います。");
        new H1_JSON_Read_Compass(Handler_JSON_Read_Geofence).start();
    }

    /*******************************************************************************************
     * メソッド ルート検索ボタンを押された時の処理
     * *****************************************************************************************/
    //mode=0 が「目的位置情報」 mode=1 が「記録位置情報」のルート検索処理
    public void routeSearchProcessing() {
        // Mode 0 navigates to the stored destination, and any other value navigates to the
        // recorded position.
        if (Mode_Confirmation == 0) {
            Log.i(TAG, "目的位置情報のルート検索を指示します。");
            routeSearchPurposePositionInformation();
        }
        //Mode_Confirmation = 1が「記録位置情報」なら、以下が動く
        else {
            Log.i(TAG, "記録位置情報のルート検索を指示します。");
            routeSearchRecordLocationInformation();
        }
    }

    /*******************************************************************************************
     * 目的位置情報からルート検索をおこなう場合
     * ルート検索を指示するメソッド
     * *****************************************************************************************/
    private void routeSearchPurposePositionInformation() {

        // SharedPreferences の取得(目的地情報を読み込むだけなので、putString・commitがない。)
        SharedPreferences prefs = A3_ApplicationController.getInstance().getApplicationContext().getSharedPreferences("Registration_ID_SharedPreferences", MODE_PRIVATE);
        //SharedPreferenceから緯度、経度の値の取得
        Check_latitude_information = prefs.getString("comps_latitude_information", "0");
        // The destination is reread here, so the route uses the value stored now rather than the
        // copy taken in onStart.
        Check_longitude_information = prefs.getString("comps_longitude_information", "0");

        if ("App completed".equals("App production midway")) {
            Log.i(TAG, "SharedPreferencesの確認");
            Log.i(TAG, "目的地確認（緯度）：Check_latitude_information_:" + Check_latitude_information);
            Log.i(TAG, "目的地確認（軽度）：Check_longitude_information:" + Check_longitude_information);
        }
        //String型の取得
        String ido_st_ = String.valueOf(Check_latitude_information);
        // The coordinates are inserted verbatim. For example, 35.68 and 139.76 give
        // google.navigation:q=35.68,139.76.
        String kido_st = String.valueOf(Check_longitude_information);

        if ("App completed".equals("App production midway")) {
            Log.i(TAG, "目的地確認（緯度）：ido_st_:" + ido_st_);
            Log.i(TAG, "目的地確認（経度）：kido_st:" + kido_st);
        }


        //uri = "google.navigation:q=緯度,経度"
        String uri_;
        // The google.navigation:q=lat,lng URI opens Google Maps navigation. setPackage limits the
        // intent to that app, and startActivity throws ActivityNotFoundException when it is not
        // installed, which is only logged.
        uri_ = "google.navigation:q=" + ido_st_ + "," + kido_st;


        if ("App completed".equals("App production midway")) {
            Log.i(TAG, "目的地確認（最終）：DestinationLocationInform__:" + uri_);
        }
        //uri_の値からUriを生成する
        Uri uri = Uri.parse(uri_);

        //インテントを作成
        Intent i = new Intent(Intent.ACTION_VIEW, uri);
        //Google Mapsでセットアップ
        i.setPackage("com.google.android.apps.maps");
        //インテントを起動
        try {
            startActivity(i);
        } catch (ActivityNotFoundException e) {
            Log.i(TAG, "Google Mapsが見つからないため、ルート検索を開始できません。");
        }
    }


    /*******************************************************************************************
     * 記録されている位置情報からルート検索をおこなう場合
     * ルート検索を指示するメソッド
     * *****************************************************************************************/
    private void routeSearchRecordLocationInformation() {
        // SharedPreferences の取得(記録位置情報を読み込むだけなので、putString・commitがない。)
        SharedPreferences prefs = A3_ApplicationController.getInstance().getApplicationContext().getSharedPreferences("Registration_ID_SharedPreferences", MODE_PRIVATE);
        //SharedPreferenceから緯度、経度の値の取得
        Check_latitude_information_self = prefs.getString("comps_latitude_information_self", "0.0");
        // When nothing has been recorded yet, both values default to "0.0", so navigation is asked
        // for 0.0,0.0.
        Check_longitude_information_self = prefs.getString("comps_longitude_information_self", "0.0");
        if ("App completed".equals("App production midway")) {
            Log.i(TAG, "SharedPreferencesの確認");
            Log.i(TAG, "記録位置情報確認（緯度）：Check_latitude_information_self_:" + Check_latitude_information_self);
            Log.i(TAG, "記録位置情報確認（経度）：Check_longitude_information_self:" + Check_longitude_information_self);
        }

        //uri = "google.navigation:q=緯度,経度"
        String uri_;
        // For example, a recorded 35.0 and 135.0 give google.navigation:q=35.0,135.0, the same
        // format the destination route uses.
        uri_ = "google.navigation:q=" + Check_latitude_information_self + "," + Check_longitude_information_self;
        if ("App completed".equals("App production midway")) {
            Log.i(TAG, "目的地確認（最終）：DestinationLocationInform__:" + uri_);
        }
        //uri_の値からUriを生成する
        Uri uri = Uri.parse(uri_);
        //インテントを作成
        Intent i = new Intent(Intent.ACTION_VIEW, uri);
        //Google Mapsでセットアップ
        i.setPackage("com.google.android.apps.maps");
        //インテントを起動
        try {
            startActivity(i);
        } catch (ActivityNotFoundException e) {
            Log.i(TAG, "Google Mapsが見つからないため、ルート検索を開始できません。");
        }
    }


    /*******************************************************************************************
     * 記録位置情報を記録する時のメソッド
     * *****************************************************************************************/
    public void currentPositionInformationRecording() {
        //保存 id名:comps_latitude_information_self
        SharedPreferences prefs = getSharedPreferences("Registration_ID_SharedPreferences", MODE_PRIVATE);
        // Writes the last fix's strings under the _self keys. commit persists them synchronously,
        // so the reread below shows the new values in the name field at once.
        Log.i(TAG, "Registration_ID_SharedPreferencesnoに現在位置情報を記録します。");

        SharedPreferences.Editor editor1 = prefs.edit();//editor インスタンス生成
        //現在位置の緯度、経度を保存
        editor1.putString("comps_latitude_information_self", check_Latitude_info);
        editor1.putString("comps_longitude_information_self", check_Longitude_info);
        //書き込み後commit
        editor1.commit();
        //記録位置の読み込みと表示
        readRecordLocationInformation();
    }

    /*******************************************************************************************
     * 記録位置情報を読み取る時のメソッド
     * *****************************************************************************************/
    public void readRecordLocationInformation() {
        Log.i(TAG, "SharedPreferencesの確認");
        //読み込み id名:comps_latitude_information_self
        SharedPreferences prefs = getSharedPreferences("Registration_ID_SharedPreferences", MODE_PRIVATE);
        // Reads the same preferences file that the other methods reach through the application
        // context. With nothing recorded, the field shows 0.0,0.0.
        Check_latitude_information_self = prefs.getString("comps_latitude_information_self", "0.0");
        Check_longitude_information_self = prefs.getString("comps_longitude_information_self", "0.0");
        if ("App completed".equals("App production midway")) {
            Log.i(TAG, "Registration_ID_SharedPreferencesnoの現在位置情報を確認します。");
            Log.i(TAG, "記録位置情報確認（緯度）：Check_latitude_information_self_:" + Check_latitude_information_self);
            Log.i(TAG, "記録位置情報確認（経度）：Check_longitude_information_self:" + Check_longitude_information_self);
        }
        // SharedPreferencesから読み取った記録位置情報の表示
        text_destination_name.setText(Check_latitude_information_self + "," + Check_longitude_information_self);

    }

    /*******************************************************************************************
     * 目的位置と現在地の２点間の距離の測定、表示を指示する処理
     * *****************************************************************************************/
    private void targetposiiBetweentwoPoints() {
        // SharedPreferences の取得(目的地情報を読み込むだけなので、putString・commitがない。)
        SharedPreferences prefs = A3_ApplicationController.getInstance().getApplicationContext().getSharedPreferences("Registration_ID_SharedPreferences", MODE_PRIVATE);
        //SharedPreferenceから緯度、経度の値の取得
        Check_latitude_information = prefs.getString("comps_latitude_information", "0");
        // Rereads the destination on every fix. Double.valueOf turns the default "0" into 0.0 and
        // throws NumberFormatException for a stored value that is not numeric.
        Check_longitude_information = prefs.getString("comps_longitude_information", "0");

        if ("App completed".equals("App production midway")) {
            Log.i(TAG, "SharedPreferencesの確認");
            Log.i(TAG, "目的地確認（緯度）：Check_latitude_information_:" + Check_latitude_information);
            Log.i(TAG, "目的地確認（軽度）：Check_longitude_information:" + Check_longitude_information);
        }
        //目的位置情報
        //Location.distanceBetweenの第１引数のDouble値・始点の緯度check_Latitude_info_d
        //Location.distanceBetweenの第２引数のDouble値・始点の経度check_Longitude_info_d
        //Location.distanceBetweenの第３引数のDouble値・終点の緯度target_Latitude_info_d
        //Location.distanceBetweenの第４引数のDouble値・終点の経度target_Longitude_info_d
        Double check_Latitude_info_Proper_d = this.check_Latitude_info_d;
        // These fields are non-null here because the only caller, onLocationChanged, assigns them
        // before calling this method.
        Double check_Longitude_info_Proper_d = this.check_Longitude_info_d;
        Double target_Latitude_info_d = Double.valueOf(Check_latitude_information);//double型に変換する
        Double target_Longitude_info_d = Double.valueOf(Check_longitude_information);//double型に変換する
        if ("App completed".equals("App production midway")) {
            Log.i(TAG, "目的位置　始点　緯度:" + check_Latitude_info_Proper_d);
            Log.i(TAG, "目的位置　始点　経度:" + check_Longitude_info_Proper_d);
            Log.i(TAG, "目的位置　終点　緯度:" + target_Latitude_info_d);
            Log.i(TAG, "目的位置　終点　経度:" + target_Longitude_info_d);
        }
        /********************************************************************************************
         * メソッド 位置情報２点間の距離測定メソッドの呼び出し
         * *****************************************************************************************/
        float[] results = new float[3];
        // After the call, results[0] is the distance in metres, results[1] the initial bearing and
        // results[2] the final bearing, both bearings from -180 to 180 degrees. For example, 139.6
        // m is rounded to 140 and shown as 140m.
        Location.distanceBetween(check_Latitude_info_Proper_d, check_Longitude_info_Proper_d, target_Latitude_info_d,
                target_Longitude_info_d, results);
        if ("App completed".equals("App production midway")) {
            Log.v(TAG, "results[0]:距離（メートル）_______ " + results[0] + "m");
            Log.v(TAG, "results[1]:始点から終点までの方位角 " + results[1]);
            Log.v(TAG, "results[2]:終点から始点までの方位角 " + results[2]);
        }
        /**********************************************************************************************
         目的地までの距離を四捨五入したメートル単位で表示する (例)140m
         *********************************************************************************************/
        text_Distance_Between_Points.setText(String.valueOf(Math.round(results[0])) + "m");
        //始点から終点までの方位角をdouble型に変換してフィールドに格納する・コンパス処理で使用するため
        Azimuth_angle_start_end_point_Purpose = (double) results[1];
    }

    /*******************************************************************************************
     * 記録位置と現在地の２点間の距離の測定、表示を指示する処理
     * *****************************************************************************************/
    private void recPosiBetweentwoPoints() {
        // SharedPreferences の取得(記録位置情報を読み込むだけなので、putString・commitがない。)
        SharedPreferences prefs = A3_ApplicationController.getInstance().getApplicationContext().getSharedPreferences("Registration_ID_SharedPreferences", MODE_PRIVATE);
        //SharedPreferenceから緯度、経度の値の取得
        Check_latitude_information_self = prefs.getString("comps_latitude_information_self", "0.0");
        // Same reread as for the destination, but with "0.0" defaults. With nothing recorded, the
        // distance is measured to latitude 0, longitude 0.
        Check_longitude_information_self = prefs.getString("comps_longitude_information_self", "0.0");
        if ("App completed".equals("App production midway")) {
            Log.i(TAG, "SharedPreferencesの確認");
            Log.i(TAG, "記録位置情報確認（緯度）：Check_latitude_information_self_:" + Check_latitude_information_self);
            Log.i(TAG, "記録位置情報確認（経度）：Check_longitude_information_self:" + Check_longitude_information_self);
        }
        // Parsing follows the same rule as in targetposiiBetweentwoPoints: a stored value that is
        // not numeric throws NumberFormatException here, on every fix.
        Double target_Latitude_info_d = Double.valueOf(Check_latitude_information_self);//double型に変換する
        Double target_Longitude_info_d = Double.valueOf(Check_longitude_information_self);//double型に変換する
        Double check_Latitude_info_Proper_d = this.check_Latitude_info_d;
        Double check_Longitude_info_Proper_d = this.check_Longitude_info_d;


        if ("App completed".equals("App production midway")) {
            Log.i(TAG, "現在位置情報確認（緯度）：check_Latitude_current_info_Double:" + check_Latitude_info_Proper_d);
            Log.i(TAG, "現在位置情報確認（経度）：check_Longitude_current_info_Double:" + check_Longitude_info_Proper_d);

            Log.i(TAG, "記録位置　始点　緯度:" + check_Latitude_info_Proper_d);
            Log.i(TAG, "記録位置　始点　経度:" + check_Longitude_info_Proper_d);
            Log.i(TAG, "記録位置　終点　緯度:" + target_Latitude_info_d);
            Log.i(TAG, "記録位置　終点　経度:" + target_Longitude_info_d);
        }
        /********************************************************************************************
         * メソッド 位置情報２点間の距離測定メソッドの呼び出し
         * *****************************************************************************************/

        float[] results = new float[3];
        // The current fix is the start point and the recorded position is the end point, so
        // results[1] is the bearing from here toward the recorded position.
        Location.distanceBetween(check_Latitude_info_Proper_d, check_Longitude_info_Proper_d, target_Latitude_info_d,
                target_Longitude_info_d, results);
        if ("App completed".equals("App production midway")) {
            Log.v(TAG, "results_self[0]:距離（メートル）_______ " + results[0] + "m");
            Log.v(TAG, "results_self[1]:始点から終点までの方位角 " + results[1]);
            Log.v(TAG, "results_self[2]:終点から始点までの方位角 " + results[2]);
        }
        /**********************************************************************************************
         記録位置までの距離を四捨五入したメートル単位で表示する (例)140m
         *********************************************************************************************/
        text_Distance_Between_Points.setText(String.valueOf(Math.round(results[0])) + "m");
        //始点から終点までの方位角をdouble型に変換してフィールドに格納する・コンパス処理で使用するため
        Azimuth_angle_start_end_point_Record = (double) results[1];
        // Only the initial bearing is kept. recordingPositionCompassProcessing reads it at the
        // next completed sensor batch.
        Log.v(TAG, "Double変換したresults_self[1]:始点から終点までの方位角 " + Azimuth_angle_start_end_point_Record);
    }

    /*******************************************************************************
     * 目的位置のポインターの向きを設定する処理
     *******************************************************************************/
    private void positionCompassProcessing() {
        if ("App completed".equals("App production midway")) {
            Log.v(TAG, "「目的位置情報」の処理を開始します");
        }
        //方位角を０度から360度の範囲に変換してから北の方位角に加える
        double angle_Destination_location_correction ;
        //Azimuth_angle_start_end_point_Purposeがnullの時
        if (Azimuth_angle_start_end_point_Purpose == null) {
            // With no bearing yet, the correction is 0 and the target needle takes the same angle
            // as the north needle.
            Log.v(TAG, "Azimuth_angle_start_end_point_Purposeがnullを検知しました。");
            angle_Destination_location_correction = 0.0;
        }else {
            // Normalizes the bearing to 0..360. For example, 45 stays 45 and -45 becomes 315.
            if (Azimuth_angle_start_end_point_Purpose >= 0.0) {
                angle_Destination_location_correction = Azimuth_angle_start_end_point_Purpose;
            } else if (Azimuth_angle_start_end_point_Purpose < 0.0) {
                //-180度から0度の値を180度から360度に変換します。
                angle_Destination_location_correction = Azimuth_angle_start_end_point_Purpose + 360.0;
            } else {
                // Only a NaN bearing fails both comparisons, and it is treated like a missing
                // bearing.
                angle_Destination_location_correction = 0.0;
            }
        }
        // Adds the bearing to the north needle's rotation. For example, a north rotation of 90 and
        // a bearing of 315 give 405, which setRotation draws the same as 45.
        double final_angle_Destination_location_ = final_north_azimuth_angle + angle_Destination_location_correction;
        imageView_compass2_destination_Pointer.setRotation((float) final_angle_Destination_location_);
        if ("App completed".equals("App production midway")) {
            Log.v(TAG, "修正された値:angle_Destination_location_correction:" + angle_Destination_location_correction);
            Log.v(TAG, "最終の値____:final_angle_Destination_location_____:" + final_angle_Destination_location_);
        }
    }

    /******************************************************************************
     * 記録位置のポインターの向きを設定する処理
     ******************************************************************************/
    private void recordingPositionCompassProcessing() {
        if ("App completed".equals("App production midway")) {
            Log.v(TAG, "「記録位置情報」の処理を開始します");
        }
        double angle_Destination_location_correction = 0.0;
        // Selects a case from the bearing: null gives 1, a value of 0 or more gives 2, a negative
        // value gives 3, and a NaN fails both tests and gives 4.
        switch (Azimuth_angle_start_end_point_Record == null ? 1 : Azimuth_angle_start_end_point_Record >= 0 ? 2 :
                Azimuth_angle_start_end_point_Record < 0 ? 3 : 4
        ) {
            case 1:
                if ("App completed".equals("App production midway")) {
                    Log.v(TAG, "Azimuth_angle_start_end_point_Recordがnullを検知しました。");
                }
                // A null bearing leaves the correction at 0, so the target needle matches the
                // north needle.
                break;
            case 2:
                if ("App completed".equals("App production midway")) {
                    Log.v(TAG, "Azimuth_angle_start_end_point_Record >= 0");
                }
                angle_Destination_location_correction = Azimuth_angle_start_end_point_Record;
                break;
            case 3:
                if ("App completed".equals("App production midway")) {
                    Log.v(TAG, "Azimuth_angle_start_end_point_Purpose < 0");
                }
                //-180度から0度の値を180度から360度に変換します。
                angle_Destination_location_correction = Azimuth_angle_start_end_point_Record + 360.0;
                break;
            default:
                // The default case is reached only by a NaN bearing, and the correction stays 0.
                Log.v(TAG, "Azimuth_angle_start_end_point_Recordが判定でdefaultとなりました。");
                break;

        }

        if ("App completed".equals("App production midway")) {
            Log.v(TAG, "計算される北方位角:final_north_azimuth_angle___________________:" + final_north_azimuth_angle);
            Log.v(TAG, "修正される方位角__:Azimuth_angle_start_end_point_Record________:" + Azimuth_angle_start_end_point_Record);
            Log.v(TAG, "足される方位角＿＿:angle_Destination_location_Record_correction:" + angle_Destination_location_correction);
        }

        // For example, a north rotation of 120 and a bearing of -90 (normalized to 270) give 390,
        // drawn the same as 30.
        double north_angle = final_north_azimuth_angle + angle_Destination_location_correction;

        imageView_compass2_destination_Pointer.setRotation((float) north_angle);

        if ("App completed".equals("App production midway")) {
            Log.v(TAG, "修正された値:angle_Destination_location_correction:" + angle_Destination_location_correction);
            Log.v(TAG, "最終の値____:final_angle_Destination_location_____:" + north_angle);
        }


    }
}
