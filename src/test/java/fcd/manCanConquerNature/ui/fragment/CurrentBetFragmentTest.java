/*
 * Tests the current-bets tab, whose child fragments are told apart by their ACTION_TAG argument: 0
 * is the followed page, 1 soccer and 2 basketball. Each test waits until a page's list shows an
 * exact sequence of item ids, while tapping play-type chips, pulling to refresh, paging to the
 * end, and cutting the server off and back. The static helpers share one view walk. views flattens
 * the tree depth first, texts and chip search it for shown TextViews, list takes a fixed child
 * position in a page, and ids reads the page's adapter while skipping the footer.
 */
package fcd.manCanConquerNature.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import fcd.manCanConquerNature.AppTest;
import fcd.manCanConquerNature.R;
import fcd.manCanConquerNature.model.BaseRetrofit;
import fcd.manCanConquerNature.ui.activity.LoginActivity;
import fcd.manCanConquerNature.ui.activity.MainActivity;
import fcd.manCanConquerNature.ui.adapter.HomeHotRecommendRvAdapter;

import host.Device;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** Current bets: the soccer and basketball lists, their play-type filter, refresh and paging. */
public class CurrentBetFragmentTest extends AppTest {
    @Test
    public void soccerListFiltersRefreshesAndPagesThenBasketball() {
        MainActivity main = launch();
        click(R.id.main_but_layout_current);
        ViewPager pager = main.findViewById(R.id.current_bet_view_pager);
        // Logged out, the following page asks to log in and the soccer page comes forward.
        assertTrue(Device.waitFor(() -> pager.getCurrentItem() == 1, 15000));
        View soccer = page(main, 1);
        waitIds(soccer, 101, 102, 103, 104, 105, 106, 107, 108);
        RecyclerView list = list(soccer);
        // Scrolling to the last position asks for page 2, which is empty, so the footer's "No more
        // data" follows.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        assertTrue("page 2 is empty", Device.waitFor(() -> texts(list).contains("No more data"), 15000));

        click(chip(soccer, "All"));                        // clears every play type
        // After "All" is tapped, its selection icon must be hidden.
        assertFalse(chip(soccer, "All").findViewById(R.id.item_current_bet_selector_play_sel_icon).isShown());
        click(chip(soccer, "Handicap"));
        // With only Handicap chosen, the list must hold exactly 102 and 105, in that order.
        waitIds(soccer, 102, 105);
        assertTrue(Device.waitFor(() -> texts(list).contains("No more data"), 15000));
        // A refresh installs a new adapter, so a change of adapter object is the sign it happened.
        RecyclerView.Adapter<?> before = list.getAdapter();
        pull(soccer);
        assertTrue("refreshed", Device.waitFor(() -> list.getAdapter() != before, 15000));
        waitIds(soccer, 102, 105);

        // The basketball page is reached through the sliding tab's chip, not by swiping.
        click(chip(main.findViewById(R.id.current_bet_sliding_tab), "Basketball"));
        waitIds(page(main, 2), 109, 110, 111, 112);
    }

    @Test
    public void followedPageAsksToLogInAndFailedLoadsRetry() {
        MainActivity main = launch();
        click(R.id.main_but_layout_current);
        View followed = page(main, 0);
        // Both lines sit in one TextView, joined by a newline.
        assertTrue(Device.waitFor(() -> texts(followed).contains(
                "Please log in first\nLog in and your first prediction is free"), 15000));
        // Logged out, the retry button opens LoginActivity instead of reloading.
        click(followed.findViewById(R.id.include_error_btn_retry));
        waitFor(LoginActivity.class).finish();
        waitFor(MainActivity.class);

        View soccer = page(main, 1);
        waitIds(soccer, 101, 102, 103, 104, 105, 106, 107, 108);
        BaseRetrofit.setBaseUrl("http://127.0.0.1:1/");    // the server can't be reached
        click(chip(soccer, "Goals"));
        // An unreachable server leaves both the error text and the retry button shown.
        assertTrue(Device.waitFor(() -> texts(soccer).containsAll(Arrays.asList(
                "Network error, please try again", "Try again")), 15000));
        BaseRetrofit.setBaseUrl(string(R.string.host_url));
        click(soccer.findViewById(R.id.include_error_btn_retry));
        // The retry keeps the filter picked while offline: the list is the eight unfiltered ids
        // without 103 and 106.
        waitIds(soccer, 101, 102, 104, 105, 107, 108);

        signedUpUser(newEmail());                          // follows nobody yet
        click(chip(main.findViewById(R.id.current_bet_sliding_tab), "Following"));
        // A pull on the followed page reloads it for the newly signed-up user.
        pull(followed);
        assertTrue(Device.waitFor(() -> texts(followed).contains("No data yet"), 15000));
    }

