package fcd.manCanConquerNature.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import fcd.manCanConquerNature.AppTest;
import fcd.manCanConquerNature.R;
import fcd.manCanConquerNature.base.BaseApplication;
import fcd.manCanConquerNature.db.DBUtils;
import fcd.manCanConquerNature.ui.activity.AboutUsActivity;
import fcd.manCanConquerNature.ui.activity.FeedbackActivity;

import host.Device;

import java.util.Calendar;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The home dialog banners take turns across launches, and each keeps to its daily show limit. */
public class BannerDialogTest extends AppTest {
    @Test
    public void bannersTakeTurnsWithinTheirDailyLimits() {
        String pic = string(R.string.host_url) + "files/image.png";
        install("ads2", "[" + ad(41, 1, 2, pic, 2, 0, 16, 0) + "," + ad(42, 1, 2, pic, 1, 0, 17, 0) + "]");
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);  // the first banner used up its limit yesterday
        new DBUtils(BaseApplication.getContext()).insertAdShowNum(41, pic, 2, yesterday.get(Calendar.DAY_OF_MONTH));

        // MainActivity skips the banner when it resumes within 500 ms of its creation, as it does after
        // the splash on a device; a cold first start under Robolectric is slower than that, so warm up.
        launch();
        launchAndTapBanner(AboutUsActivity.class);
        launchAndTapBanner(FeedbackActivity.class);
        launchAndTapBanner(AboutUsActivity.class);
        launch();  // both have shown as often as they may today
        Device.run(1000);
        assertEquals(3, banners().size());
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
