/*
 * Stand-in for Play Billing 1.x BillingFlowParams: names the SKU to buy (only in-app items
 * exist here, so the type is not kept).
 */
package com.android.billingclient.api;

public class BillingFlowParams {

    private String mSku;

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getSku() {
        return mSku;
    }

    public static class Builder {

        private final BillingFlowParams mParams = new BillingFlowParams();

        public Builder setSku(String sku) {
            mParams.mSku = sku;
            return this;
        }

        public Builder setType(String type) {
            return this;
        }

        public BillingFlowParams build() {
            return mParams;
        }
    }
}
