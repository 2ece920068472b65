/*
 * Stand-in for Audience Network's NativeAd: every load fails (NO_FILL), so it is never loaded.
 */
package com.facebook.ads;

import android.content.Context;

public class NativeAd implements Ad {

    private final String mPlacementId;
    private NativeAdListener mAdListener;

    public NativeAd(Context context, String placementId) {
        mPlacementId = placementId;
    }

    public void loadAd() {
        AdError.postNoFill(this, () -> mAdListener);
    }

    public void setAdListener(NativeAdListener adListener) {
        mAdListener = adListener;
    }

    public boolean isAdInvalidated() {
        return false;
    }

    public boolean isAdLoaded() {
        return false;
    }

    /**
     * Does nothing here, unlike Audience Network, which releases the ad's resources.
     */
    public void destroy() {
    }

    @Override
    public String getPlacementId() {
        return mPlacementId;
    }
}
