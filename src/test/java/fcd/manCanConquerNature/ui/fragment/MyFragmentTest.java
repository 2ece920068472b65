/*
 * Runs the My tab against the server through the host's Device, using accounts from newEmail and
 * signedUpUser so each test starts from a fresh user. The tests check the coin balance and the
 * daily sign-in, and the first-free dialog at start. They also check that Twitter login reaches
 * the same account twice, that rate us sends its intent outside the app, and which entries ask for
 * a login. coins() reads the balance text from the top activity, and viewNow() finds the
 * first-free dialog's button among Robolectric's shown dialogs. openMyTabLoggedOut() launches the
 * app and waits for the not-logged-in layout.
 */
package fcd.manCanConquerNature.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import fcd.manCanConquerNature.AppTest;
import fcd.manCanConquerNature.R;
import fcd.manCanConquerNature.Screen;
import fcd.manCanConquerNature.base.BaseApplication;
import fcd.manCanConquerNature.base.ResourceUtils;
import fcd.manCanConquerNature.model.BaseRetrofit;
import fcd.manCanConquerNature.ui.activity.LoginActivity;
import fcd.manCanConquerNature.ui.activity.MainActivity;
import fcd.manCanConquerNature.ui.activity.SettingActivity;
import fcd.manCanConquerNature.ui.dialog.DialogFirstFreeDialog;

import host.Device;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * The My tab: the user, the daily sign-in, Twitter login, the first-free dialog at start, rate us and its login
 * checks.
 */
public class MyFragmentTest extends AppTest {
    @Test
    public void myTabShowsTheUserAndTheDailySignInPaysOnceADay() {
        String email = newEmail();
        signedUpUser(email);
        launch();
        click(R.id.main_but_layout_my);
        waitText(email.substring(0, email.indexOf('@')));
        // A new account starts with 50 coins and one sign-in adds 10, so both the success title
        // and the balance read 60.
        assertEquals("50", coins());
        assertTrue(Device.top().findViewById(R.id.my_btn_edit_user).isShown());   // an email on record
        click(R.id.my_layout_sign);
        waitText(ResourceUtils.hcString(R.string.sign_in_success_title, 60));
        waitText("+10 coins");
        assertEquals("60", coins());

        // A second sign-in on the same day must fail, and the balance read straight from the API
        // must stay at 60.
        click(R.id.my_layout_sign);
        waitText(string(R.string.sign_in_failure_title));
        waitText("You have already signed in today");
        assertEquals(60, (int) BaseRetrofit.getRetrofit().getUserInfo().blockingFirst().getData().getCoin());
    }

    @Test
    public void firstFreeDialogGreetsALoggedOutOrNewUserOnly() {
        launch();
        // While logged out, the dialog's button leads to LoginActivity; Device.reset then closes
        // every activity and clears the outside intents, as if the process had ended.
        click(viewNow());
        waitFor(LoginActivity.class);
        Device.reset();

        signedUpUser(newEmail());
        MainActivity main = restart();
        // With a fresh signed-up user, the same button leads to the experts tab instead, which
        // shows as the FRAGMENT_TYPE_EXPERT fragment appearing.
        click(viewNow());
        assertTrue(Device.waitFor(() -> main.getSupportFragmentManager()
                .findFragmentByTag(MainActivity.FRAGMENT_TYPE_EXPERT) != null, 5000));
        BaseRetrofit.getRetrofit().buyExpertPredict(101).blockingFirst();   // the free pick is used
        click(R.id.main_but_layout_my);
        // The wait polls the app's cached user until isFirst reads 0, since the dialog at the next
        // start depends on that value.
        Device.waitFor(() -> BaseApplication.getUserInfo().getData().getIsFirst() == 0, 15000);

        restart();
        // Half a second of running gives a dialog time to appear; viewNow() returns null when no
        // first-free dialog is showing.
        Device.run(500);
        assertNull(viewNow());
    }

    @Test
    public void twitterLogsInTheSameServerAccountEachTime() {
        // The system property is set to the first nine characters of a fresh email, so the Twitter
        // name differs between runs.
        System.setProperty("stub.twitter.user", newEmail().substring(0, 9));
        openMyTabLoggedOut();
        click(R.id.my_btn_login_tw);
        // The login has finished once BaseApplication holds a user, and that user's nickname is
        // then expected on screen.
        assertTrue(Device.waitFor(() -> BaseApplication.getUserInfo() != null, 15000));
        String name = BaseApplication.getUserInfo().getData().getNickname();
        waitText(name);
        assertEquals("50", coins());
        click(R.id.my_layout_sign);
        waitText(ResourceUtils.hcString(R.string.sign_in_success_title, 60));

        click(R.id.my_btn_setting);
        waitFor(SettingActivity.class);
        click(R.id.setting_layout_log_out);
        waitFor(MainActivity.class);
        Screen.waitShown(R.id.my_layout_not_login);
        click(R.id.my_btn_login_tw);
        // After logging out through settings, a second Twitter login must show the same name and
        // 60 coins, the balance the earlier sign-in left, so the same server account was reused.
        waitText(name);
        assertEquals("60", coins());
    }

    private static String coins() {
        return ((TextView) Device.top().findViewById(R.id.my_tv_coin)).getText().toString();
    }

    /** The "view now" button of the first-free dialog that shows, if one does. */
    private static View viewNow() {
        // getShownDialogs lists dialogs shown so far, closed ones too, so isShowing keeps only a
        // dialog that is still open.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof DialogFirstFreeDialog && dialog.isShowing()) {
                return dialog.findViewById(R.id.dialog_first_free_btn_view_now);
            }
        }
        return null;
    }

    private static void openMyTabLoggedOut() {
        launch();
        click(R.id.main_but_layout_my);
        Screen.waitShown(R.id.my_layout_not_login);
    }

    @Test
    public void rateUsOpensTheShareUrlOutsideTheApp() {
        openMyTabLoggedOut();
        // Device keeps intents for screens outside the app instead of starting them, so
        // MainActivity stays on top and the count taken before the click isolates the one new
        // intent.
        int before = Device.outside().size();
        click(R.id.my_layout_rate_us);
        Device.run(300);
        assertTrue(Device.top() instanceof MainActivity);
        assertEquals(before + 1, Device.outside().size());
        Intent browser = Device.outside().get(before);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(string(R.string.share_url), browser.getDataString());
    }

    @Test
    public void withoutLoginRechargeHistoriesAndBecomeMasterAskToLogIn() {
        openMyTabLoggedOut();
        // Each entry must open LoginActivity; finishing it and waiting for MainActivity returns to
        // the tab before the next entry is clicked.
        for (int entry : new int[]{R.id.my_btn_recharge, R.id.my_layout_recharge_record, R.id.my_layout_buy_record,
                R.id.my_layout_become_master}) {
            click(entry);
            waitFor(LoginActivity.class).finish();
            waitFor(MainActivity.class);
        }
    }
}
