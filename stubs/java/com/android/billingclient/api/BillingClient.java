/*
 * Stand-in for Play Billing 1.x BillingClient (int response codes). There is no Play store here:
 * it connects at once and answers unpaid, so launchBillingFlow reports USER_CANCELED with no
 * purchases and queryPurchases finds none. Only a test can switch it to paid (sPaid); each flow
 * then buys the SKU, and the purchase stays owned, in memory, until it is consumed. Every answer
 * arrives on the main looper.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

public class BillingClient {

    /** Test hook, never set by the app: when true, launchBillingFlow buys the SKU. */
    static boolean sPaid;
    /** Bought and not yet consumed purchases. */
    private static final List<Purchase> sOwned = new ArrayList<>();

    private final PurchasesUpdatedListener mListener;
    private boolean mReady;

    public @interface BillingResponse {
        int OK = 0;
        int USER_CANCELED = 1;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
    }

    public @interface SkuType {
        String INAPP = "inapp";
    }

    private BillingClient(PurchasesUpdatedListener listener) {
        mListener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(BillingClientStateListener listener) {
        post(() -> {
            mReady = true;
            listener.onBillingSetupFinished(BillingResponse.OK);
        });
    }

    public void endConnection() {
        mReady = false;
    }

    public boolean isReady() {
        return mReady;
    }

    /** Shows the purchase flow; its outcome goes to the PurchasesUpdatedListener. */
    public int launchBillingFlow(Activity activity, BillingFlowParams params) {
        int responseCode = BillingResponse.USER_CANCELED;
        List<Purchase> purchases = null;
        if (sPaid) {
            responseCode = BillingResponse.OK;
            for (Purchase owned : sOwned) {
                if (owned.getSku().equals(params.getSku())) {
                    responseCode = BillingResponse.ITEM_ALREADY_OWNED;
                }
            }
            if (responseCode == BillingResponse.OK) {
                Purchase purchase = newPurchase(activity.getPackageName(), params.getSku());
                sOwned.add(purchase);
                purchases = Collections.singletonList(purchase);
            }
        }
        final int code = responseCode;
        final List<Purchase> result = purchases;
        post(() -> mListener.onPurchasesUpdated(code, result));
        return BillingResponse.OK;
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        return new Purchase.PurchasesResult(BillingResponse.OK, new ArrayList<>(sOwned));
    }

    public void consumeAsync(String purchaseToken, ConsumeResponseListener listener) {
        int responseCode = BillingResponse.ITEM_NOT_OWNED;
        for (Iterator<Purchase> it = sOwned.iterator(); it.hasNext(); ) {
            if (it.next().getPurchaseToken().equals(purchaseToken)) {
                it.remove();
                responseCode = BillingResponse.OK;
            }
        }
        final int code = responseCode;
        post(() -> listener.onConsumeResponse(code, purchaseToken));
    }

    private static Purchase newPurchase(String packageName, String sku) {
        try {
            String json = new JSONObject()
                    .put("orderId", "GPA." + UUID.randomUUID())
                    .put("packageName", packageName)
                    .put("productId", sku)
                    .put("purchaseToken", UUID.randomUUID().toString())
                    .toString();
            return new Purchase(json, Base64.encodeToString(json.getBytes(), Base64.NO_WRAP));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static class Builder {

        private PurchasesUpdatedListener mListener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            mListener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(mListener);
        }
    }
}
