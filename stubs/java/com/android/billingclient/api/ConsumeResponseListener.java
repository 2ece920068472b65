/*
 * Stand-in for Play Billing 1.x ConsumeResponseListener: the outcome of consumeAsync.
 */
package com.android.billingclient.api;

public interface ConsumeResponseListener {

    void onConsumeResponse(int responseCode, String purchaseToken);
}
