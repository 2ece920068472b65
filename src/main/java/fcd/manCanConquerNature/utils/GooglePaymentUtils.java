/*
 * Checks whether Google Play services are available on the device and, if they are, builds a
 * billing client kept in a static field and connects it. Once setup finishes, it queries the
 * in-app purchases the client holds and asks to consume each one. Purchase updates and consume
 * results go to empty listeners, so the only visible output is the log lines. Each call that finds
 * the services available replaces the static client with a new one.
 */
package fcd.manCanConquerNature.utils;

import android.app.Activity;
import android.util.Log;

import androidx.annotation.Nullable;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import java.util.List;

public class GooglePaymentUtils {

    /**
     * Shared between the setup callback and each consume call; it is set only when the
     * availability check passes.
     */
    private static BillingClient mBillingClient;

    public static void checkPaymentVerifyInfo(Activity mActivity) {
        //验证当前设备是否支持GooglePay
        GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
        // ConnectionResult.SUCCESS means the services are present and usable; any other code takes
        // the else branch and no client is built.
        int googlePayServiceCode = availability.isGooglePlayServicesAvailable(mActivity);
        if (googlePayServiceCode == ConnectionResult.SUCCESS) {
            //支持
            mBillingClient = BillingClient.newBuilder(mActivity).setListener(new PurchasesUpdatedListener() {
                @Override
                public void onPurchasesUpdated(int responseCode, @Nullable List<Purchase> purchases) {
                }
            }).build();
            mBillingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(int code) {
                    // The setup result code is only logged; the purchase query below runs whatever
                    // the code is.
                    Log.i("GooglePaymentUtils", "googlePay onBillingSetupFinished code = " + code);
                    //查询已购买的商品并逐个消耗
                    if (mBillingClient != null) {
                        // queryPurchases returns its result at once, with no callback, so the list
                        // can be walked right here inside the setup callback.
                        Purchase.PurchasesResult purchasesResult = mBillingClient.queryPurchases(BillingClient.SkuType.INAPP);
                        Log.i("GooglePaymentUtils", "googlePay purchasesResult ,responseCode = " + purchasesResult.getResponseCode());
                        Log.i("GooglePaymentUtils", "googlePay purchasesResult ,purchases = " + purchasesResult.getPurchasesList());
                        // A null or empty list means nothing is consumed.
                        if (purchasesResult.getPurchasesList() != null && purchasesResult.getPurchasesList().size() > 0) {
                            for (Purchase purchase : purchasesResult.getPurchasesList()) {
                                // Readiness is checked again for each purchase, so if the
                                // connection drops during the loop, the remaining purchases are
                                // skipped rather than sent to a disconnected client.
                                if (mBillingClient != null && mBillingClient.isReady()) {
                                    // Consuming a purchase by its token frees that in-app product
                                    // to be bought again; the result passed to the listener is
                                    // ignored.
                                    mBillingClient.consumeAsync(purchase.getPurchaseToken(), new ConsumeResponseListener() {
                                        @Override
                                        public void onConsumeResponse(int responseCode, String purchaseToken) {

                                        }
                                    });
                                }

                            }
                        }
                    }
                }

                @Override
                public void onBillingServiceDisconnected() {
                    // No reconnect is tried here; a later call to checkPaymentVerifyInfo builds
                    // and connects a new client.
                    Log.i("GooglePaymentUtils", "googlePay onBillingServiceDisconnected ");
                }
            });
        } else {
            //不支持
            availability.isUserResolvableError(googlePayServiceCode);
        }
    }
}
