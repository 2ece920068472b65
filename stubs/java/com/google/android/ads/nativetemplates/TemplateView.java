/*
 * Stand-in for the Google native ads template's TemplateView: an empty frame. No native ad ever
 * loads here, so there is nothing to show.
 */
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class TemplateView extends FrameLayout {

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStyles(NativeTemplateStyle styles) {
    }

    public void setNativeAd(UnifiedNativeAd nativeAd) {
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
    }
}
