package fcd.manCanConquerNature.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.MotionEvent;

import fcd.manCanConquerNature.AppTest;
import fcd.manCanConquerNature.R;
import fcd.manCanConquerNature.Screen;
import fcd.manCanConquerNature.views.SwitchView;

import host.Device;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The settings screen's push switch: it shows whether the app may notify, and leads to where it is changed. */
public class SettingActivityTest extends AppTest {
    private static SwitchView openSettings() {
        Screen.waitShown(R.id.my_btn_setting);
        click(R.id.my_btn_setting);
        return waitFor(SettingActivity.class).findViewById(R.id.setting_switch_push);
    }

    @Test
    public void pushSwitchShowsAndChangesTheNotificationSetting() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        shadowOf(manager).setNotificationsEnabled(true);
        launch();
        click(R.id.main_but_layout_my);
        SwitchView push = openSettings();
        assertTrue(push.isSwitch());
        Canvas frame = new Canvas(Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 60; i++) {
            push.draw(frame);   // the display draws the switch until its animation ends
        }
        int before = Device.outside().size();
        push.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
        Device.run(300);
        Intent settings = Device.outside().get(before);
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(),
                settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));
        shadowOf(manager).setNotificationsEnabled(false);   // the user turns it off there
        click(R.id.btn_back);
        assertFalse(openSettings().isSwitch());
    }
}
