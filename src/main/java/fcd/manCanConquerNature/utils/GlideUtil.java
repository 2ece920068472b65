/*
 * Supplies Glide request options for round images with one default icon, and loads a drawable or
 * URL into a View's background. Options come either as one lazily built shared instance or as a
 * fresh instance per call.
 */
package fcd.manCanConquerNature.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import fcd.manCanConquerNature.R;

public class GlideUtil {

    private static RequestOptions mOptions;

    /**
     * Builds the shared options on first use, checking mOptions again inside the class lock so
     * that concurrent first callers create only one instance.
     */
    public static RequestOptions getOptionsInstance() {
        if (mOptions == null) {
            synchronized (GlideUtil.class) {
                if (mOptions == null) {
                    // circleCrop makes images round. The same icon_def shows while loading
                    // (placeholder), when loading fails (error) and when the model is null
                    // (fallback).
                    mOptions = new RequestOptions()
                            .circleCrop()
                            .placeholder(R.mipmap.icon_def)
                            .error(R.mipmap.icon_def)
                            .fallback(R.mipmap.icon_def);
                }
            }
        }
        return mOptions;
    }

    /**
     * Same settings as the shared instance, but a new object per call, so anything a caller chains
     * onto it affects no other caller.
     */
    public static RequestOptions getOptions() {
        return new RequestOptions()
                .circleCrop()
                .placeholder(R.mipmap.icon_def)
                .error(R.mipmap.icon_def)
                .fallback(R.mipmap.icon_def);
    }

    /**
     * Loads through a SimpleTarget and sets the drawable as the background only once it is ready.
     * No options are applied, so nothing changes before that, and the background stays as it was
     * if the load fails.
     */
    public static void setViewBackground(Context context, final View view, int resId) {
        Glide.with(context).load(resId).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                view.setBackground(resource);
            }
        });
    }

    public static void setViewBackground(Context context, final View view, String url) {
        Glide.with(context).load(url).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                view.setBackground(resource);
            }
        });
    }

}
