/*
 * Each test signs up a new user and opens the apply screen from the My tab. A filled introduction
 * is sent and ends in a success toast and the main screen. An empty one is not sent.
 */
package fcd.manCanConquerNature.ui.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import fcd.manCanConquerNature.AppTest;
import fcd.manCanConquerNature.R;
import fcd.manCanConquerNature.Screen;

import host.Device;

import org.junit.Test;

/** Applying to become a master from the My tab. */
public class BecomeMasterActivityTest extends AppTest {
    private static BecomeMasterActivity open() {
        signedUpUser(newEmail());
        launch();
        click(R.id.main_but_layout_my);
        Screen.waitShown(R.id.my_layout_become_master);
        click(R.id.my_layout_become_master);
        // Returns the apply screen once it is on top.
        return waitFor(BecomeMasterActivity.class);
    }

    @Test
    public void theApplicationIsSentAndAnswered() {
        BecomeMasterActivity apply = open();
        ((EditText) apply.findViewById(R.id.become_master_edt_introduction)).setText("Ten years of league tips");
        click(R.id.become_master_btn_submit);
        Screen.waitToast(string(R.string.become_master_success));
        waitFor(MainActivity.class);
    }

    @Test
    public void anEmptyIntroductionIsNotSent() {
        BecomeMasterActivity apply = open();
        click(R.id.become_master_btn_submit);
        // Gives a request one second to start, if the submit sent any.
        Device.run(1000);
        // No loading view shows, and the apply screen stays on top.
        assertFalse(apply.findViewById(R.id.include_progress_loading).isShown());
        assertTrue(Device.top() == apply);
    }
}
