/*
 * Stand-in for the Facebook SDK's CallbackManager. A login's result comes back to it as an
 * activity result (see LoginManager) and goes to the callback registered with it; shares finish
 * without another activity here, so no other activity result is ever theirs.
 */
package com.facebook;

import android.content.Intent;

import com.facebook.login.LoginManager;

public interface CallbackManager {

    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {

        public static CallbackManager create() {
            return new CallbackManager() {
                @Override
                public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
                    return LoginManager.getInstance().onActivityResult(this, requestCode);
                }
            };
        }
    }
}
