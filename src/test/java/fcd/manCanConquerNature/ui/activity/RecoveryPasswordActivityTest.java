package fcd.manCanConquerNature.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;

import fcd.manCanConquerNature.AppTest;
import fcd.manCanConquerNature.R;
import fcd.manCanConquerNature.base.BaseApplication;
import fcd.manCanConquerNature.base.C;
import fcd.manCanConquerNature.model.BaseRetrofit;

import host.Device;

import org.junit.Test;

/** Recovering a password from the login screen, and the links the server mails. */
public class RecoveryPasswordActivityTest extends AppTest {
    /**
     * Every success case sets this password except the newcomer, who gets the shared PASSWORD.
     */
    private static final String NEW_PASSWORD = "newSecret456";

    @Test
    public void recoverySetsTheNewPasswordAndLogsIn() {
        String email = newEmail();
        registeredUser(email);
        openRecovery();
        enter(R.id.sign_up_edit_email, email);
        // The same button first asks for the mail and, once the check-email text shows, moves on
        // to setting the password.
        click(R.id.sign_up_btn_verified);
        waitText(string(R.string.check_email_dialog_title));
        click(R.id.sign_up_btn_verified);      // "I have verified"
        waitFor(SetPasswordActivity.class);
        enter(R.id.set_password_edt, NEW_PASSWORD);
        click(R.id.set_psd_btn_finish);

        waitFor(MainActivity.class);
        waitText(email.substring(0, email.indexOf('@')));
        // A fresh login that answers 200 shows the server took the new password.
        assertEquals(200, loginCode(email, NEW_PASSWORD));
    }

    @Test
    public void theMailedLinksOpenSetPassword() {
        String email = newEmail();
        registeredUser(email);
        // sendVerifyEmail is called with 2 before a resetpwd link and with 1 before the email link
        // for a new address.
        BaseRetrofit.getRetrofit().sendVerifyEmail(email, 2).blockingFirst();
        BaseApplication.getSpUtil().putBoolean(C.IS_FIRST_START_KEY, false); // the guide pages were seen
        // The URI is built the way the mailed link would be, with the code that mailedCode returns
        // for this address.
        Device.start(new Intent(Intent.ACTION_VIEW, Uri.parse("fcd://resetpwd?email=" + email + "&code=" + mailedCode(email))));
        waitFor(SetPasswordActivity.class);
        enter(R.id.set_password_edt, NEW_PASSWORD);
        click(R.id.set_psd_btn_finish);
        waitFor(MainActivity.class);
        waitText(email.substring(0, email.indexOf('@')));
        assertEquals(200, loginCode(email, NEW_PASSWORD));
        // Clears the running screens so the second link starts the app afresh.
        Device.reset();

        String newcomer = newEmail();
        // The newcomer has no account yet, so setting a password through this link must leave them
        // logged in, as the stored email below shows.
        BaseRetrofit.getRetrofit().sendVerifyEmail(newcomer, 1).blockingFirst();
        Device.start(new Intent(Intent.ACTION_VIEW, Uri.parse("fcd://email?email=" + newcomer + "&code=" + mailedCode(newcomer))));
        waitFor(SetPasswordActivity.class);
        enter(R.id.set_password_edt, PASSWORD);
        click(R.id.set_psd_btn_finish);
        waitFor(MainActivity.class);
        waitText(newcomer.substring(0, newcomer.indexOf('@')));
        assertEquals(newcomer, BaseApplication.getUserInfo().getData().getEmail());
    }

    @Test
    public void mistakesShowTheirMessages() {
        openRecovery();
        enter(R.id.sign_up_edit_email, newEmail());            // 911: no such account
        click(R.id.sign_up_btn_verified);
        waitText(string(R.string.recovery_pass_failure_title));
        // Clears the screens before the link part of the test.
        Device.reset();

        String email = newEmail();
        registeredUser(email);
        BaseRetrofit.getRetrofit().sendVerifyEmail(email, 2).blockingFirst();
        BaseApplication.getSpUtil().putBoolean(C.IS_FIRST_START_KEY, false); // the guide pages were seen
        // The code in this link does not match the mailed one, so the finish step must fail.
        Device.start(new Intent(Intent.ACTION_VIEW, Uri.parse("fcd://resetpwd?email=" + email + "&code=000000x")));
        waitFor(SetPasswordActivity.class);
        enter(R.id.set_password_edt, NEW_PASSWORD);
        click(R.id.set_psd_btn_finish);                          // a wrong code
        // A wrong code keeps the set-password screen with its caveat text and shows the server's
        // message as a toast.
        waitText(string(R.string.set_pass_caveat));
        waitToast("The verification code is wrong or has expired");
    }

    private static void openRecovery() {
        // Recovery is reached through the login screen's forgot-password button.
        launch();
        click(R.id.main_but_layout_my);
        click(R.id.my_btn_login_email);
        waitFor(LoginActivity.class);
        click(R.id.login_btn_forget_password);
        waitFor(RecoveryPasswordActivity.class);
    }
}
