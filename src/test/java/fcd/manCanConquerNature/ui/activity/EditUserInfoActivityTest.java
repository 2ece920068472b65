/*
 * Drives the profile screen through the UI and checks each change both on screen and against the
 * server through the API client, then walks through the input checks of the rename and password
 * screens. Both tests start from a freshly signed-up account. openProfile is the shared entry
 * point, and it relaunches the main screen only when that screen is not already on top, so it can
 * be called again once a screen has returned to MainActivity.
 */
package fcd.manCanConquerNature.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;

import fcd.manCanConquerNature.AppTest;
import fcd.manCanConquerNature.R;
import fcd.manCanConquerNature.model.BaseRetrofit;

import host.Device;

import org.junit.Test;

/** The profile screen from the My tab: changing the nickname and the password. */
public class EditUserInfoActivityTest extends AppTest {
    @Test
    public void profileChangesTheNicknameAndThePassword() {
        String email = newEmail();
        signedUpUser(email);
        openProfile();
        waitText(email);
        click(R.id.edit_user_info_layout_name);
        waitFor(ChangeUsernameActivity.class);
        enter(R.id.edt, "Lucky Star");
        click(R.id.change_username_btn);
        waitFor(MainActivity.class);
        waitText("Lucky Star");
        // The rename is also confirmed on the server: the user info is fetched again with a
        // blocking call instead of relying only on the label that waitText just found.
        assertEquals("Lucky Star", BaseRetrofit.getRetrofit().getUserInfo().blockingFirst().getData().getNickname());

        // The rename returned to MainActivity, so openProfile skips the relaunch here and only
        // taps through the My tab again.
        openProfile();
        waitText("Lucky Star");
        click(R.id.edit_user_info_layout_change_pwd);
        waitFor(ChangePasswordActivity.class);
        enter(R.id.edt_current_pwd, PASSWORD);
        enter(R.id.edt_new_pwd, "newSecret456");
        click(R.id.btn_submit);
        waitFor(MainActivity.class);
        // The success toast after a password change is expected to carry the same string resource
        // as the nickname change's success title.
        assertEquals(string(R.string.edit_change_username_success_title), toastText());
        // A login with the new password that answers 200 shows the change reached the server.
        assertEquals(200, loginCode(email, "newSecret456"));
    }

    @Test
    public void mistakesShowTheirMessages() {
        signedUpUser(newEmail());
        openProfile();
        click(R.id.edit_user_info_layout_name);
        Activity rename = waitFor(ChangeUsernameActivity.class);
        enter(R.id.edt, "");                     // empty: nothing is sent
        click(R.id.change_username_btn);
        // Half a second of device time gives any request a chance to run; the rename screen still
        // on top shows the empty name was refused before anything was sent.
        Device.run(500);
        assertSame(rename, Device.top());
        // Blank spaces, unlike the empty field, get past that first check and come back with the
        // length message as a toast.
        enter(R.id.edt, "   ");
        click(R.id.change_username_btn);
        waitToast("The nickname must have 1 to 20 characters");
        // Finishing the rename screen by hand returns to MainActivity, which openProfile then
        // reuses.
        rename.finish();
        waitFor(MainActivity.class);
        openProfile();
        click(R.id.edit_user_info_layout_change_pwd);
        Activity change = waitFor(ChangePasswordActivity.class);
        enter(R.id.edt_current_pwd, "not-my-password");
        enter(R.id.edt_new_pwd, "newSecret456");
        click(R.id.btn_submit);
        // A wrong current password is reported as text on the screen, while the short new password
        // below gets a toast.
        waitText(string(R.string.edit_change_pwd_current_error));
        enter(R.id.edt_current_pwd, PASSWORD);
        enter(R.id.edt_new_pwd, "123");          // too short
        click(R.id.btn_submit);
        waitToast("The password must have at least 6 characters");
        // Neither failed submit closed the password screen.
        assertSame(change, Device.top());
    }

    private static void openProfile() {
        // Checks the top activity first so that a test already back on MainActivity does not
        // launch a second one.
        if (!(Device.top() instanceof MainActivity)) {
            launch();
        }
        click(R.id.main_but_layout_my);
        click(R.id.my_btn_edit_user);
        waitFor(EditUserInfoActivity.class);
    }
}
