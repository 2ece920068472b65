package fcd.manCanConquerNature.banner;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;

import fcd.manCanConquerNature.AppTest;
import fcd.manCanConquerNature.R;
import fcd.manCanConquerNature.base.BaseApplication;
import fcd.manCanConquerNature.banner.view.FullScreenView;
import fcd.manCanConquerNature.ui.activity.MainActivity;

import host.Device;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/**
 * Splash ads that show nothing let the app go on: native ads without fill, an ad without picture; an ad whose
 * file is not cached gives way to the next one that is.
 */
public class AdManagerTest extends AppTest {
    @Test
    public void splashAdsThatShowNothingLetTheAppGoOn() {
        install("ads2", "[" + ad(1, 6, 1, "", 0, 2, 0, 0) + "," + ad(2, 7, 1, "", 0, 2, 0, 0) + ","
                + ad(3, 1, 1, "", 0, 2, 3, 101) + "]");
        launch();  // Google native: the stand-in fills none, the splash closes
        assertTrue(logged("onAdFailedToLoad"));

        Device.reset();
        start();  // Facebook native: none loaded, the skip button counts down to the main screen
        waitText("2s");
        waitFor(MainActivity.class);
        assertTrue(logged("checkFacebookNativeAd          onError"));

        Device.reset();
        launch();  // a picture ad without picture
    }

    @Test
    public void aSplashAdNotYetCachedGivesWayToACachedOne() {
        String files = string(R.string.host_url) + "files/";
        install("ads2", "[" + ad(1, 2, 1, "missing.mp4", 0, 2, 0, 0) + "," + ad(2, 2, 1, files + "ad.mp4", 0, 2, 0, 0) + "]");
        assertTrue(showsSplashAd() instanceof FullScreenView);  // the video ad after the missing one
        install("ads2", "[" + ad(3, 1, 1, "missing.png", 0, 2, 0, 0) + "," + ad(4, 1, 1, files + "image.png", 0, 2, 0, 0) + "]");
        assertTrue(showsSplashAd() instanceof ImageView);  // the picture after the missing one
    }

    /** A new process whose stored list starts at the first ad; answers what the splash shows. */
    private static View showsSplashAd() {
        AdManager.getInstance(BaseApplication.getContext()).destroy();
        launch();  // the list is stored and its files cached
        Device.reset();
        AdManager.getInstance(BaseApplication.getContext()).destroy();
        BaseApplication.getSpUtil().putInt(AdManager.BANNER_KEY_STARTUP_INDEX, 1);
        start();
        waitText("2s");
        return ((FullScreenAdActivity) Device.top()).mBannerLayout.getChildAt(0);
    }

    private static boolean logged(String text) {
        return ShadowLog.getLogsForTag("AdManager").stream().anyMatch(l -> l.msg.contains(text));
    }
}
