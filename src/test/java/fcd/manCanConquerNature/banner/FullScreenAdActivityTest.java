package fcd.manCanConquerNature.banner;

import static org.junit.Assert.assertTrue;

import fcd.manCanConquerNature.AppTest;
import fcd.manCanConquerNature.R;
import fcd.manCanConquerNature.banner.view.FullScreenView;
import fcd.manCanConquerNature.ui.activity.MainActivity;
import fcd.manCanConquerNature.ui.activity.ProjectDetailActivity;

import host.Device;

import org.junit.Test;

/** The server's splash ads show in turn, as picture or video, for their time, with a skip button. */
public class FullScreenAdActivityTest extends AppTest {
    @Test
    public void splashAdsShowInTurnAndFollowTheirClickType() {
        String files = string(R.string.host_url) + "files/";
        install("ads2", "[" + ad(1, 1, 1, files + "image.png", 0, 3, 3, 101) + ","
                + ad(2, 2, 1, files + "ad.mp4", 0, 2, 2, 0) + "]");
        start();
        waitText("3s");
        FullScreenAdActivity splash = (FullScreenAdActivity) Device.top();
        waitText("2s");
        click(splash.mBannerLayout.getChildAt(0));  // the picture opens what its click type names
        waitFor(ProjectDetailActivity.class);
        waitText("Northbridge FC");

        Device.reset();
        start();
        waitText("2s");
        splash = (FullScreenAdActivity) Device.top();
        assertTrue(splash.mBannerLayout.getChildAt(0) instanceof FullScreenView);
        waitText("1s");
        click(splash.mAdJumpBtn);
        waitFor(MainActivity.class);
    }
}
