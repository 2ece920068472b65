/*
 * Stand-in for the Facebook SDK's ShareDialog: show() reports the share as posted, on the main
 * looper, to the registered callback.
 */
package com.facebook.share.widget;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.Sharer;
import com.facebook.share.model.SharePhotoContent;

import java.util.UUID;

public class ShareDialog {

    private FacebookCallback<Sharer.Result> mCallback;

    public ShareDialog(Activity activity) {
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback) {
        mCallback = callback;
    }

    public void show(SharePhotoContent content) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (mCallback != null) {
                mCallback.onSuccess(new Sharer.Result(UUID.randomUUID().toString()));
            }
        });
    }
}
