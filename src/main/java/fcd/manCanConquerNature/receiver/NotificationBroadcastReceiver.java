/*
 * Handles taps on notifications built by the messaging service. onReceive reads the notification
 * id and the serialized DataModel from the intent, and cancels that notification when an id is
 * present. For the notification_clicked action it records a click event and opens a screen. With a
 * DataModel, ActivityJumpUtils picks the screen from clickType and clickValueStr; without one,
 * StartActivity is launched, and only when BaseApplication reports no main screen.
 */
package fcd.manCanConquerNature.receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.util.Log;

import fcd.manCanConquerNature.base.BaseApplication;
import fcd.manCanConquerNature.ui.activity.StartActivity;
import fcd.manCanConquerNature.utils.ActivityJumpUtils;
import fcd.manCanConquerNature.utils.AppsFlyerEventUtil;

import java.io.Serializable;

public class NotificationBroadcastReceiver extends BroadcastReceiver {

    /**
     * Extra keys shared with the sender; both sides must use these constants or the id and model
     * are not found.
     */
    public static final String ACTION_ID = "ACTION_ID";
    public static final String ACTION_DATA = "ACTION_DATA";

    /**
     * Travels inside the broadcast intent as a Serializable extra, so its fields must stay
     * serializable.
     */
    public static class DataModel implements Serializable {
        private String data;

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }

        public DataModel(int clickType, String clickValueStr) {
            this.clickType = clickType;
            this.clickValueStr = clickValueStr;
        }

        private int clickType;

        public int getClickType() {
            return clickType;
        }

        public void setClickType(int clickType) {
            this.clickType = clickType;
        }

        public String getClickValueStr() {
            return clickValueStr;
        }

        public void setClickValueStr(String clickValueStr) {
            this.clickValueStr = clickValueStr;
        }

        private String clickValueStr;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        DataModel dataModel = (DataModel) intent.getSerializableExtra(ACTION_DATA);
        // -1 marks a missing id, so an intent without ACTION_ID cancels nothing.
        int actionId = intent.getIntExtra(ACTION_ID, -1);
        if (actionId != -1) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(actionId);

        }
        Log.i("mytest", "click notifi action = " + action);
        // Cancelling happens before this check, so any action that carries an id dismisses its
        // notification.
        if (action != null && action.equals("notification_clicked")) {
            AppsFlyerEventUtil.eventAppsFlyer(context, "CLICK_NOTIFICATION");
            if (dataModel != null) {
                // A receiver's context is no Activity, so the screens it opens need a new task.
                Context starter = new ContextWrapper(context) {
                    @Override
                    public void startActivity(Intent intent) {
                        super.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    }
                };
                // The last argument is true when no main screen exists.
                ActivityJumpUtils.jump(starter, dataModel.getClickType(), dataModel.getClickValueStr(), !BaseApplication.getMainExist());
            } else {
                if (!BaseApplication.getMainExist()) {
                    Intent intent2 = new Intent(context, StartActivity.class);
                    intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent2);
                }
            }
        }
    }
}
