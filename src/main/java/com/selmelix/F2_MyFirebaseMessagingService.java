/*
 * Turns each incoming FCM message that carries a data payload into a system notification. The
 * notification's text is the payload's price value, and tapping it opens A1_MainActivity.
 * onMessageReceived checks the data map first and calls sendNotification; a notification-only
 * message is just logged. Every notification uses id 1, so a new message replaces the previous one
 * instead of stacking.
 */
package com.selmelix;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class F2_MyFirebaseMessagingService extends FirebaseMessagingService {
    private static String TAG = A0_Prefix.Class_NameF2;

    //プッシュ通知受信時の処理
    @Override
    public void onMessageReceived(RemoteMessage message) {
        Log.d(TAG, "From: " + message.getFrom());//==送信元

        // メッセージにデータが付随していた場合
        if (message.getData().size() > 0) {
            Log.d(TAG, "Message data payload: " + message.getData());//==message.getData()

            // Send Notification
            sendNotification(message.getData().get("price"));
        }
        // メッセージに通知が付随していた場合
        if (message.getNotification() != null) {
            Log.d(TAG, "Message Notification Body: " + message.getNotification().getBody());
        }
    }

    /**
     * Create and show a simple notification containing the received FCM message.
     *
     * @param message FCM message body received.
     */
    //プッシュ通知を表示する
    private void sendNotification(String message) {
        Log.d(TAG, "sendNotification() FCMメッセージを受信しました。");
        Log.d(TAG, "sendNotification() メッセージ本文内容(Body)：" + message);

        //プッシュ通知のタイトル名の取得(アプリ名)
        Context context = A3_ApplicationController.getInstance().getApplicationContext();
        String app_name_name = context.getString(R.string.app_name);

        //プッシュ通知をタップされた時の起動アクティビティの指定
        String packageName = getPackageName(); //パッケージ名
        // The activity class name is built from the runtime package name, so it must match where
        // A1_MainActivity is declared for the intent to resolve.
        String className = packageName + ".A1_MainActivity";
        if ("App completed".equals("App production midway")) {
            Log.d(TAG, "sendNotification():packageName:" + packageName);
            Log.d(TAG, "sendNotification():className  :" + className);
        }

        Notification.Builder notificationB = new Notification.Builder(this);
        notificationB.setWhen(System.currentTimeMillis()); //通知の時刻
        notificationB.setContentTitle(app_name_name); //通知のタイトル
        notificationB.setContentText(message);  //タイトルの下に表示されるメッセージ

        notificationB.setSound(RingtoneManager
                .getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        notificationB.setLights(0xffffffff, 1000, 500); //光の色、点灯時間、消灯時間
        notificationB.setSmallIcon(R.drawable.ic_launcher_icon_notification); //スモールアイコンは必ず必要

        // ACTION_MAIN with CATEGORY_LAUNCHER on an explicit component opens the activity as the
        // launcher icon would. NEW_TASK is needed because a service has no activity task to start
        // from.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setComponent(new ComponentName(packageName, className));
        intent.removeCategory(Intent.CATEGORY_DEFAULT);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, intent,
                Intent.FLAG_ACTIVITY_NEW_TASK);

        notificationB.setContentIntent(contentIntent);

        NotificationManager notificationManager =
                (NotificationManager) this.getSystemService(NOTIFICATION_SERVICE);
        // Clearing id 1 before posting it again means at most one notification from this service
        // is shown at a time.
        notificationManager.cancel(1);

        notificationManager.notify(
                1,
                notificationB.build()
        );

    }

}
