package fcd.manCanConquerNature.ui.dialog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import fcd.manCanConquerNature.AppTest;
import fcd.manCanConquerNature.R;
import fcd.manCanConquerNature.banner.AdManager;
import fcd.manCanConquerNature.banner.BannerUtils;
import fcd.manCanConquerNature.base.BaseApplication;
import fcd.manCanConquerNature.ui.activity.AboutUsActivity;
import fcd.manCanConquerNature.ui.activity.FeedbackActivity;
import fcd.manCanConquerNature.ui.activity.MainActivity;

import host.Device;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * The home dialog banners take turns across launches, and each keeps to its daily show limit; a video tap opens
 * once; a banner video's download that the server answers whole replaces what an earlier one left.
 */
public class BannerDialogTest extends AppTest {
    @Test
    public void bannersTakeTurnsWithinTheirDailyLimits() throws Exception {
        String pic = string(R.string.host_url) + "files/image.png";
        install("ads2", "[" + ad(41, 1, 2, pic, 2, 0, 16, 0) + "," + ad(42, 1, 2, pic, 1, 0, 17, 0) + "]");
        shownYesterday(41, pic, 2);  // the first banner used up its limit yesterday

        // MainActivity skips the banner when it resumes within 500 ms of its creation, as it does after
        // the splash on a device; a cold first start under Robolectric is slower than that, so warm up.
        launch();
        launchAndTapBanner(AboutUsActivity.class);
        launchAndTapBanner(FeedbackActivity.class);
        launchAndTapBanner(AboutUsActivity.class);
        launch();  // both have shown as often as they may today
        Device.run(1000);
        assertEquals(3, banners().size());

        String video = string(R.string.host_url) + "files/ad.mp4";  // a video banner an earlier start saved
        install("ads2", "[" + ad(43, 2, 2, video, 0, 0, 16, 0) + "]");
        File file = new File(BannerUtils.getBannerVideoPath(BaseApplication.getContext(), video));
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[1]);
        Device.reset();
        AdManager.getInstance(BaseApplication.getContext()).destroy();  // a new process loads the new list
        launch();
        assertTrue(Device.waitFor(() -> banners().size() > 3, 5000));
        View view = banners().get(3).findViewById(R.id.dialog_banner_video);
        long t = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 10, 10, 0));
        }
        waitFor(AboutUsActivity.class).finish();  // one tap, one screen
        waitFor(MainActivity.class);
    }

    @Test
    public void aVideoSentWholeReplacesTheStartOfItOnDisk() throws Exception {
        String url = string(R.string.host_url) + "files/ad.mp4?whole";  // the server ignores the range
        byte[] video;
        try (InputStream in = new URL(url).openStream()) {
            video = in.readAllBytes();
        }
        File file = new File(BannerUtils.getBannerVideoPath(BaseApplication.getContext(), url));
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), Arrays.copyOf(video, 10));  // an earlier download that stopped
        BannerUtils.saveBannerVideo(BaseApplication.getContext(), url);
        Device.waitFor(() -> file.length() >= video.length, 5000);
        Device.run(500);
        assertArrayEquals(video, Files.readAllBytes(file.toPath()));
    }

    private static void launchAndTapBanner(Class<? extends android.app.Activity> opens) {
        Device.reset();
        int shown = banners().size();
        launch();
        assertTrue(Device.waitFor(() -> banners().size() > shown, 5000));
        click(banners().get(shown).findViewById(R.id.dialog_banner_pic));
        waitFor(opens);
    }

    private static List<Dialog> banners() {
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof BannerDialog).collect(Collectors.toList());
    }
}
