/*
 * Follows one expert, reached through the first card of the home list, and checks that the Current
 * tab's followed-tips page tracks the follow state. It also checks that buying a locked prediction
 * on the expert page unlocks its detail. back finishes whatever is on top and reselects the
 * Current tab, so each return leaves page(main, 0) ready to be read again. The page, texts and
 * waitIds helpers come from CurrentBetFragmentTest.
 */
package fcd.manCanConquerNature.ui.activity;

import static fcd.manCanConquerNature.ui.fragment.CurrentBetFragmentTest.page;
import static fcd.manCanConquerNature.ui.fragment.CurrentBetFragmentTest.texts;
import static fcd.manCanConquerNature.ui.fragment.CurrentBetFragmentTest.waitIds;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import fcd.manCanConquerNature.AppTest;
import fcd.manCanConquerNature.R;

import host.Device;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The expert page: profile and predictions, follow and unfollow, a locked prediction bought. */
public class ExpertInfoActivityTest extends AppTest {
    @Test
    public void followUnfollowAndBuyFromTheExpertPage() {
        signedUpUser(newEmail());
        MainActivity main = launch();
        click(R.id.main_but_layout_current);               // the followed tips: none yet
        openAce(main);
        waitText("5 wins in a row");
        click(R.id.expert_user_btn_follow);
        waitText("Following");
        back(main);                                        // the followed tips now list Ace's
        // After the follow, the first page of the Current tab must come to show predictions 101,
        // 102, 106 and 111.
        waitIds(page(main, 0), 101, 102, 106, 111);

        openAce(main);
        waitText("Following");
        click(R.id.expert_user_btn_follow);
        // Unfollowing turns the button label back to "Follow"; the check polls all on-screen texts
        // for up to 15 seconds.
        assertTrue(Device.waitFor(() -> Device.texts().contains("Follow"), 15000));
        // The price area inside the row starts the purchase; tapping the whole row afterwards
        // opens the detail instead.
        click(row("Northbridge FC").findViewById(R.id.item_expert_info_price_layout));
        waitText("Pay 30 coins to see the prediction?");
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_yes));
        waitText("Payment successful");
        click(row("Northbridge FC"));
        waitFor(ProjectDetailActivity.class);
        waitText("Northbridge FC to win");
        // Closing the detail returns to the expert page, which back then closes as well.
        Device.top().finish();
        waitFor(ExpertInfoActivity.class);
        back(main);
        View followed = page(main, 0);
        // With the expert unfollowed, the followed page shows its empty state even though one of
        // his predictions was bought.
        assertTrue(Device.waitFor(() -> texts(followed).contains("No data yet"), 15000));
    }

    private static void openAce(MainActivity main) {
        click(R.id.main_but_layout_home);
        // The first card of the home tab's expert list is the expert whose page these tests use.
        click(((RecyclerView) main.findViewById(R.id.home_rv_expert)).getChildAt(0));
        waitFor(ExpertInfoActivity.class);
    }

    private static View row(String text) {
        RecyclerView list = Device.top().findViewById(R.id.fragment_expert_main_lv);
        // Only rows the RecyclerView currently holds as children are searched, so a row scrolled
        // out of view is not found.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        // The failure message lists every text in the list, which shows what was there instead.
        throw new AssertionError("no row " + text + " in " + texts(list));
    }

    private static void back(MainActivity main) {
        Device.top().finish();
        waitFor(MainActivity.class);
        // Reselecting the Current tab after the return is what later checks rely on to read the
        // followed-tips page.
        click(R.id.main_but_layout_current);
    }
}
