/*
 * Tests the experts tab, a ViewPager with two child pages: page 0 lists the followed experts and
 * page 1 lists all experts. page() finds a page's view through the ACTION_TAG argument its
 * fragment carries, and row() finds a list row by a text it shows, reusing texts from
 * CurrentBetFragmentTest. The first test checks the logged-out state, then creates an account that
 * follows one expert through the API. It logs in through the followed page's retry button and
 * checks both lists and the expert pages they open. The second starts a refresh that gets 401
 * while logged out and another against an unreachable server, inside assertNoCrashAfterLeaving.
 */
package fcd.manCanConquerNature.ui.fragment;

import static fcd.manCanConquerNature.ui.fragment.CurrentBetFragmentTest.texts;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import fcd.manCanConquerNature.AppTest;
import fcd.manCanConquerNature.R;
import fcd.manCanConquerNature.model.BaseRetrofit;
import fcd.manCanConquerNature.ui.activity.ExpertInfoActivity;
import fcd.manCanConquerNature.ui.activity.LoginActivity;
import fcd.manCanConquerNature.ui.activity.MainActivity;

import host.Device;

import java.util.Arrays;

import org.junit.Test;

/** Masters: all experts and the followed ones, paged, each opening the expert's page. */
public class MastersFragmentTest extends AppTest {
    @Test
    public void allAndFollowedExpertsOpenTheirPages() {
        MainActivity main = launch();
        click(R.id.main_but_layout_expert);
        ViewPager pager = main.findViewById(R.id.current_bet_view_pager);
        View followed = page(main, 0);
        View all = page(main, 1);
        // Logged out, the followed page asks to log in and the page of all experts comes forward.
        assertTrue(Device.waitFor(() -> pager.getCurrentItem() == 1 && texts(followed).contains(
                "Please log in first\nLog in and your first prediction is free"), 15000));
        // The footer text "No more data" must appear with the four names, so the list of all
        // experts has been loaded to its end.
        assertTrue(Device.waitFor(() -> texts(all).containsAll(Arrays.asList("Ace Tipster", "Bella Goals",
                "Carl Hoops", "Dana Newcomer", "No more data")), 15000));
        String email = newEmail();                         // an account that follows Bella
        signedUpUser(email);
        // blockingFirst waits for the follow to finish before the app logs in, so the followed
        // list the app loads afterwards already holds it.
        BaseRetrofit.getRetrofit().followed(2, "add").blockingFirst();
        // While logged out, the retry button of the followed page's error view leads to
        // LoginActivity.
        click(followed.findViewById(R.id.include_error_btn_retry));
        LoginActivity login = waitFor(LoginActivity.class);
        ((EditText) login.findViewById(R.id.login_edt_email)).setText(email);
        ((EditText) login.findViewById(R.id.login_edt_password)).setText(PASSWORD);
        click(R.id.login_btn_login);
        waitFor(MainActivity.class);
        // Bella and the end marker must show but Ace Tipster must not, so the page lists only
        // followed experts and not all of them.
        assertTrue(Device.waitFor(() -> texts(followed).containsAll(Arrays.asList("Bella Goals", "No more data"))
                && !texts(followed).contains("Ace Tipster"), 15000));
        click(row(followed, "Bella Goals"));
        waitFor(ExpertInfoActivity.class);
        waitText("6 of last 10 won");
        back();
        // After back(), a row of the page of all experts must still open its expert's page, and
        // the page must show that expert's own record.
        click(row(all, "Carl Hoops"));
        waitFor(ExpertInfoActivity.class);
        waitText("8 of last 10 won");
    }

    @Test
    public void failuresThatComeAfterTheAppClosesDoNotCrashIt() {
        assertNoCrashAfterLeaving(() -> {
            MainActivity main = launch();
            click(R.id.main_but_layout_expert);
            View followed = page(main, 0);
            View all = page(main, 1);
            assertTrue(Device.waitFor(() -> texts(all).contains("Ace Tipster") && texts(followed).contains(
                    "Please log in first\nLog in and your first prediction is free"), 15000));
            ((SmartRefreshLayout) followed.findViewById(R.id.home_pull_refresh)).autoRefresh();   // logged out: 401
            BaseRetrofit.setBaseUrl("http://127.0.0.1:1/");    // the server can't be reached
            ((SmartRefreshLayout) all.findViewById(R.id.home_pull_refresh)).autoRefresh();
        });
    }

    static View page(MainActivity main, int tag) {
        // The expert fragment is looked up by its tag, so the tab must have been opened first; the
        // tests click main_but_layout_expert before calling this.
        for (Fragment f : main.getSupportFragmentManager().findFragmentByTag("FRAGMENT_TYPE_EXPERT")
                .getChildFragmentManager().getFragments()) {
            if (f.getArguments().getInt(MastersChildFragment.ACTION_TAG) == tag) {
                return f.getView();
            }
        }
        throw new AssertionError("no page " + tag);
    }

    /** The row of the page's list that shows this text. */
    static View row(View page, String text) {
        RecyclerView list = page.findViewById(R.id.expert_rv);
        // Only rows attached to the RecyclerView are searched, so a row scrolled off screen is not
        // found; the error message lists what the list does show.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text + " in " + texts(list));
    }

    static void back() {
        // finish() only marks the activity; the looper steps in waitFor destroy it and bring
        // MainActivity back on top.
        Device.top().finish();
        Device.waitFor(() -> Device.top() instanceof MainActivity, 5000);
    }
}
