/*
 * Stand-in for AndroidAutoSize's ScreenUtils: screen sizes and system bar heights from the
 * system.
 */
package me.jessyan.autosize.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

public class ScreenUtils {

    public static int getStatusBarHeight() {
        Resources resources = Resources.getSystem();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /** Width and height of the area apps draw in (without the navigation bar). */
    public static int[] getScreenSize(Context context) {
        return getSize(context, false);
    }

    /** Width and height of the whole display. */
    public static int[] getRawScreenSize(Context context) {
        return getSize(context, true);
    }

    /** The navigation bar takes what the app area lacks of the whole display; 0 when none shows. */
    public static int getHeightOfNavigationBar(Context context) {
        return getRawScreenSize(context)[1] - getScreenSize(context)[1];
    }

    private static int[] getSize(Context context, boolean raw) {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        if (raw) {
            display.getRealMetrics(metrics);
        } else {
            display.getMetrics(metrics);
        }
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }
}
