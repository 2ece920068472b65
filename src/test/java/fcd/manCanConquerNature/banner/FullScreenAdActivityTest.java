package fcd.manCanConquerNature.banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import fcd.manCanConquerNature.AppTest;
import fcd.manCanConquerNature.R;
import fcd.manCanConquerNature.base.BaseApplication;
import fcd.manCanConquerNature.banner.view.FullScreenView;
import fcd.manCanConquerNature.ui.activity.MainActivity;
import fcd.manCanConquerNature.ui.activity.ProjectDetailActivity;
import fcd.manCanConquerNature.ui.activity.StartActivity;

import host.Device;

import org.junit.Test;

/**
 * The server's splash ads show in turn, as picture or video, for their time, with a skip button; each keeps to
 * its daily show limit; a video muted with the screen off gives the volume back when it closes.
 */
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

    @Test
    public void splashAdKeepsToItsDailyLimit() {
        String pic = string(R.string.host_url) + "files/image.png";
        install("ads2", "[" + ad(5, 1, 1, pic, 2, 1, 0, 0) + "]");
        shownYesterday(5, pic, 2);  // it used up its limit yesterday; a new day starts again
        assertTrue(launchShowsSplashAd());
        assertTrue(launchShowsSplashAd());
        assertFalse(launchShowsSplashAd());
    }

    @Test
    public void videoAdMutedWithTheScreenOffGivesTheVolumeBackWhenItCloses() {
        install("ads2", "[" + ad(3, 2, 1, string(R.string.host_url) + "files/ad.mp4", 0, 2, 0, 0) + "]");
        AdManager.getInstance(BaseApplication.getContext()).destroy();
        launch();  // the video is cached
        Device.reset();
        start();
        AudioManager audio = (AudioManager) waitFor(StartActivity.class).getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);  // before the ad shows
        waitText("2s");
        BaseApplication.getContext().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        Device.run(100);
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        waitFor(MainActivity.class);  // the ad ends before the screen is unlocked
        Device.run(100);
        assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    /** Launches the app as a new process, whose ad manager holds no splash ad yet. */
    private static boolean launchShowsSplashAd() {
        Device.reset();
        AdManager.getInstance(BaseApplication.getContext()).destroy();
        start();
        boolean[] shown = {false};
        assertTrue(Device.waitFor(() -> {
            shown[0] |= Device.top() instanceof FullScreenAdActivity && ((FullScreenAdActivity) Device.top()).mAdJumpBtn != null;
            return Device.top() instanceof MainActivity;
        }, 15000));
        return shown[0];
    }
}
