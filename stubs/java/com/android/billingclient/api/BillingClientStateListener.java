/*
 * Stand-in for Play Billing 1.x BillingClientStateListener: connection setup and loss.
 */
package com.android.billingclient.api;

public interface BillingClientStateListener {

    void onBillingSetupFinished(int responseCode);

    void onBillingServiceDisconnected();
}
