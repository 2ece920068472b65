/*
 * Stand-in for Audience Network's InterstitialAd: every load fails (NO_FILL), so it is never
 * loaded and never shows.
 */
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {

    private final String mPlacementId;
    private AbstractAdListener mAdListener;

    public InterstitialAd(Context context, String placementId) {
        mPlacementId = placementId;
    }

    public void setAdListener(AbstractAdListener adListener) {
        mAdListener = adListener;
    }

    public void loadAd() {
        AdError.postNoFill(this, () -> mAdListener);
    }

    public boolean isAdLoaded() {
        return false;
    }

    public boolean isAdInvalidated() {
        return false;
    }

    public boolean show() {
        return false;
    }

    @Override
    public String getPlacementId() {
        return mPlacementId;
    }

    public void destroy() {
    }
}
