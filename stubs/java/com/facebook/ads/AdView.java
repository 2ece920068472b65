/*
 * Stand-in for Audience Network's banner AdView: an empty frame (no size) whose every load fails
 * (NO_FILL).
 */
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout implements Ad {

    private final String mPlacementId;
    private AbstractAdListener mAdListener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        mPlacementId = placementId;
    }

    @Override
    public String getPlacementId() {
        return mPlacementId;
    }

    public void setAdListener(AbstractAdListener adListener) {
        mAdListener = adListener;
    }

    public void destroy() {
    }

    public void loadAd() {
        AdError.postNoFill(this, () -> mAdListener);
    }
}
