/*
 * Buys coins through the recharge screen with Play Billing switched between paid and unpaid. It
 * checks the coin balance on the My tab and the local table of purchases still waiting for the
 * server's check. Each test starts from a new 50-coin account, and a paid purchase of the first
 * item adds 100 coins. A purchase whose check fails stays in the table until the next purchase
 * sends it again. The paid switch is static, so the @After method resets it.
 */
package fcd.manCanConquerNature.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.PlayBilling;

import fcd.manCanConquerNature.AppTest;
import fcd.manCanConquerNature.Screen;
import fcd.manCanConquerNature.R;
import fcd.manCanConquerNature.base.BaseApplication;
import fcd.manCanConquerNature.db.DBUtils;
import fcd.manCanConquerNature.model.BaseRetrofit;

import host.Device;

import org.junit.After;
import org.junit.Test;

/** Recharge from the My tab: the server's items, the order, the Play purchase and its check. */
public class RechargeActivityTest extends AppTest {
    @After
    public void unpaid() {
        // Without this reset, a later test would start with purchases already paid.
        PlayBilling.setPaid(false);
    }

    private static void openMyTab() {
        signedUpUser(newEmail());
        launch();
        click(R.id.main_but_layout_my);
        // The starting balance is confirmed before any purchase, so later totals compare against
        // 50.
        waitCoins("50");
    }

    /** Opens the recharge screen and chooses 100 coins for $0.99. */
    private static void chooseFirstItem() {
        click(R.id.my_btn_recharge);
        RecyclerView items = waitFor(RechargeActivity.class).findViewById(R.id.buy_record_rv);
        waitText("$0.99");
        items.getChildAt(0).performClick();
    }

    private static void closeResult(int title) {
        click(Screen.waitDialog(string(title)).findViewById(R.id.dialog_hint_ok));
    }

    private static void waitCoins(String coins) {
        // Checks the top activity first, since the coin label exists only on MainActivity; the
        // message names the awaited amount if the 15 seconds run out.
        assertTrue("coins " + coins, Device.waitFor(() -> Device.top() instanceof MainActivity && coins.equals(
                ((TextView) Device.top().findViewById(R.id.my_tv_coin)).getText().toString()), 15000));
    }

    private static int verifyRows() {
        // Counts the rows of the local payment-check table; 1 means a purchase is still waiting
        // for the server.
        return new DBUtils(BaseApplication.getContext()).queryAllPaymentVerifyInfo().size();
    }

    @Test
    public void unpaidPurchaseAddsNoCoins() {
        openMyTab();
        chooseFirstItem();
        // A second and a half with neither result dialog shows an unpaid purchase ends in neither
        // success nor failure.
        Device.run(1500);
        assertTrue(Device.top() instanceof RechargeActivity);   // no result: the list stays
        assertNull(Screen.dialog(string(R.string.payment_success)));
        assertNull(Screen.dialog(string(R.string.payment_failure)));
        click(R.id.btn_back);
        waitCoins("50");
    }

    @Test
    public void paidPurchaseIsVerifiedCreditedAndConsumed() {
        openMyTab();
        PlayBilling.setPaid(true);
        chooseFirstItem();
        closeResult(R.string.payment_success);
        // 50 + 100 = 150, and the check row is removed once the server accepts it.
        waitCoins("150");
        assertEquals(0, verifyRows());
        chooseFirstItem();   // consumed, so it can be bought again
        closeResult(R.string.payment_success);
        // 150 + 100 = 250: the same item was bought and credited a second time.
        waitCoins("250");
    }

    @Test
    public void purchaseLeftUnverifiedIsSentAgainNextTime() {
        openMyTab();
        PlayBilling.setPaid(true);
        chooseFirstItem();                                 // the order goes out,
        // A port that refuses connections makes the server check fail after Play has charged.
        BaseRetrofit.setBaseUrl("http://127.0.0.1:1/");   // then the network fails
        closeResult(R.string.payment_failure);
        // Restores the real server before the next purchase.
        BaseRetrofit.setBaseUrl(string(R.string.host_url));
        waitCoins("50");
        // The failed check is kept locally as one row.
        assertEquals(1, verifyRows());
        chooseFirstItem();                                 // Play: already owned
        closeResult(R.string.payment_success);
        // The kept purchase is checked again and credited once: 50 + 100 = 150, and the table is
        // emptied.
        waitCoins("150");
        assertEquals(0, verifyRows());
    }
}
