/*
 * Stand-in for the Facebook SDK's LoginManager. A login completes at once, on the main looper,
 * for a stand-in account: user id from the system property "stub.facebook.user" (default
 * "stub-facebook-user"), token made from it. It becomes the current token until logOut().
 */
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;

public class LoginManager {

    private static final LoginManager INSTANCE = new LoginManager();

    private FacebookCallback<LoginResult> mCallback;

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        mCallback = callback;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        new Handler(Looper.getMainLooper()).post(() -> {
            String userId = System.getProperty("stub.facebook.user", "stub-facebook-user");
            AccessToken accessToken = new AccessToken("stub-token-" + userId, userId);
            AccessToken.setCurrentAccessToken(accessToken);
            if (mCallback != null) {
                mCallback.onSuccess(new LoginResult(accessToken));
            }
        });
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }
}
