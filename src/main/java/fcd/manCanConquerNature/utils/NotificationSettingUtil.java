/*
 * Holds two notification helpers. One asks NotificationManagerCompat whether the user allows this
 * app's notifications. The other opens the system screen where they can be turned on.
 */
package fcd.manCanConquerNature.utils;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

public class NotificationSettingUtil {

    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * Opens this app's notification settings. Android 8 and later read EXTRA_APP_PACKAGE, older
     * versions the app_package and app_uid extras.
     */
    public static void jumpNotificationSetting(Context context) {
        // One intent carries both forms of extras, so a single code path serves both platform
        // ranges.
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        intent.putExtra("app_package", context.getPackageName());
        intent.putExtra("app_uid", context.getApplicationInfo().uid);
        context.startActivity(intent);
    }
}
