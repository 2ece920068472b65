/*
 * Drives email sign-up from the login screen against the test server. The first test enters a
 * fresh email, requests the code, runs mailedCode and sets a password. It then checks that both
 * the app's stored user and a direct server call report that email. The second test shows the
 * messages for a malformed address, a registered address and a too-short password, and then a
 * valid password signs up and can log in. openSignUp is the shared path from launch to
 * SignUpAccountActivity.
 */
package fcd.manCanConquerNature.ui.activity;

import static org.junit.Assert.assertEquals;

import fcd.manCanConquerNature.AppTest;
import fcd.manCanConquerNature.R;
import fcd.manCanConquerNature.base.BaseApplication;
import fcd.manCanConquerNature.model.BaseRetrofit;

import org.junit.Test;

/** Signing up with email from the login screen. */
public class SignUpAccountActivityTest extends AppTest {
    @Test
    public void signUpMailsACodeRegistersAndLogsIn() {
        String email = newEmail();
        openSignUp();
        enter(R.id.sign_up_edit_email, email);
        // The first tap on this button asks for the code, and the check-email dialog title
        // confirms it.
        click(R.id.sign_up_btn_verified);
        waitText(string(R.string.check_email_dialog_title));
        mailedCode(email);
        click(R.id.sign_up_btn_verified);      // "I have verified"
        waitFor(SetPasswordActivity.class);
        enter(R.id.set_password_edt, PASSWORD);
        click(R.id.set_psd_btn_finish);

        waitFor(MainActivity.class);
        waitText(email.substring(0, email.indexOf('@')));
        assertEquals(email, BaseApplication.getUserInfo().getData().getEmail());
        // Asking the server directly keeps a stale local user from passing the test.
        assertEquals(email, BaseRetrofit.getRetrofit().getUserInfo().blockingFirst().getData().getEmail());
    }

    @Test
    public void mistakesShowTheirMessages() {
        String taken = newEmail();
        registeredUser(taken);
        openSignUp();
        enter(R.id.sign_up_edit_email, "not-an-email");          // 903
        click(R.id.sign_up_btn_verified);
        waitText(string(R.string.sign_up_invalid_email_tips));
        enter(R.id.sign_up_edit_email, taken);                   // 909
        click(R.id.sign_up_btn_verified);
        waitText(string(R.string.sign_up_registered_title));

        String email = newEmail();
        enter(R.id.sign_up_edit_email, email);
        click(R.id.sign_up_btn_verified);
        waitText(string(R.string.check_email_dialog_title));
        // Here the second tap comes without mailedCode having run, and SetPasswordActivity still
        // opens.
        click(R.id.sign_up_btn_verified);
        waitFor(SetPasswordActivity.class);
        enter(R.id.set_password_edt, "123");                    // too short
        click(R.id.set_psd_btn_finish);
        // A short password brings both the caveat text on the screen and a toast.
        waitText(string(R.string.set_pass_caveat));
        waitToast("The password must have at least 6 characters");
        enter(R.id.set_password_edt, PASSWORD);                 // a good one then signs up
        click(R.id.set_psd_btn_finish);
        waitFor(MainActivity.class);
        assertEquals(email, BaseApplication.getUserInfo().getData().getEmail());
        // A 200 from loginCode shows the account exists on the server with PASSWORD.
        assertEquals(200, loginCode(email, PASSWORD));
    }

    /**
     * Expects a logged-out app, since the My tab must offer the email login button.
     */
    private static void openSignUp() {
        launch();
        click(R.id.main_but_layout_my);
        click(R.id.my_btn_login_email);
        waitFor(LoginActivity.class);
        click(R.id.login_btn_sign_up);
        waitFor(SignUpAccountActivity.class);
    }
}
