/*
 * Stand-in for the Facebook SDK's LoginManager. A login completes at once, on the main looper,
 * for a stand-in account: user id from the system property "stub.facebook.user" (default
 * "stub-facebook-user"), token made from it. It becomes the current token until logOut(). As in
 * the SDK, the result comes back as an activity result to the activity that asked for the login,
 * which hands it to its CallbackManager, and so to the callback registered with that manager.
 */
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Map;
import java.util.WeakHashMap;

public class LoginManager {

    /** The request code of the SDK's login activity. */
    public static final int REQUEST_CODE = 64206;

    private static final LoginManager INSTANCE = new LoginManager();

    private final Map<CallbackManager, FacebookCallback<LoginResult>> mCallbacks = new WeakHashMap<>();

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        mCallbacks.put(callbackManager, callback);
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        new Handler(Looper.getMainLooper()).post(() -> {
            String userId = System.getProperty("stub.facebook.user", "stub-facebook-user");
            AccessToken.setCurrentAccessToken(new AccessToken("stub-token-" + userId, userId));
            try {
                Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult",
                        int.class, int.class, Intent.class);
                onActivityResult.setAccessible(true);
                onActivityResult.invoke(activity, REQUEST_CODE, Activity.RESULT_OK, new Intent());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /** A login result that reached this manager: its callback learns of the current token. */
    public boolean onActivityResult(CallbackManager callbackManager, int requestCode) {
        FacebookCallback<LoginResult> callback = mCallbacks.get(callbackManager);
        if (requestCode != REQUEST_CODE || callback == null) {
            return false;
        }
        callback.onSuccess(new LoginResult(AccessToken.getCurrentAccessToken()));
        return true;
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }
}