    @Test
    public void followedPageListsTheFollowedExpertsTipsToItsEnd() {
        signedUpUser(newEmail());
        // Follows expert 1 through the API before launch, so the first load already includes that
        // expert's tips.
        BaseRetrofit.getRetrofit().followed(1, "add").blockingFirst();
        MainActivity main = launch();
        click(R.id.main_but_layout_current);
        waitIds(page(main, 0), 101, 102, 106, 111);
        Device.run(1000);                                  // the empty page after them keeps the page
        assertEquals(0, ((ViewPager) main.findViewById(R.id.current_bet_view_pager)).getCurrentItem());
        assertTrue(texts(page(main, 0)).contains(string(R.string.load_more_no_data_tips)));
    }

    /**
     * Looks the tab up by the literal "FRAGMENT_TYPE_CURRENT" and matches the ACTION_TAG argument.
     * It returns null when the fragment has no view yet, and throws AssertionError when no
     * fragment carries the tag.
     */
    public static View page(MainActivity main, int tag) {
        for (Fragment f : main.getSupportFragmentManager().findFragmentByTag("FRAGMENT_TYPE_CURRENT")
                .getChildFragmentManager().getFragments()) {
            if (f.getArguments().getInt(CurrentChildFragment.ACTION_TAG) == tag) {
                return f.getView();
            }
        }
        throw new AssertionError("no page " + tag);
    }

    public static RecyclerView list(View page) {
        // Relies on the layout: the page's last child is a ViewGroup whose first child is the
        // list, and any other layout throws ClassCastException.
        return (RecyclerView) ((ViewGroup) ((ViewGroup) page).getChildAt(((ViewGroup) page).getChildCount() - 1)).getChildAt(0);
    }

    public static List<Integer> ids(View page) {
        List<Integer> ids = new ArrayList<>();
        RecyclerView.Adapter<?> adapter = list(page).getAdapter();
        // Gives an empty list while the list is hidden or has another adapter, such as on an error
        // page, so waits keep polling.
        if (list(page).isShown() && adapter instanceof HomeHotRecommendRvAdapter) {
            // Stops one short of the count to skip the footer: with 8 tips and a footer, the count
            // is 9 and i runs from 0 to 7.
            for (int i = 0; i < adapter.getItemCount() - 1; i++) {
                ids.add(((HomeHotRecommendRvAdapter) adapter).getItem(i).getId());
            }
        }
        return ids;
    }

    public static void waitIds(View page, Integer... ids) {
        // List.equals checks order as well as members, and the failure message shows both
        // sequences.
        assertTrue("expected " + Arrays.asList(ids) + ", was " + ids(page),
                Device.waitFor(() -> ids(page).equals(Arrays.asList(ids)), 15000));
    }

    /** The tappable view around the text. */
    public static View chip(View root, String text) {
        for (View v : views(root)) {
            // contentEquals compares the whole CharSequence, so "All" does not match "All games".
            // The first shown match in depth-first order wins.
            if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) {
                // The parent is returned because the tap is handled by the chip around the text.
                return (View) v.getParent();
            }
        }
        throw new AssertionError("no " + text + " in " + texts(root));
    }

    public static List<View> views(View root) {
        List<View> all = new ArrayList<>();
        // The root comes before its children (pre-order), so texts and chip see outer views first.
        all.add(root);
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            all.addAll(views(((ViewGroup) root).getChildAt(i)));
        }
        return all;
    }

    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        for (View v : views(root)) {
            // Hidden text views are left out, so waits see only what is on screen.
            if (v instanceof TextView && v.isShown()) {
                texts.add(((TextView) v).getText().toString());
            }
        }
        return texts;
    }

    /** Drags the page down from its top, as a finger pulls to refresh. */
    public static void pull(View refresh) {
        long t = SystemClock.uptimeMillis();
        // The drag runs from y 100 to 700, 600 px down, at a fixed x of 100.
        int[] ys = {100, 200, 400, 700};
        // All events share time t. The first move repeats the down position before the finger
        // travels.
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, ys[0], 0));
        for (int y : ys) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, ys[3], 0));
        // Gives the refresh layout time to react after the release.
        Device.run(100);
    }
}
