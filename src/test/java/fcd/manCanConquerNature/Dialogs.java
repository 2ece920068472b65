package fcd.manCanConquerNature;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import host.Device;

import org.junit.Assert;
import org.robolectric.shadows.ShadowDialog;

/** The app's dialogs that show, whichever came last (a home-page ad may open over another one). */
public final class Dialogs {
    private Dialogs() {
    }

    /** A showing dialog with a text that contains this one, or null. */
    public static Dialog showing(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && has(dialog.getWindow().getDecorView(), text)) {
                return dialog;
            }
        }
        return null;
    }

    /** Runs the app until a dialog with this text shows, and returns it. */
    public static Dialog waitFor(String text) {
        Dialog[] found = new Dialog[1];
        Assert.assertTrue("no dialog shows \"" + text + "\"",
                Device.waitFor(() -> (found[0] = showing(text)) != null, 15000));
        return found[0];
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
