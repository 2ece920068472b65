/*
 * Opens the three hot picks on the home tab and buys them in turn from a 50-coin account, so the
 * balance decides each outcome. The first buy, of 101, is free; 103 then costs 50 coins, which
 * leaves nothing for 102. The second test checks the logged-out path and the error page of a
 * project that does not exist, and it uses reflection to see that a pull-to-refresh replaces the
 * cut-off countdown. The text helper always reads from whichever activity is on top.
 */
package fcd.manCanConquerNature.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import fcd.manCanConquerNature.AppTest;
import fcd.manCanConquerNature.R;
import fcd.manCanConquerNature.utils.ActivityJumpUtils;

import host.Device;

import io.reactivex.disposables.Disposable;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The project detail: a locked prediction's price, buying it, too few coins, following. */
public class ProjectDetailActivityTest extends AppTest {
    @Test
    public void buyingUnlocksPredictionsUntilTheCoinsRunOut() {
        signedUpUser(newEmail());                          // 50 coins, the first prediction free
        MainActivity main = launch();
        open(main, 0);                                     // 101: 30 coins
        // The label shows the full price even though this purchase, the account's first, costs
        // nothing.
        assertEquals("30", text(R.id.project_detail_tv_price));
        assertFalse(Device.texts().contains("Northbridge FC to win"));
        buy("Pay 30 coins to see the prediction?");
        waitText("Northbridge FC to win");
        click(R.id.expert_user_btn_follow);
        assertTrue(Device.waitFor(() -> "Following".equals(text(R.id.expert_user_btn_follow)), 15000));
        back();

        // Position 2 is bought before position 1 so the 50 coins are spent exactly: 50 − 50 leaves
        // 0 for the 20-coin pick.
        open(main, 2);                                     // 103: 50 coins, all there are
        assertEquals("50", text(R.id.project_detail_tv_price));
        buy("Pay 50 coins to see the prediction?");
        waitText("Over 2.5 goals");
        back();

        open(main, 1);                                     // 102: 20 coins, too many now
        click(R.id.project_detail_layout_price);
        waitText("Not enough coins. Recharge now?");
        // The confirm button of the not-enough-coins dialog opens the recharge screen, which is
        // closed at once to come back to the detail.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_sign_in_btn_sure));
        waitFor(RechargeActivity.class).finish();
        waitFor(ProjectDetailActivity.class);
        back();
        click(R.id.main_but_layout_my);
        // A balance of 0 confirms that the first buy was free and the second was charged: 50 − 0 −
        // 50 = 0.
        assertTrue(Device.waitFor(() -> "0".equals(text(R.id.my_tv_coin)), 15000));
    }

    @Test
    public void buyingLoggedOutAsksToLogInAndAMissingProjectSaysSo() throws Exception {
        MainActivity main = launch();
        open(main, 0);
        // mCutOffTimeDisposable is private, so reflection reads the countdown subscription held
        // before the refresh.
        Field countdown = ProjectDetailActivity.class.getDeclaredField("mCutOffTimeDisposable");
        countdown.setAccessible(true);
        Disposable first = (Disposable) countdown.get(Device.top());
        ((SmartRefreshLayout) Device.top().findViewById(R.id.expert_info_pull_refresh)).autoRefresh();
        // The old countdown must be disposed once the refresh starts a new one, so two countdowns
        // never run side by side.
        assertTrue(Device.waitFor(first::isDisposed, 5000));  // the refresh's countdown takes its place
        // Logged out, tapping the price opens the login screen instead of a buy dialog.
        click(R.id.project_detail_layout_price);
        waitFor(LoginActivity.class);
        waitText("Your first prediction is free");

        Device.top().finish();
        waitFor(ProjectDetailActivity.class).finish();
        waitFor(MainActivity.class);
        // Id 999 names no project on the server, so the detail opens on its not-found text.
        ActivityJumpUtils.jump(main, 3, 999, null);        // as a banner or an ad names a project
        waitFor(ProjectDetailActivity.class);
        waitText("Project not found");
    }

    private static void open(MainActivity main, int hotPick) {
        RecyclerView hot = main.findViewById(R.id.home_rv_hot);
        // Waits for all three hot picks to be laid out so that the position passed in maps to the
        // expected project.
        assertTrue(Device.waitFor(() -> hot.getChildCount() == 3, 15000));
        click(hot.getChildAt(hotPick));
        waitFor(ProjectDetailActivity.class);
        // A non-empty price shows the detail has loaded, so callers can read it right away.
        assertTrue(Device.waitFor(() -> text(R.id.project_detail_tv_price).length() > 0, 15000));
    }

    private static void buy(String question) {
        click(R.id.project_detail_layout_price);
        waitText(question);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_yes));
        waitText("Payment successful");
    }

    private static String text(int id) {
        // Reads from the top activity, so the given view must belong to the screen on top at the
        // time of the call.
        return ((TextView) Device.top().findViewById(id)).getText().toString();
    }

    private static void back() {
        Device.top().finish();
        waitFor(MainActivity.class);
    }
}
