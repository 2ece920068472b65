package fcd.manCanConquerNature.utils.ScreenShotr;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import fcd.manCanConquerNature.ui.activity.ScreenShotShareActivity;

/**
 * Watches the image store while an activity is in the foreground. A new image whose path looks
 * like a screenshot opens ScreenShotShareActivity with that image. Also gives the screen heights
 * the share screen is laid out with.
 */
public class ScreenShotManager {
    private static final String[] KEYWORDS = {"screenshot", "screen_shot", "screen-shot", "screencap", "screen_cap"};
    /**
     * An image added longer ago than this is an old one, not a screenshot just taken.
     */
    private static final long MAX_AGE_SECONDS = 10;
    private static ScreenShotManager mInstance;

    private Activity mActivity;
    private String mLastPath;
    private final ContentObserver mObserver = new ContentObserver(new Handler(Looper.getMainLooper())) {
        @Override
        public void onChange(boolean selfChange) {
            onImageAdded();
        }
    };

    public static ScreenShotManager getInstance() {
        if (mInstance == null) {
            mInstance = new ScreenShotManager();
        }
        return mInstance;
    }

    /**
     * Called from onResume. The share screen itself is not watched, so a screenshot of it does not
     * open another one.
     */
    public void startListen(Activity activity) {
        stopListen();
        if (activity instanceof ScreenShotShareActivity) {
            return;
        }
        mActivity = activity;
        activity.getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, mObserver);
    }

    /**
     * Called from onPause.
     */
    public void stopListen() {
        if (mActivity != null) {
            mActivity.getContentResolver().unregisterContentObserver(mObserver);
            mActivity = null;
        }
    }

    private void onImageAdded() {
        // A change posted before stopListen can still arrive after it.
        if (mActivity == null) {
            return;
        }
        String path = null;
        long dateAdded = 0;
        // Without the storage permission the query may throw or return nothing; then there is
        // nothing to share.
        try (Cursor cursor = mActivity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_ADDED},
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            if (cursor != null && cursor.moveToFirst()) {
                path = cursor.getString(0);
                dateAdded = cursor.getLong(1);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        // The store reports one image several times, so a path already handled is skipped.
        if (path == null || path.equals(mLastPath) || !isScreenShotPath(path)
                || System.currentTimeMillis() / 1000 - dateAdded > MAX_AGE_SECONDS) {
            return;
        }
        mLastPath = path;
        Intent intent = new Intent(mActivity, ScreenShotShareActivity.class);
        intent.putExtra(ScreenShotShareActivity.ACTION_PATH, path);
        mActivity.startActivity(intent);
    }

    private static boolean isScreenShotPath(String path) {
        String lower = path.toLowerCase();
        for (String keyword : KEYWORDS) {
            if (lower.contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Height of the navigation bar in px, 0 when the device has none.
     */
    public static int getVirtualBarHeight(Context context) {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        return getRealHeight(display) - metrics.heightPixels;
    }

    /**
     * Full display height in px, the navigation bar included.
     */
    public static int getHasVirtualKey(Activity activity) {
        return getRealHeight(activity.getWindowManager().getDefaultDisplay());
    }

    private static int getRealHeight(Display display) {
        DisplayMetrics metrics = new DisplayMetrics();
        display.getRealMetrics(metrics);
        return metrics.heightPixels;
    }
}
