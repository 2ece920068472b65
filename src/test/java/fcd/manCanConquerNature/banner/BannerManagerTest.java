/*
 * Installs two My-tab bottom banners, one with a picture URL and one with an empty picture string,
 * then launches the app twice. The first launch shows one banner, whose click opens About us; the
 * second launch gets the next banner in turn, which adds no view.
 */
package fcd.manCanConquerNature.banner;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;

import fcd.manCanConquerNature.AppTest;
import fcd.manCanConquerNature.R;
import fcd.manCanConquerNature.ui.activity.AboutUsActivity;

import host.Device;

import org.junit.Test;

/** The bottom banners of the My tab take turns; a banner without picture shows nothing. */
public class BannerManagerTest extends AppTest {
    @Test
    public void bottomBannersTakeTurns() {
        install("ads2", "[]", "ads1", "[" + ad(5, 1, 1, string(R.string.host_url) + "files/image.png", 0, 0, 16, 0)
                + "," + ad(6, 1, 1, "", 0, 0, 17, 0) + "]");
        launch();
        click(R.id.main_but_layout_my);
        waitText("Recommended apps");
        ViewGroup banner = Device.top().findViewById(R.id.fragment_my_banner_layout);
        // Exactly one child here, the banner with the picture.
        assertEquals(1, banner.getChildCount());
        click(banner.getChildAt(0));
        waitFor(AboutUsActivity.class);

        // A reset and a new launch move the turn to the second banner.
        Device.reset();
        launch();
        click(R.id.main_but_layout_my);  // the next one has no picture
        waitText("Recommended apps");
        // Zero children, because that banner's picture string is empty.
        assertEquals(0, ((ViewGroup) Device.top().findViewById(R.id.fragment_my_banner_layout)).getChildCount());
    }
}
