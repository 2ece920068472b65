/*
 * Checks a resource pack over three launches. First the URL names a file the host lacks, so no
 * pack file appears and the stock My-tab text shows. Then the URL names a real pack, which is
 * saved under files/Resource and whose "Apps we like" text replaces the stock one. A third launch
 * checks that the pack's logo and red tab text colour are used.
 */
package fcd.manCanConquerNature.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import fcd.manCanConquerNature.AppTest;
import fcd.manCanConquerNature.R;

import host.Device;

import java.io.File;

import org.junit.Test;

/** A newer resource pack is downloaded, kept under files, and its strings, colours and images win. */
public class ResourceUtilsTest extends AppTest {
    @Test
    public void newerPackIsDownloadedAndReadBeforeTheAppsOwn() {
        File pack = new File(BaseApplication.getContext().getFilesDir(), "Resource/resource-pack.apk");
        String host = string(R.string.host_url);
        // The server answers a resource version and a URL that points to a file the host does not
        // have.
        install("resourceVersion", "1.0.1", "resourceUrl", host + "files/missing.apk", "ads2", "[]");
        launch();  // a failed download: the app goes on with its own resources
        click(R.id.main_but_layout_my);
        waitText("Recommended apps");
        // A failed download must leave no pack file behind.
        assertFalse(pack.exists());

        install("resourceUrl", host + "files/resource-pack.apk");
        Device.reset();
        Device.run(1500);
        launch();
        assertTrue(pack.exists());
        click(R.id.main_but_layout_my);
        waitText("Apps we like");

        Device.reset();
        launch();
        ImageView logo = Device.top().findViewById(R.id.fragment_home_iv_title);
        // The logo is checked by its top-left pixel, which must be red.
        assertEquals(Color.RED, ((BitmapDrawable) logo.getDrawable()).getBitmap().getPixel(0, 0));
        click(R.id.main_but_layout_current);  // the selected tab's title colour
        // Passes if at least one TextView anywhere in the window has red text.
        assertFalse(views(Device.top().getWindow().getDecorView(),
                v -> v instanceof TextView && ((TextView) v).getCurrentTextColor() == Color.RED).isEmpty());
    }
}
