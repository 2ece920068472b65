package fcd.manCanConquerNature.banner;

import static org.junit.Assert.assertTrue;

import fcd.manCanConquerNature.AppTest;
import fcd.manCanConquerNature.ui.activity.MainActivity;

import host.Device;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/** Splash ads that show nothing let the app go on: native ads without fill, an ad without picture. */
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

    private static boolean logged(String text) {
        return ShadowLog.getLogsForTag("AdManager").stream().anyMatch(l -> l.msg.contains(text));
    }
}
