package fcd.manCanConquerNature.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import fcd.manCanConquerNature.AppTest;
import fcd.manCanConquerNature.R;
import fcd.manCanConquerNature.Screen;
import fcd.manCanConquerNature.ui.activity.LoginActivity;
import fcd.manCanConquerNature.ui.activity.MainActivity;

import host.Device;

import org.junit.Test;

/** Entries of the My tab. */
public class MyFragmentTest extends AppTest {
    private static void openMyTabLoggedOut() {
        launch();
        click(R.id.main_but_layout_my);
        Screen.waitShown(R.id.my_layout_not_login);
    }

    @Test
    public void rateUsOpensTheShareUrlOutsideTheApp() {
        openMyTabLoggedOut();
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
        for (int entry : new int[]{R.id.my_btn_recharge, R.id.my_layout_recharge_record, R.id.my_layout_buy_record,
                R.id.my_layout_become_master}) {
            click(entry);
            waitFor(LoginActivity.class).finish();
            waitFor(MainActivity.class);
        }
    }
}
