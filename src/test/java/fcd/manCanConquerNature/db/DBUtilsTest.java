/*
 * Runs DBUtils on a Robolectric application, so the real helper creates its tables. The first test
 * takes one purchase token through insert, query, update, repeat insert and delete. The second
 * stores show counts for two ad ids and checks that a second insert for the same id replaces the
 * first row.
 */
package fcd.manCanConquerNature.db;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import fcd.manCanConquerNature.model.PaymentVerifyInfoModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The payment-verify and ad-show tables through the real DBHelper. */
@RunWith(RobolectricTestRunner.class)
public class DBUtilsTest {

    /**
     * JUnit makes a new test instance for each test method, so each test gets its own DBUtils.
     */
    private final DBUtils mDb = new DBUtils(RuntimeEnvironment.getApplication());

    @Test
    public void paymentVerifyInfoIsStoredUpdatedAndDeleted() {
        // A new row reads back its signature and rechargeId 7, with both flags false.
        assertTrue(mDb.insertPaymentVerifyInfo("token-1", "sig", "{\"orderId\":\"o1\"}", 5, "o1", 7));
        PaymentVerifyInfoModel row = mDb.queryPaymentVerifyInfoByPurchaseToken("token-1");
        assertEquals("sig", row.signature);
        assertEquals(7, row.rechargeId);
        assertFalse(row.isServiceVerify);
        assertFalse(row.isGoogleConsume);

        assertTrue(mDb.updatePaymentVerifyInfo("token-1", true, false, 2));
        // The token is the only row, so index 0 is it.
        row = mDb.queryAllPaymentVerifyInfo().get(0);
        assertTrue(row.isServiceVerify);
        assertFalse(row.isGoogleConsume);
        assertEquals(2, row.number);

        // inserting the same token again resets its flags
        mDb.insertPaymentVerifyInfo("token-1", "sig", "{}", 5, "o1", 7);
        assertFalse(mDb.queryPaymentVerifyInfoByPurchaseToken("token-1").isServiceVerify);

        // After the delete, the lookup by token gives null and the full list is empty.
        assertTrue(mDb.deletePaymentVerifyInfo("token-1"));
        assertNull(mDb.queryPaymentVerifyInfoByPurchaseToken("token-1"));
        assertTrue(mDb.queryAllPaymentVerifyInfo().isEmpty());
    }

    @Test
    public void adShowNumIsKeptPerAdAndOverwritten() {
        // An id that was never stored reads as {0, 0}.
        assertArrayEquals(new int[]{0, 0}, mDb.queryAdShowNum(3));
        mDb.insertAdShowNum(3, "a.png", 1, 20261217);
        mDb.insertAdShowNum(4, "b.png", 5, 20261216);
        // The second insert for id 3 replaces its count of 1 with 2, and id 4's row stays as it
        // was.
        mDb.insertAdShowNum(3, "a.png", 2, 20261217);
        assertArrayEquals(new int[]{2, 20261217}, mDb.queryAdShowNum(3));
        assertArrayEquals(new int[]{5, 20261216}, mDb.queryAdShowNum(4));
    }
}
