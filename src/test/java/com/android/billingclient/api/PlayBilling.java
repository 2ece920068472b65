package com.android.billingclient.api;

/** Test switch of the billing stand-in: paid makes each purchase flow buy its SKU. */
public final class PlayBilling {
    private PlayBilling() {
    }

    public static void setPaid(boolean paid) {
        BillingClient.sPaid = paid;
    }
}
