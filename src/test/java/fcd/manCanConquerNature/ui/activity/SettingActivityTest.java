package fcd.manCanConquerNature.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;

import fcd.manCanConquerNature.AppTest;
import fcd.manCanConquerNature.R;
import fcd.manCanConquerNature.base.BaseApplication;
import fcd.manCanConquerNature.model.BaseRetrofit;

import host.Device;

import java.util.List;

import okhttp3.Cookie;

import org.junit.Test;

import retrofit2.HttpException;

/** Logging out from the settings screen. */
public class SettingActivityTest extends AppTest {
    @Test
    public void logOutEndsTheSessionAndTheTabsShowTheLoggedOutState() {
        String email = newEmail();
        signedUpUser(email);
        launch();
        click(R.id.main_but_layout_current);    // the Tips tab is open before the logout
        click(R.id.main_but_layout_my);
        waitText(email.substring(0, email.indexOf('@')));
        List<Cookie> session = new SharedPrefsCookiePersistor(BaseApplication.getContext()).loadAll();
        click(R.id.my_btn_setting);
        waitFor(SettingActivity.class);
        click(R.id.setting_layout_log_out);

        waitFor(MainActivity.class);
        assertTrue(Device.waitFor(() -> Device.top().findViewById(R.id.my_layout_not_login).isShown(), 5000));
        assertNull(BaseApplication.getUserInfo());
        click(R.id.main_but_layout_current);
        waitText("Please log in first");        // the tips of the masters followed
        click(R.id.main_but_layout_expert);
        waitText("Please log in first");        // the masters followed

        new SharedPrefsCookiePersistor(BaseApplication.getContext()).saveAll(session);
        restart();
        assertEquals(401, assertThrows(HttpException.class,         // the old session cookie is void
                () -> BaseRetrofit.getRetrofit().getUserInfo().blockingFirst()).code());
        click(R.id.main_but_layout_my);
        assertTrue(Device.waitFor(() -> Device.top().findViewById(R.id.my_layout_not_login).isShown(), 15000));
        assertNull(BaseApplication.getUserInfo());
        click(R.id.my_btn_setting);                // logged out, the screen offers no logout
        waitFor(SettingActivity.class);
        assertFalse(Device.top().findViewById(R.id.setting_layout_log_out).isShown());
    }
}
