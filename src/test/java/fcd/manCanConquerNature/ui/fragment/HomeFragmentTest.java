/*
 * Drives the home tab through the host's Device: each test launches MainActivity and waits for
 * "Ace Tipster", the sign that the home data has loaded, before it touches any list. It then
 * clicks banners and rows and checks which activity comes up and what that activity shows. Each
 * detour ends with back(), so MainActivity is on top again before the next view lookup on main.
 * The second test points the network layer at an unreachable address before a pull-to-refresh, and
 * runs inside assertNoCrashAfterLeaving.
 */
package fcd.manCanConquerNature.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import fcd.manCanConquerNature.AppTest;
import fcd.manCanConquerNature.R;
import fcd.manCanConquerNature.model.BaseRetrofit;
import fcd.manCanConquerNature.ui.activity.ExpertInfoActivity;
import fcd.manCanConquerNature.ui.activity.MainActivity;
import fcd.manCanConquerNature.ui.activity.ProjectDetailActivity;
import fcd.manCanConquerNature.ui.activity.WebViewActivity;
import fcd.manCanConquerNature.views.BannerCarouselViewPager;

import host.Device;

import org.junit.Test;

/** The home tab: the banners turn and open their targets; experts, hot picks and news open theirs. */
public class HomeFragmentTest extends AppTest {
    @Test
    public void homeTabOpensWhatItShows() {
        MainActivity main = launch();
        waitText("Ace Tipster");
        BannerCarouselViewPager banners = main.findViewById(R.id.home_banner_pager);
        // Device.waitFor steps the main looper in 10 ms slices against the real clock, so the
        // carousel's own timer gets up to five seconds to move from page 0 to page 1.
        assertTrue("the carousel turns", Device.waitFor(() -> banners.getCurrentItem() == 1, 5000));
        click(banners.getChildAt(1));                     // click type 8: the in-app web page
        // The expected address is the host_url resource with the page path appended, and
        // WebViewActivity receives it as the URL_ACTION extra.
        assertEquals(string(R.string.host_url) + "static/html/service.html",
                waitFor(WebViewActivity.class).getIntent().getStringExtra("URL_ACTION"));
        back();
        click(banners.getChildAt(0));                     // click type 3: project 101
        waitFor(ProjectDetailActivity.class);
        waitText("Northbridge FC");
        back();

        // getChildAt counts only the rows the RecyclerView has laid out, so index 0 is the first
        // expert on screen.
        click(((RecyclerView) main.findViewById(R.id.home_rv_expert)).getChildAt(0));
        waitFor(ExpertInfoActivity.class);
        waitText("5 wins in a row");
        back();

        click(((RecyclerView) main.findViewById(R.id.home_rv_hot)).getChildAt(2));    // the third of three
        waitFor(ProjectDetailActivity.class);
        waitText("Riverside");
        back();

        click(((RecyclerView) main.findViewById(R.id.home_rv_news)).getChildAt(0));
        waitFor(WebViewActivity.class);
        waitText("Title race tightens");
    }

    @Test
    public void aRefreshThatFailsAfterTheAppClosesDoesNotCrashIt() {
        // The refresh starts only after the first load has shown its data, so the request that
        // fails is the pull-to-refresh one.
        assertNoCrashAfterLeaving(() -> {
            MainActivity main = launch();
            waitText("Ace Tipster");
            BaseRetrofit.setBaseUrl("http://127.0.0.1:1/");    // the server can't be reached
            ((SmartRefreshLayout) main.findViewById(R.id.home_pull_refresh)).autoRefresh();
        });
    }

    private static void back() {
        // finish() only marks the activity; Device's next looper step destroys it and resumes the
        // one below, which is why the wait is needed.
        Device.top().finish();
        Device.waitFor(() -> Device.top() instanceof MainActivity, 5000);
    }
}
