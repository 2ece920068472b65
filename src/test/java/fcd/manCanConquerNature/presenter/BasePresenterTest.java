/*
 * Checks the state layout of list screens. The first test opens the experts tab without logging in
 * and finds a login hint and a login button on the first child page. The second test signs up,
 * points requests at a closed port to get the error state, then points them back and retries into
 * the empty state, whose button closes the screen. Each test starts with the base URL reset.
 */
package fcd.manCanConquerNature.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import fcd.manCanConquerNature.AppTest;
import fcd.manCanConquerNature.R;
import fcd.manCanConquerNature.model.BaseRetrofit;
import fcd.manCanConquerNature.ui.activity.BuyRecordActivity;
import fcd.manCanConquerNature.ui.activity.LoginActivity;
import fcd.manCanConquerNature.ui.activity.MainActivity;
import fcd.manCanConquerNature.ui.fragment.MastersFragment;

import host.Device;

import org.junit.Before;
import org.junit.Test;

/** The request states a list screen shows: not logged in, error with retry, loading, empty. */
public class BasePresenterTest extends AppTest {
    /** A new client for this test's app (the static one keeps the cookies of an earlier test). */
    @Before
    public void serverReachable() {
        // Also called again inside the second test to make the server reachable before the retry.
        BaseRetrofit.setBaseUrl(string(R.string.host_url));
    }

    @Test
    public void followedMastersWithoutLoginAskToLogInAndShowAll() {
        MainActivity main = launch();
        click(R.id.main_but_layout_expert);
        waitText(string(R.string.first_free_tips));
        Fragment masters = main.getSupportFragmentManager().findFragmentByTag(MainActivity.FRAGMENT_TYPE_EXPERT);
        // The pager opens on the all-masters page, not the first page.
        assertEquals(MastersFragment.MASTERS_TAG_ALL,
                ((ViewPager) masters.getView().findViewById(R.id.current_bet_view_pager)).getCurrentItem());
        // The first child fragment is the page whose login state is checked.
        View following = masters.getChildFragmentManager().getFragments().get(0).getView();
        // The hint joins a login prompt and first_free_tips with a line break.
        assertEquals("Please log in first\n" + string(R.string.first_free_tips),
                ((TextView) following.findViewById(R.id.include_empty_tv_hint)).getText().toString());
        TextView button = following.findViewById(R.id.include_error_btn_retry);
        // Without login, the retry button offers go_login instead of a retry.
        assertEquals(string(R.string.go_login), button.getText().toString());
        click(button);
        waitFor(LoginActivity.class);
    }

    @Test
    public void failedLoadOffersRetryThatReloadsIntoTheEmptyState() {
        signedUpUser(newEmail());
        MainActivity main = launch();
        click(R.id.main_but_layout_my);
        // The result is not asserted; it only waits until the buy record row shows.
        Device.waitFor(() -> main.findViewById(R.id.my_layout_buy_record).isShown(), 15000);
        // Port 1 on the loopback address refuses the connection, so the list request fails.
        BaseRetrofit.setBaseUrl("http://127.0.0.1:1/"); // the server can't be reached
        click(R.id.my_layout_buy_record);
        BuyRecordActivity screen = waitFor(BuyRecordActivity.class);
        waitText(string(R.string.network_err_tips));
        TextView button = screen.findViewById(R.id.include_error_btn_retry);
        assertEquals(string(R.string.btn_try_again), button.getText().toString());

        serverReachable();
        // Right after the click, before any answer is awaited, both the state layout and the list
        // are hidden while loading.
        button.performClick();
        assertFalse(screen.findViewById(R.id.include_state_layout).isShown()); // loading
        assertFalse(screen.findViewById(R.id.buy_record_rv).isShown());
        waitText(string(R.string.no_data));
        TextView empty = screen.findViewById(R.id.include_empty_btn_retry);
        assertEquals(string(R.string.go_check_it_out), empty.getText().toString());
        // In the empty state, the button finishes the screen even though an error came first.
        click(empty); // the screen's own job for it, after the error too
        assertTrue(screen.isFinishing());
    }
}
