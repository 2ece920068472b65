package fcd.manCanConquerNature.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;

import fcd.manCanConquerNature.AppTest;
import fcd.manCanConquerNature.base.BaseApplication;
import fcd.manCanConquerNature.ui.dialog.NotifDialog;

import host.Device;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** With notifications off, the main screen asks to turn them on once per app version. */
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

    private static long prompts() {
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof NotifDialog).count();
    }
}
