package fcd.manCanConquerNature.banner;

import android.content.Context;
import android.view.View;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;

public class FacebookAdUtils {

    /**
     * Shows adView, inflated from facebook_native_ad_layout, inside layout for the loaded ad. The
     * ad SDK on the class path is a stand-in that exposes no ad assets, so nothing is bound into
     * adView.
     */
    public static void inflateAd(Context context, NativeAd nativeAd, NativeAdLayout layout, View adView) {
        layout.removeAllViews();
        layout.addView(adView);
    }
}
