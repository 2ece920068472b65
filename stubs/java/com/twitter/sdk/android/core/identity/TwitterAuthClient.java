/*
 * Stand-in for Twitter Kit's TwitterAuthClient. Authorization succeeds at once, on the main
 * looper, for a stand-in account whose user name is the system property "stub.twitter.user"
 * (default "stub-twitter-user"); its user id is derived from the name, its token from the id.
 */
package com.twitter.sdk.android.core.identity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterSession;

public class TwitterAuthClient {

    public void authorize(Activity activity, Callback<TwitterSession> callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            String userName = System.getProperty("stub.twitter.user", "stub-twitter-user");
            long userId = userName.hashCode() & 0x7fffffffL;
            callback.success(new Result<>(new TwitterSession(new TwitterAuthToken("stub-token-" + userId), userId, userName)));
        });
    }

    /** Authorization finishes without another activity here, so there is no result to take. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
