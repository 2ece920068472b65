/*
 * Runs two settings-screen scenarios. The first sets the notification flag through Robolectric's
 * NotificationManager shadow and checks that the push SwitchView mirrors it. It then taps the
 * switch, expects the app notification settings intent for this package, flips the flag and
 * expects a reopened screen to show the switch off. The second signs a user up, keeps the session
 * cookies, logs out and checks each tab's logged-out state. It then restores the old cookies,
 * restarts, and expects a 401 from the server and a logged-out app with no logout entry.
 */
package fcd.manCanConquerNature.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.provider.Settings;
import android.view.MotionEvent;
import android.widget.TextView;

import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;

import fcd.manCanConquerNature.AppTest;
import fcd.manCanConquerNature.R;
import fcd.manCanConquerNature.Screen;
import fcd.manCanConquerNature.base.BaseApplication;
import fcd.manCanConquerNature.model.BaseRetrofit;
import fcd.manCanConquerNature.views.SwitchView;

import host.Device;

import java.util.List;

import okhttp3.Cookie;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import retrofit2.HttpException;

/** The settings screen: the push switch, and logging out. */
public class SettingActivityTest extends AppTest {
    /**
     * The caller must already have opened the My tab. The wait is needed because the settings
     * button may not be shown yet. Returns the push switch of the newly opened SettingActivity.
     */
    private static SwitchView openSettings() {
        Screen.waitShown(R.id.my_btn_setting);
        click(R.id.my_btn_setting);
        return waitFor(SettingActivity.class).findViewById(R.id.setting_switch_push);
    }

    @Test
    public void pushSwitchShowsAndChangesTheNotificationSetting() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Set before launch so the switch reads enabled when the settings screen is first built.
        shadowOf(manager).setNotificationsEnabled(true);
        launch();
        click(R.id.main_but_layout_my);
        SwitchView push = openSettings();
        assertTrue(push.isSwitch());
        // The 400x200 bitmap is only a drawing target for the switch's frames.
        Canvas frame = new Canvas(Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 60; i++) {
            push.draw(frame);   // the display draws the switch until its animation ends
        }
        // Remembering the count makes index before the first intent this tap sends, whatever
        // earlier steps already put into the list.
        int before = Device.outside().size();
        // A lone ACTION_UP at (5, 5), inside the switch, is the tap; no ACTION_DOWN is sent.
        push.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
        Device.run(300);
        Intent settings = Device.outside().get(before);
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(),
                settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));
        shadowOf(manager).setNotificationsEnabled(false);   // the user turns it off there
        click(R.id.btn_back);
        // The reopened screen must read the current flag rather than keep the earlier state.
        assertFalse(openSettings().isSwitch());
    }

    @Test
    public void logOutEndsTheSessionAndTheTabsShowTheLoggedOutState() {
        String email = newEmail();
        signedUpUser(email);
        launch();
        click(R.id.main_but_layout_current);    // the Tips tab is open before the logout
        click(R.id.main_but_layout_my);
        waitText(email.substring(0, email.indexOf('@')));
        // The session cookies are loaded before logout so they can be written back later.
        List<Cookie> session = new SharedPrefsCookiePersistor(BaseApplication.getContext()).loadAll();
        click(R.id.my_btn_setting);
        waitFor(SettingActivity.class);
        click(R.id.setting_layout_log_out);

        waitFor(MainActivity.class);
        assertTrue(Device.waitFor(() -> Device.top().findViewById(R.id.my_layout_not_login).isShown(), 5000));
        assertNull(BaseApplication.getUserInfo());
        // The coin count must drop to "0" once no user is held.
        assertEquals("0", ((TextView) Device.top().findViewById(R.id.my_tv_coin)).getText().toString());  // was 50
        click(R.id.main_but_layout_current);
        waitText("Please log in first");        // the tips of the masters followed
        click(R.id.main_but_layout_expert);
        waitText("Please log in first");        // the masters followed

        // Writing the pre-logout cookies back gives the restarted app the old session to try.
        new SharedPrefsCookiePersistor(BaseApplication.getContext()).saveAll(session);
        restart();
        // The direct call's 401 shows the server itself dropped the session at logout.
        assertEquals(401, assertThrows(HttpException.class,         // the old session cookie is void
                () -> BaseRetrofit.getRetrofit().getUserInfo().blockingFirst()).code());
        click(R.id.main_but_layout_my);
        // Allowed 15000 ms, since after the restart the app must hear from the server before it
        // shows the logged-out layout.
        assertTrue(Device.waitFor(() -> Device.top().findViewById(R.id.my_layout_not_login).isShown(), 15000));
        assertNull(BaseApplication.getUserInfo());
        click(R.id.my_btn_setting);                // logged out, the screen offers no logout
        waitFor(SettingActivity.class);
        // isShown is false when the view or any ancestor is not visible.
        assertFalse(Device.top().findViewById(R.id.setting_layout_log_out).isShown());
    }
}
