/*
 * Sets up recharges directly through the API, then opens the recharge history from the My tab to
 * check their order and the empty state. recharge is only called after signedUpUser, so the orders
 * belong to the new account.
 */
package fcd.manCanConquerNature.ui.activity;

import static org.junit.Assert.assertTrue;

import fcd.manCanConquerNature.AppTest;
import fcd.manCanConquerNature.R;
import fcd.manCanConquerNature.impl.ApiService;
import fcd.manCanConquerNature.model.BaseRetrofit;

import host.Device;

import java.util.List;

import org.junit.Test;

/** Recharge history from the My tab. */
public class RechargeRecordActivityTest extends AppTest {
    /** A recharge of the item, paid and checked with the server as the recharge screen does. */
    private static void recharge(int item, int coin) {
        ApiService api = BaseRetrofit.getRetrofit();
        // The recharge id the server returns ties the callback below to this order.
        int order = api.recharge(item, 6, coin).blockingFirst().getData().getRechargeId();
        // The token is built from a fresh email, so no two callbacks share one.
        api.getRechargeCallback(order, "fcd.manCanConquerNature", "GPA.1", "token-" + newEmail(), 6, "", "{}")
                .blockingFirst();
    }

    @Test
    public void listsTheRechargesNewestFirst() {
        signedUpUser(newEmail());
        recharge(1, 100);
        recharge(2, 300);
        launch();
        click(R.id.main_but_layout_my);
        click(R.id.my_layout_recharge_record);
        waitFor(RechargeRecordActivity.class);
        waitText("$0.99");
        List<String> texts = Device.texts();
        // Position in the text list stands for screen order: the $2.99 recharge, made second, must
        // come before the $0.99 one.
        assertTrue(texts.toString(), texts.indexOf("$2.99") < texts.indexOf("$0.99"));
        assertTrue(texts.contains("300") && texts.contains(string(R.string.my_recharge_history)));
    }

    @Test
    public void noRechargeShowsTheEmptyStateThatLeadsToRecharge() {
        signedUpUser(newEmail());
        launch();
        click(R.id.main_but_layout_my);
        click(R.id.my_layout_recharge_record);
        waitFor(RechargeRecordActivity.class);
        waitText(string(R.string.no_data));
        // The empty state's retry button opens the recharge screen here.
        click(R.id.include_empty_btn_retry);
        waitFor(RechargeActivity.class);
        waitText("$0.99");
    }
}
