package fcd.manCanConquerNature.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import fcd.manCanConquerNature.AppTest;
import fcd.manCanConquerNature.R;
import fcd.manCanConquerNature.base.BaseApplication;
import fcd.manCanConquerNature.ui.activity.MainActivity;

import host.Device;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A newer version on the server is offered: an optional one may be declined, a forced one installs. */
public class DialogUpdateTest extends AppTest {
    @Test
    public void newerVersionOffersTheUpdate() {
        install("version", "9.0.0", "ads2", "[]");
        start();
        waitText("New version available");
        clickInDialog(R.id.dialog_btn_no);
        waitFor(MainActivity.class);

        restartWith("forceVersion", "9.0.0", "url", string(R.string.host_url) + "files/missing.apk");
        waitText("New version available");
        assertFalse(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_no).isShown());
        clickInDialog(R.id.dialog_btn_yes);
        waitText("New version available");  // offered again after the failed download
        assertEquals("Update failed", ((TextView) ((ViewGroup) ShadowToast.getLatestToast().getView()).getChildAt(0)).getText());

        restartWith("url", string(R.string.host_url) + "files/app-update.apk");
        shadowOf(BaseApplication.getContext().getPackageManager()).setCanRequestPackageInstalls(true);
        waitText("New version available");
        clickInDialog(R.id.dialog_btn_yes);
        waitText("Updating 100%");
        Intent installer = Device.outside().get(Device.outside().size() - 1);
        assertEquals("application/vnd.android.package-archive", installer.getType());
        assertEquals("content://fcd.manCanConquerNature.fileprovider/apk/tt.apk", installer.getDataString());
        waitText("New version available");  // a forced update stays offered
    }

    /** Closes the app, lets its version check see the server's new values, and starts it again. */
    private static void restartWith(String... nameValues) {
        install(nameValues);
        Device.reset();
        Device.run(1500);
        start();
    }
}
