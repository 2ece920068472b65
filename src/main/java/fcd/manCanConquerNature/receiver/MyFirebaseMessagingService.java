/*
 * Receives Firebase Cloud Messaging callbacks, logs them, and turns each message that carries a
 * notification payload into a system notification. onMessageReceived passes the notification body
 * and the data map to sendNotification, which packs the map's clickType and clickValue into a
 * NotificationBroadcastReceiver.DataModel. A tap sends a notification_clicked broadcast to
 * NotificationBroadcastReceiver, carrying the notification id and that model, and the receiver
 * cancels the notification and opens the requested screen. The other overrides only log after
 * calling the superclass.
 */
package fcd.manCanConquerNature.receiver;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import fcd.manCanConquerNature.R;

import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private String TAG = "FirebaseMessagingService";

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        Log.d(TAG, "From: " + remoteMessage.getFrom());
        Log.d(TAG, "Data: " + remoteMessage.getData());
        // 判断消息是否包含通知
        if (remoteMessage.getNotification() != null) {
            Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
            sendNotification(remoteMessage.getNotification().getBody(), remoteMessage.getData());
        }
    }

    @Override
    public void onDeletedMessages() {
        super.onDeletedMessages();
        Log.e("mytest", "onDeletedMessages ");
    }

    @Override
    public void onMessageSent(@NonNull String s) {
        super.onMessageSent(s);
        Log.e("mytest", "onMessageSent , s = " + s);
    }

    @Override
    public void onSendError(@NonNull String s, @NonNull Exception e) {
        super.onSendError(s, e);
        e.printStackTrace();
        Log.e("mytest", "onSendError , s = " + s + " , err = " + e.getLocalizedMessage());
    }

    @Override
    public void onNewToken(@NonNull String s) {
        super.onNewToken(s);
        Log.e("mytest", "onNewToken");
    }

    //自定义领域消息通知栏
    private void sendNotification(String messageBody, Map<String, String> data) {
        Log.e("mytest", "data = " + data);
        // The current time in whole seconds serves as both notification id and pending-intent
        // request code. For example, 4001 ms and 4999 ms both give 4, so two messages in the same
        // second share an id and the later one replaces the earlier notification.
        int id = (int) (System.currentTimeMillis() / 1000);

        String clickType = data.get("clickType");
        String clickValue = data.get("clickValue");
        // A missing clickType defaults to "0" so that parseInt below gets a number; clickValue may
        // stay null.
        if (clickType == null) {//无法分析协议
            clickType = "0";
        }
        Intent intent = new Intent(this, NotificationBroadcastReceiver.class);
        intent.setAction("notification_clicked");
        intent.putExtra(NotificationBroadcastReceiver.ACTION_ID, id);
        NotificationBroadcastReceiver.DataModel dataModel = new NotificationBroadcastReceiver.DataModel(Integer.parseInt(clickType), clickValue);
        // The whole data map is also stored as its toString text for the receiver.
        dataModel.setData(String.format("%s", data));
        intent.putExtra(NotificationBroadcastReceiver.ACTION_DATA, dataModel);

        //PendingIntent 发出去后可以存在很久，并可以使用cancel方法取消
        // The notification id as request code keeps one pending intent, with its own data, per
        // notification.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);


        //使用setContentIntent，然后在使用getSystemService去获取一个NotificationManager对象，用notify的方法去创建一个通知
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, getPackageName())
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentText(messageBody)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);


        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // 为了兼容 8.0 以上通知栏需要创建 channel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(getPackageName(),
                    getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_DEFAULT);
            // Re-creating an existing channel does not reset its importance, so repeating this for
            // every message keeps the user's channel settings.
            notificationManager.createNotificationChannel(channel);
        }

        //使用notify方法去创建一个通知
        //参数一：必须是唯一值，用于区分每个通知
        //参数二：NotificationCompat 对象
        notificationManager.notify(id, notificationBuilder.build());
        Log.e("mytest", "sendNotification 2222222222222, clickType = " + clickType + " , clickValue = " + clickValue);
    }

}
