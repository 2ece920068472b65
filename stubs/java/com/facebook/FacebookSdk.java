/*
 * Stand-in for the Facebook SDK's FacebookSdk: gives the application context, as the real SDK does
 * once it has initialized itself when the app starts.
 */
package com.facebook;

import android.content.Context;

public class FacebookSdk {

    public static Context getApplicationContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
