package fcd.manCanConquerNature.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;

import fcd.manCanConquerNature.AppTest;
import fcd.manCanConquerNature.base.BaseApplication;
import fcd.manCanConquerNature.base.C;
import fcd.manCanConquerNature.ui.dialog.NotifDialog;

import host.Device;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The main screen: the notification prompt, and the push data it is launched with. */
public class MainActivityTest extends AppTest {
    @Test
    public void notificationPromptShowsOncePerAppVersion() {
        shadowOf((NotificationManager) BaseApplication.getContext().getSystemService(Context.NOTIFICATION_SERVICE))
                .setNotificationsEnabled(false);
        launch();
        assertEquals(1, prompts());
        Device.reset();
        launch();
        assertEquals(1, prompts()); // same version: not again
        // the last prompt was shown by an older version of the app
        BaseApplication.getSpUtil().putString("SAVE_LAST_POPUP_NOTIFY_VERSION", "0.9.0");
        Device.reset();
        launch();
        assertEquals(2, prompts());
    }

    @Test
    public void pushTappedWhileTheAppWasClosedOpensItsScreen() {
        // the system's tray hands a push's data to the launcher activity as extras
        BaseApplication.getSpUtil().putBoolean(C.IS_FIRST_START_KEY, false);
        Application app = RuntimeEnvironment.getApplication();
        Device.start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                .putExtra("clickType", "1").putExtra("clickValue", "{\"uid\":2}"));
        waitFor(ExpertInfoActivity.class);
        waitText("Bella Goals");
    }

    private static long prompts() {
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof NotifDialog).count();
    }
}
