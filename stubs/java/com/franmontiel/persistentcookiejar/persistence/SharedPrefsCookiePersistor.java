/*
 * Stand-in for PersistentCookieJar's SharedPrefsCookiePersistor: keeps cookies in
 * SharedPreferences, one entry per name, domain and path. An entry is the cookie's URL and its
 * Set-Cookie form, which Cookie.parse reads back.
 */
package com.franmontiel.persistentcookiejar.persistence;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class SharedPrefsCookiePersistor implements CookiePersistor {

    private final SharedPreferences mPrefs;

    public SharedPrefsCookiePersistor(Context context) {
        mPrefs = context.getSharedPreferences("CookiePersistence", Context.MODE_PRIVATE);
    }

    @Override
    public List<Cookie> loadAll() {
        List<Cookie> cookies = new ArrayList<>();
        for (Map.Entry<String, ?> entry : mPrefs.getAll().entrySet()) {
            String value = String.valueOf(entry.getValue());
            int space = value.indexOf(' ');
            HttpUrl url = space > 0 ? HttpUrl.parse(value.substring(0, space)) : null;
            Cookie cookie = url == null ? null : Cookie.parse(url, value.substring(space + 1));
            if (cookie != null) {
                cookies.add(cookie);
            }
        }
        return cookies;
    }

    @Override
    public void saveAll(Collection<Cookie> cookies) {
        SharedPreferences.Editor editor = mPrefs.edit();
        for (Cookie cookie : cookies) {
            HttpUrl url = new HttpUrl.Builder().scheme(cookie.secure() ? "https" : "http")
                    .host(cookie.domain()).encodedPath(cookie.path()).build();
            editor.putString(key(cookie), url + " " + cookie);
        }
        editor.apply();
    }

    @Override
    public void removeAll(Collection<Cookie> cookies) {
        SharedPreferences.Editor editor = mPrefs.edit();
        for (Cookie cookie : cookies) {
            editor.remove(key(cookie));
        }
        editor.apply();
    }

    /**
     * The key leaves out the scheme, unlike the library's key, so a secure and a plain cookie with
     * equal name, domain and path share one entry.
     */
    private static String key(Cookie cookie) {
        return cookie.name() + "|" + cookie.domain() + cookie.path();
    }
}
