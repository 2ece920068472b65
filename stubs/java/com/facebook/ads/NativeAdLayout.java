/*
 * Stand-in for Audience Network's NativeAdLayout: the frame a native ad is bound into.
 */
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeAdLayout extends FrameLayout {

    public NativeAdLayout(Context context) {
        super(context);
    }
}
