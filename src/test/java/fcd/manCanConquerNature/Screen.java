package fcd.manCanConquerNature;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import host.Device;

import org.junit.Assert;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** What the screen shows: views once shown, dialogs whichever came last (a home-page ad may open over another). */
public final class Screen {
    private Screen() {
    }

    /** Runs the app until the view with this id shows on the top activity (after its data came). */
    public static void waitShown(int id) {
        Assert.assertTrue("not shown: " + id, Device.waitFor(() -> Device.top() != null
                && Device.top().findViewById(id) != null && Device.top().findViewById(id).isShown(), 15000));
    }

    /** A showing dialog with a text that contains this one, or null. */
    public static Dialog dialog(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && has(dialog.getWindow().getDecorView(), text)) {
                return dialog;
            }
        }
        return null;
    }

    /** Runs the app until a dialog with this text shows, and returns it. */
    public static Dialog waitDialog(String text) {
        Dialog[] found = new Dialog[1];
        Assert.assertTrue("no dialog shows \"" + text + "\"",
                Device.waitFor(() -> (found[0] = dialog(text)) != null, 15000));
        return found[0];
    }

    /** Runs the app until a toast shows this text. */
    public static void waitToast(String text) {
        Assert.assertTrue("no toast \"" + text + "\"", Device.waitFor(() -> ShadowToast.getLatestToast() != null
                && has(ShadowToast.getLatestToast().getView(), text), 15000));
    }

    private static boolean has(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (has(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
