/*
 * Finds the football page's list under the tips tab and then makes the server unreachable by
 * pointing BaseRetrofit at port 1 on localhost. A refresh must then toast an error and keep the
 * list and its row count. Next it scrolls to the last row and waits for the load-more failure
 * text. It restores the server and taps the footer, and the next page comes back empty with the
 * no-data text. serverReachable runs before each test, and again mid-test to undo the bad URL.
 */
package fcd.manCanConquerNature.ui.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import fcd.manCanConquerNature.AppTest;
import fcd.manCanConquerNature.R;
import fcd.manCanConquerNature.model.BaseRetrofit;
import fcd.manCanConquerNature.ui.activity.MainActivity;

import host.Device;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The football tips list: its footer pages on, fails, retries and ends; a failed refresh keeps the list. */
public class BaseLoadMoreRecyclerAdapterTest extends AppTest {
    @Before
    public void serverReachable() {
        // Resetting before each test keeps a bad URL left by an earlier test from breaking this
        // one.
        BaseRetrofit.setBaseUrl(string(R.string.host_url));
    }

    @Test
    public void footerRetriesAFailedPageAndEndsOnAnEmptyOne() {
        MainActivity main = launch();
        click(R.id.main_but_layout_current);
        Fragment tips = main.getSupportFragmentManager().findFragmentByTag(MainActivity.FRAGMENT_TYPE_CURRENT);
        // The second child fragment is the football page, and its root view must be a
        // SmartRefreshLayout or the cast throws.
        SmartRefreshLayout football = (SmartRefreshLayout) tips.getChildFragmentManager().getFragments().get(1).getView();
        assertTrue(Device.waitFor(() -> list(football) != null, 15000));
        RecyclerView list = list(football);
        // The count includes the footer row, which is the last adapter position.
        int rows = list.getAdapter().getItemCount();

        BaseRetrofit.setBaseUrl("http://127.0.0.1:1/"); // the server can't be reached
        // The toast count is taken before the refresh so that only a new toast ends the wait.
        int toasts = ShadowToast.shownToastCount();
        football.autoRefresh();
        assertTrue(Device.waitFor(() -> ShadowToast.shownToastCount() > toasts, 15000)); // the error
        assertTrue(list.isShown()); // a failed refresh keeps the list
        assertEquals(rows, list.getAdapter().getItemCount());

        // Scrolling to rows - 1 brings the footer into view, which asks for the next page while
        // the server is still unreachable.
        list.scrollToPosition(rows - 1);
        assertTrue(Device.waitFor(() -> footer(list).equals(string(R.string.load_more_failure_tips)), 15000));
        serverReachable();
        // Tapping the failed footer retries the page, now against the reachable server.
        click(list.findViewHolderForAdapterPosition(rows - 1).itemView);
        assertTrue(Device.waitFor(() -> footer(list).equals(string(R.string.load_more_no_data_tips)), 15000));
    }

    /**
     * Searches depth first and returns the first RecyclerView whose adapter is a
     * BaseLoadMoreRecyclerAdapter. It returns null when none is found yet, which the caller's wait
     * polls on. The loop condition's instanceof test skips the loop for views that are not groups.
     */
    private static RecyclerView list(View view) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof BaseLoadMoreRecyclerAdapter) {
            return (RecyclerView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = list(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static String footer(RecyclerView list) {
        // Returns "" when the last position is not bound or is not a LoadMoreViewHolder, so waits
        // keep polling instead of failing on a cast.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1);
        return holder instanceof BaseLoadMoreRecyclerAdapter.LoadMoreViewHolder ? ((TextView) holder.itemView).getText().toString() : "";
    }
}
