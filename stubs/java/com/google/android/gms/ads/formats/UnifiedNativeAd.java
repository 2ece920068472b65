/*
 * Stand-in for Google Mobile Ads' UnifiedNativeAd. No native ad ever loads here, so there are no
 * instances.
 */
package com.google.android.gms.ads.formats;

public abstract class UnifiedNativeAd {

    public abstract void destroy();

    public interface OnUnifiedNativeAdLoadedListener {

        void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd);
    }
}
