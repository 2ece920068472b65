/*
 * Logs in through the UI by email and by Facebook. It checks the result on the My tab's label and
 * in the application's stored user info, and checks that both survive a restart. The failure test
 * reuses one LoginActivity for every attempt, because each error leaves that screen on top. logIn
 * waits for the screen, fills both fields, taps login and returns the screen so callers can
 * compare identities.
 */
package fcd.manCanConquerNature.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import fcd.manCanConquerNature.AppTest;
import fcd.manCanConquerNature.R;
import fcd.manCanConquerNature.base.BaseApplication;
import fcd.manCanConquerNature.base.C;
import fcd.manCanConquerNature.base.ResourceUtils;

import host.Device;

import org.junit.Test;

/** Logging in with email and password from the My tab. */
public class LoginActivityTest extends AppTest {
    @Test
    public void emailLoginShowsTheUserOnTheMyTabAndSurvivesARestart() {
        String email = newEmail();
        registeredUser(email);
        launch();
        click(R.id.main_but_layout_my);
        click(R.id.my_btn_login_email);
        logIn(email, PASSWORD);
        waitFor(MainActivity.class);
        String name = email.substring(0, email.indexOf('@'));
        waitText(name);
        assertEquals(email, BaseApplication.getUserInfo().getData().getEmail());
        assertEquals("", BaseApplication.getSpUtil().getString(C.SAVE_LAST_LOGIN_PASSWORD, ""));  // kept nowhere

        // restart() must bring the logged-in state back: the stored email is read again before any
        // tap.
        restart();
        assertEquals(email, BaseApplication.getUserInfo().getData().getEmail());
        click(R.id.main_but_layout_my);
        waitText(name);
    }

    @Test
    public void facebookLoginFromThisScreenAndFromTheMyTab() {
        // The first nine characters of a fresh email give a Facebook user unique to this run,
        // which the My tab shows with an "FB" prefix.
        String fbUser = newEmail().substring(0, 9);
        // The Facebook button is expected to sign in as the user named in this system property.
        System.setProperty("stub.facebook.user", fbUser);
        launch();
        click(R.id.main_but_layout_my);
        click(R.id.my_btn_login_email);
        waitFor(LoginActivity.class);
        click(R.id.login_btn_facebook);
        waitFor(MainActivity.class);
        waitText("FB" + fbUser);

        click(R.id.my_btn_setting);
        waitFor(SettingActivity.class);
        // Logging out from settings returns to the My tab with its login buttons, so the second
        // Facebook login starts from there.
        click(R.id.setting_layout_log_out);
        waitFor(MainActivity.class);
        click(R.id.my_btn_login_fb);
        waitText("FB" + fbUser);
        click(R.id.my_layout_sign);          // the tab is no longer busy with the login
        waitText(ResourceUtils.hcString(R.string.sign_in_success_title, 60));
    }

    @Test
    public void mistakesShowWhatTheServerSaid() {
        String email = newEmail();
        registeredUser(email);
        launch();
        click(R.id.main_but_layout_my);
        click(R.id.my_btn_login_email);
        LoginActivity login = logIn(email, "");      // an empty field: nothing is sent
        // Half a second gives a request the chance to run; the login screen still on top means the
        // empty password was refused before anything was sent.
        Device.run(500);
        assertSame(login, Device.top());

        logIn(email, "wrong-pass");                    // 908
        waitText(string(R.string.psd_error_title));
        logIn(newEmail(), PASSWORD);                   // 904
        waitText(string(R.string.no_such_account_title));
        logIn("not-an-email", PASSWORD);               // 903
        // Unlike the two server errors above, which show as text, the malformed email leaves the
        // same screen and gets a toast.
        assertSame(login, Device.top());
        waitToast("Please enter a valid email");
    }

    private static LoginActivity logIn(String email, String password) {
        // Waits for the screen instead of opening it, so each call reuses the login screen already
        // on top.
        LoginActivity login = waitFor(LoginActivity.class);
        enter(R.id.login_edt_email, email);
        enter(R.id.login_edt_password, password);
        click(R.id.login_btn_login);
        return login;
    }
}
