package fcd.manCanConquerNature.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;

import fcd.manCanConquerNature.AppTest;
import fcd.manCanConquerNature.R;
import fcd.manCanConquerNature.base.BaseApplication;
import fcd.manCanConquerNature.base.C;
import fcd.manCanConquerNature.ui.activity.MainActivity;
import fcd.manCanConquerNature.ui.activity.ProjectDetailActivity;

import host.Device;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNotificationManager;

/**
 * A push builds a notification in the app's channel; tapping it closes it and opens the screen its click type
 * names, also when a later push came.
 */
public class MyFirebaseMessagingServiceTest extends AppTest {
    @Test
    public void tappedNotificationOpensItsScreen() throws Exception {
        install("ads2", "[]");
        Device.waitFor(() -> install().has("deviceToken"), 10000);  // sent when the app starts
        assertEquals(BaseApplication.getToken(), install().get("deviceToken").getAsString());
        BaseApplication.getSpUtil().putBoolean(C.IS_FIRST_START_KEY, false);

        Notification tip = push("3", "{\"id\":101}", "A new tip");
        assertEquals("A new tip", tip.extras.getString(Notification.EXTRA_TEXT));
        NotificationManager manager = BaseApplication.getContext().getSystemService(NotificationManager.class);
        assertEquals(string(R.string.app_name), manager.getNotificationChannel(tip.getChannelId()).getName().toString());
        tip.contentIntent.send();  // the app is not running: it starts first
        waitFor(ProjectDetailActivity.class);
        waitText("Northbridge FC");
        assertEquals(0, notifications().size());

        Device.top().finish();
        waitFor(MainActivity.class);
        push("9", "", "Tips").contentIntent.send();  // the current tips tab
        waitText("Following");
        push("99", "", "News").contentIntent.send();  // an unknown click type opens nothing
        Device.run(500);
        assertEquals(0, notifications().size());
        assertTrue(Device.top() instanceof MainActivity);

        Notification older = push("3", "{\"id\":101}", "A new tip");
        Device.run(1000);  // a later push, a notification of its own
        push("9", "", "Tips");
        older.contentIntent.send();  // the older one opens its own screen and closes itself
        waitFor(ProjectDetailActivity.class);
        assertEquals(1, notifications().size());
        assertEquals("Tips", notifications().getAllNotifications().get(0).extras.getString(Notification.EXTRA_TEXT));
    }

    private static Notification push(String clickType, String clickValue, String body) {
        Map<String, String> data = new HashMap<>();
        data.put("clickType", clickType);
        data.put("clickValue", clickValue);
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage("server", data, body));
        return notifications().getAllNotifications().get(0);
    }

    private static ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) BaseApplication.getContext().getSystemService(Context.NOTIFICATION_SERVICE));
    }
}
